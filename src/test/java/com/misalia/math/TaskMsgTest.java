/*
 * Exercises TaskMsgActivity's ViewPager, tasks at page 0 and messages at page 1. For zhang a first
 * load shows 11 rows and scrolling to the end brings 13; tests open a task's PDF through the
 * storage question, check that each task kind names its own file, mark messages read one by one
 * and all at once, reload pages that failed while the base URL was unreachable, and expect the
 * empty layout for wang.
 */
package com.misalia.math;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misalia.math.errorbook.ErrorBookActivity;
import com.misalia.math.preview.PreviewActivity;
import com.misalia.math.taskmsg.TaskMsgActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11 and 12: the paged tasks and messages.
 */
public class TaskMsgTest extends AppTest {

    private static RecyclerView list(TaskMsgActivity activity, int page) {
        // Relies on the pager's children being in page order: 0 is the tasks list, 1 the messages
        // list.
        View pageView = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.mViewPager)).getChildAt(page);
        return (RecyclerView) pageView.findViewById(R.id.mRecyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the list has no view holders to find; the fixed 480 by
        // 4000 pixel size gives rows a place to bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls to the end of the list, where the next page loads.
     */
    private static void scrollToEnd(final RecyclerView list, int expected) throws Exception {
        // Reaching the last adapter position is what asks for the next page; the wait holds until
        // the count equals expected.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == expected);
    }

    private TaskMsgActivity openTasks() throws Exception {
        signedIn("zhang");
        TaskMsgActivity activity = start(TaskMsgActivity.class);
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 11);
        return activity;
    }

    @Test
    public void tasksPageAndOpenTheirPdf() throws Exception {
        TaskMsgActivity activity = openTasks();
        final RecyclerView tasks = list(activity, 0);
        scrollToEnd(tasks, 13);
        View first = row(tasks, 0);
        assertEquals("【练习分享】", text(first, R.id.tv_task_type));
        first.performClick();
        answerStorage(activity, true);
        Intent preview = waitForStarted(activity);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("show_pdf_100.pdf", preview.getStringExtra("pdfName"));
        assertEquals("【练习分享】有理数练习", preview.getStringExtra("shareText"));
        // The row is looked up again after the click; its flag image must now be built from
        // tick_none.
        assertEquals(R.drawable.tick_none, shadowOf(row(tasks, 0).findViewById(R.id.iv_task_read_flag).getBackground()).getCreatedFromResId());
        // The server's page 1 now lists that task with flag 0, so opening it cleared the flag
        // there too.
        assertTrue(post("taskList.action?pageNum=1&user_id=zhang").startsWith("{\"pages\":2,\"list\":[{\"date\":\"2026-11-01\",\"flag\":0"));

        // Each kind of task opens the PDF of its own endpoint.
        row(tasks, 2).performClick();
        // Rows 2 and 4 are other task kinds, each with a pdfName that starts with its own
        // endpoint's name.
        assertEquals("makeUpPreview_102.pdf", waitForStarted(activity).getStringExtra("pdfName"));
        row(tasks, 4).performClick();
        assertEquals("answerPreview_104.pdf", waitForStarted(activity).getStringExtra("pdfName"));
    }

    private static Intent waitForStarted(final TaskMsgActivity activity) throws Exception {
        // The intent leaves the lambda through a one-element array, since a lambda captures only
        // effectively final locals; each poll consumes the next started activity.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void taskDeniedStorageOpensNothing() throws Exception {
        TaskMsgActivity activity = openTasks();
        final RecyclerView tasks = list(activity, 0);
        row(tasks, 0).performClick();
        answerStorage(activity, false);
        // The sleep and the looper idle give a late answer time to start something before the null
        // check.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The end of the list is reached while the network is down; once it is back, scrolling there
     * again loads the page that failed.
     */
    private static void failedPageLoadsLater(RecyclerView list) throws Exception {
        String online = com.misalia.math.framework.RequestApi.API_BASE;
        // API_BASE is static, so the unreachable base holds for every request until it is put
        // back.
        com.misalia.math.framework.RequestApi.API_BASE = unreachable();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The request for the next page is made here, while the base is still unreachable.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.misalia.math.framework.RequestApi.API_BASE = online;
        // Each try scrolls to the top and back to the end, so the end is reached anew and may ask
        // for the failed page again, until 13 rows show.
        waitFor(() -> {
            list.scrollToPosition(0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 13;
        });
    }

    @Test
    public void failedRequestsCanBeMadeAgain() throws Exception {
        TaskMsgActivity activity = openTasks();
        failedPageLoadsLater(list(activity, 0));
        activity.findViewById(R.id.rb_message).performClick();
        final RecyclerView messages = list(activity, 1);
        waitFor(() -> messages.getAdapter().getItemCount() == 11);
        failedPageLoadsLater(messages);

        // Left unreachable: the loading dialog of mark-all-read must still close after its request
        // fails.
        com.misalia.math.framework.RequestApi.API_BASE = unreachable();
        activity.findViewById(R.id.allChanage).performClick();
        android.app.Dialog load = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(load.isShowing());
        waitFor(() -> !load.isShowing());
    }

    @Test
    public void noTasksShowTheEmptyLayout() throws Exception {
        signedIn("wang");
        TaskMsgActivity activity = start(TaskMsgActivity.class);
        final View page = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.mViewPager)).getChildAt(0);
        waitFor(() -> page.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.mRecyclerView).getVisibility());
    }

    /**
     * The drawable resource the activity's read-flag image was built from: read_flag or tick_none
     * in these tests.
     */
    private static int readFlag(TaskMsgActivity activity) {
        return shadowOf(activity.findViewById(R.id.iv_read_flag).getBackground()).getCreatedFromResId();
    }

    /**
     * Clicks the row; the reply to its setIsread puts the unread marker back, as unread ones remain.
     */
    private static void clickUnread(TaskMsgActivity activity, RecyclerView messages, int position) throws Exception {
        // Without this the flag might already be read_flag, and the wait would pass before the
        // click's reply arrives.
        activity.setReadFlag(false);
        row(messages, position).performClick();
        waitFor(() -> readFlag(activity) == R.drawable.read_flag);
    }

    @Test
    public void messagesPageAndAreMarkedRead() throws Exception {
        signedIn("zhang");
        TaskMsgActivity activity = start(TaskMsgActivity.class);
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 11);
        activity.findViewById(R.id.rb_message).performClick();
        final RecyclerView messages = list(activity, 1);
        waitFor(() -> messages.getAdapter().getItemCount() == 11);
        View allRead = activity.findViewById(R.id.allChanage);
        assertTrue(allRead.isEnabled());
        scrollToEnd(messages, 13);

        clickUnread(activity, messages, 0);
        // Row 0's message is now flag 0 on the server.
        assertTrue(post("messageList.action?pageNum=1&user_id=zhang").contains("\"flag\":0,\"resource\":\"请按时完成第1次作业\""));
        clickUnread(activity, messages, 1);
        // Message row 1 opens the error book at chapter 120102.
        Intent errorBook = waitForStarted(activity);
        assertEquals(ErrorBookActivity.class.getName(), errorBook.getComponent().getClassName());
        assertEquals("120102", errorBook.getStringExtra("chapterId"));

        // Unread messages of page 1 keep the button enabled after page 2; the reply disables it.
        assertTrue(allRead.isEnabled());
        allRead.performClick();
        // The marker switching to tick_none shows the all-read reply has come back.
        waitFor(() -> readFlag(activity) == R.drawable.tick_none);
        assertFalse(allRead.isEnabled());
        // Row 3 was never clicked, yet it is rebound showing tick_none.
        assertEquals(R.drawable.tick_none, shadowOf(row(messages, 3).findViewById(R.id.iv_task_read_flag).getBackground()).getCreatedFromResId());
        // No message on the server's page 1 keeps flag 1.
        assertFalse(post("messageList.action?pageNum=1&user_id=zhang").contains("\"flag\":1"));
    }
}
