/*
 * Drives SuccessActivity's self-check button into PreviewActivity and checks the title, the page
 * counter as the PDF view is swiped, the copy kept in the app's files, and the share popup.
 * success() signs in as zhang, resets the server, posts insertErrorCard and starts SuccessActivity
 * with the fileUrl from the reply; preview() and shown() click through and wait for the PDF view.
 */
package com.misalia.math;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.misalia.math.preview.PreviewActivity;
import com.misalia.math.success.SuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 7: from the new practice file to its preview, page by page, and the share popup.
 */
public class PreviewTest extends AppTest {

    private SuccessActivity success() throws Exception {
        signedIn("zhang");
        server.reset();
        // Two question ids are posted, and the page counter below expects a two-page file.
        String card = post("insertErrorCard.action?selC=120101&questions=11,12&user_id=zhang");
        // Keeps only the quoted fileUrl value from the JSON reply; a reply with no fileUrl matches
        // nothing and is returned whole.
        String pdfUrl = card.replaceAll(".*\"fileUrl\":\"([^\"]*)\".*", "$1");
        return start(SuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                .putExtra("pdfUrl", pdfUrl).putExtra("pdfName", "card_zhang_120101_1.pdf").putExtra("shareText", "第一章 有理数补缺练习"));
    }

    private static PreviewActivity preview(SuccessActivity success) throws Exception {
        click(success, R.id.btn_self_check);
        return shown(success);
    }

    private static PreviewActivity shown(SuccessActivity success) throws Exception {
        final PreviewActivity preview = next(success, PreviewActivity.class);
        // Callers read the page counter right away, so this waits for the PDF view to be visible,
        // not just for the activity to start.
        waitFor(() -> preview.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        return preview;
    }

    @Test
    public void selfCheckPreviewsTheNewPdfPageByPage() throws Exception {
        SuccessActivity success = success();
        click(success, R.id.btn_self_check);
        // shown() is used here, not preview(), because the storage question must be answered
        // between the click and the wait.
        answerStorage(success, true);
        PreviewActivity preview = shown(success);
        View root = preview.getWindow().getDecorView();
        assertEquals("查漏补缺预览", text(root, R.id.app_title));
        assertEquals("1/2页", text(root, R.id.tv_pageinfo));
        assertEquals(View.GONE, preview.findViewById(R.id.progressBar).getVisibility());
        View pdfView = preview.findViewById(R.id.pdfView);
        // Near the right edge to x=10 pages forward; repeated on the last page it leaves 2/2页, so
        // paging stops at the end instead of wrapping.
        swipe(pdfView, pdfView.getWidth() - 10, 10);
        assertEquals("2/2页", text(root, R.id.tv_pageinfo));
        swipe(pdfView, pdfView.getWidth() - 10, 10);
        assertEquals("2/2页", text(root, R.id.tv_pageinfo));
        swipe(pdfView, 10, pdfView.getWidth() - 10);
        assertEquals("1/2页", text(root, R.id.tv_pageinfo));
        assertTrue(new File(preview.getFilesDir(), "card_zhang_120101_1.pdf").exists());

        // Kept in local storage: opened again without the server's copy, with no second question.
        server.reset();
        assertEquals("1/2页", text(preview(success()).getWindow().getDecorView(), R.id.tv_pageinfo));
    }

    /**
     * Only a down and an up event, 10 ms apart at y=100, with no move in between; fromX against
     * toX gives the direction.
     */
    private static void swipe(View view, float fromX, float toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void selfCheckDeniedStorageOpensNothing() throws Exception {
        SuccessActivity success = success();
        click(success, R.id.btn_self_check);
        answerStorage(success, false);
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void shareOpensQqAndWeChat() throws Exception {
        // Granted beforehand, so preview() gets through without any storage answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewActivity preview = preview(success());
        click(preview, R.id.action_fav);
        // The application shadow hands back the latest PopupWindow shown, so the share popup is
        // reached without a view reference.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_qq).performClick();
        assertFalse(share.isShowing());
        // Each share target closes the popup, so a new click on action_fav is needed to open it
        // again.
        click(preview, R.id.action_fav);
        share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_weixin).performClick();
        assertFalse(share.isShowing());
    }
}
