/*
 * Drives the error-book screens through Robolectric against the local test server. The tests scan
 * a code that names a chapter, tick points on a chapter's list, submit them, and check what the
 * server recorded. Each test first calls signedIn so the app's globals point at the server. It
 * opens ErrorBookActivity through open, which waits until the list has rows or the empty layout
 * shows, and it clicks rows through tick. Requests finish on other threads, so results are read
 * only after waitFor has polled the main looper until the expected records or screens appear.
 */
package com.misalia.math;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misalia.math.errorbook.ErrorBookActivity;
import com.misalia.math.framework.Constant;
import com.misalia.math.scans.ScansActivity;
import com.misalia.math.success.SuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 and 5: scan a workbook's code, tick the error points of a chapter and submit them.
 */
public class ErrorBookTest extends AppTest {

    private static RecyclerView points(Activity errorBook) {
        return (RecyclerView) errorBook.findViewById(R.id.mRecyclerView);
    }

    /**
     * A null chapterId leaves the extra out, so the screen chooses its own chapter. The wait also
     * ends when the empty layout becomes visible, so a load that finds nothing returns instead of
     * timing out.
     */
    private static ErrorBookActivity open(String chapterId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorBookActivity.class);
        if (chapterId != null) intent.putExtra("chapterId", chapterId);
        final ErrorBookActivity errorBook = start(ErrorBookActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return points(errorBook).getAdapter().getItemCount() > 0
                        || errorBook.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE;
            }
        });
        return errorBook;
    }

    private static void tick(ErrorBookActivity errorBook, int position) {
        RecyclerView list = points(errorBook);
        // A RecyclerView creates no row views until it is measured and laid out. Without these two
        // calls findViewHolderForAdapterPosition returns null and the click below throws.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A click toggles the row's tick, so clicking one position twice leaves it unticked.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void scannedCodeOpensItsChapter() throws Exception {
        signedIn("zhang");
        ScansActivity scans = start(ScansActivity.class);
        click(scans, R.id.btn_scans);
        // The scan button starts the barcode scanner's capture activity, and the line below feeds
        // its result back the way the scanner returns it.
        Intent scan = shadowOf(scans).getNextStartedActivity();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        shadowOf(scans).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://book.example/card?chapterId=120102"));
        // The scanned text is stored whole in Constant.sourceUrl, and the chapter id is taken from
        // its query.
        assertEquals("http://book.example/card?chapterId=120102", Constant.sourceUrl);
        ErrorBookActivity errorBook = next(scans, ErrorBookActivity.class);
        // The chapterId query value reaches ErrorBookActivity as a string extra, and the chapter
        // it names loads with three points.
        assertEquals("120102", errorBook.getIntent().getStringExtra("chapterId"));
        waitFor(() -> points(errorBook).getAdapter().getItemCount() == 3);
        assertEquals("第二章 整式的加减", text(errorBook.getWindow().getDecorView(), R.id.tv_chapter));
    }

    @Test
    public void cancelledScanDoesNothing() {
        signedIn("zhang");
        Constant.sourceUrl = "";
        ScansActivity scans = start(ScansActivity.class);
        click(scans, R.id.btn_scans);
        Intent scan = shadowOf(scans).getNextStartedActivity();
        shadowOf(scans).receiveResult(scan, Activity.RESULT_CANCELED, new Intent());
        // A cancelled scan opens no screen and leaves sourceUrl at the empty value set above.
        assertNull(shadowOf(scans).getNextStartedActivity());
        assertEquals("", Constant.sourceUrl);
    }

    @Test
    public void tickedPointsMakeThePracticeFile() throws Exception {
        signedIn("zhang");
        // With no chapter given, the screen loads the first-term chapter that the server data
        // gives four points.
        ErrorBookActivity errorBook = open(null);
        assertEquals("七年级上册", text(errorBook.getWindow().getDecorView(), R.id.tv_grade));
        assertEquals("第一章 有理数", text(errorBook.getWindow().getDecorView(), R.id.tv_chapter));
        assertEquals(4, points(errorBook).getAdapter().getItemCount());
        tick(errorBook, 2);
        tick(errorBook, 0);
        tick(errorBook, 1);
        // Row 1 is ticked and then unticked, so rows 0 and 2 remain. The record lists their ids as
        // 11 then 13, even though row 2 was ticked first.
        tick(errorBook, 1);
        click(errorBook, R.id.btn_submit);
        SuccessActivity success = next(errorBook, SuccessActivity.class);
        // The file name joins the user, the chapter id and the card's count for that chapter,
        // which is 1 for the first card and 2 for the second in the next test.
        assertEquals("card_zhang_120101_1.pdf", success.getIntent().getStringExtra("pdfName"));
        assertEquals("第一章 有理数补缺练习", success.getIntent().getStringExtra("shareText"));
        // The click record reaches the server asynchronously, so the test polls for it before
        // reading its fields.
        waitFor(() -> server.records("insertClickSave").size() == 1);
        Map<String, String> click = server.records("insertClickSave").get(0);
        assertEquals("11,13", click.get("questionid"));
        assertEquals("120101", click.get("chapterid"));
        assertEquals("errorcard", click.get("status"));
    }

    @Test
    public void chapterWithACardAsksToKeepItsTicks() throws Exception {
        signedIn("zhang");
        // Submitting here creates the chapter's first card, so opening the same chapter again
        // raises the repeat dialog.
        ErrorBookActivity first = open("120101");
        tick(first, 3);
        click(first, R.id.btn_submit);
        next(first, SuccessActivity.class);

        ErrorBookActivity again = open("120101");
        Dialog repeat = ShadowDialog.getLatestDialog();
        assertTrue(repeat.isShowing());
        assertEquals("该章节已经生成过错题卡", text(repeat.getWindow().getDecorView(), R.id.tv_message));
        // Cancelling closes the dialog and keeps the earlier tick on row 3. That is why the submit
        // below succeeds without a new tick and records id 14.
        repeat.findViewById(R.id.btn_cancel).performClick();
        assertFalse(repeat.isShowing());
        click(again, R.id.btn_submit);
        SuccessActivity success = next(again, SuccessActivity.class);
        assertEquals("card_zhang_120101_2.pdf", success.getIntent().getStringExtra("pdfName"));
        waitFor(() -> server.records("insertClickSave").size() == 2);
        assertEquals("14", server.records("insertClickSave").get(1).get("questionid"));
    }

    @Test
    public void submitNeedsAChapterAndATick() throws Exception {
        signedIn("nobody");
        // This user has no data on the server, so no chapter loads and the empty layout shows.
        // Submit then asks for a chapter before checking ticks.
        ErrorBookActivity failed = open(null);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.layout_empty).getVisibility());
        click(failed, R.id.btn_submit);
        waitForToast("请选择章节");

        signedIn("zhang");
        ErrorBookActivity errorBook = open(null);
        // With a chapter loaded but nothing ticked, submit only shows a toast and opens no screen.
        click(errorBook, R.id.btn_submit);
        waitForToast("您还没有勾选错题");
        assertNull(shadowOf(errorBook).getNextStartedActivity());
    }

    @Test
    public void guideShowsOncePerUser() throws Exception {
        signedIn("zhang");
        open(null);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // Confirming the guide is remembered for the user. The second open shows no new dialog, so
        // the latest dialog is still this one.
        guide.findViewById(R.id.btn_confirm).performClick();
        assertFalse(guide.isShowing());
        open(null);
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickedGradeAndChapterLoadTheirCard() throws Exception {
        signedIn("zhang");
        final ErrorBookActivity errorBook = open(null);
        // This tick on the first term's chapter is dropped when the grade changes, so only id 31
        // is submitted at the end.
        tick(errorBook, 0);
        pickGrade(errorBook, 1, "第五章 相交线与平行线", 2);
        assertEquals("七年级下册", text(errorBook.getWindow().getDecorView(), R.id.tv_grade));
        click(errorBook, R.id.tv_chapter);
        // The second term has a single chapter in the server data.
        assertEquals(1, popupList().getAdapter().getCount());
        // Only the ticks of the chapter on screen are submitted.
        tick(errorBook, 0);
        click(errorBook, R.id.btn_submit);
        next(errorBook, SuccessActivity.class);
        waitFor(() -> server.records("insertClickSave").size() == 1);
        assertEquals("31", server.records("insertClickSave").get(0).get("questionid"));
    }

    /**
     * Opens the grade popup and picks the row at position. It waits until both the chapter title
     * and the row count match, because either one alone can update before the new chapter's points
     * arrive.
     */
    private static void pickGrade(ErrorBookActivity errorBook, int position, String chapter, int points) throws Exception {
        click(errorBook, R.id.tv_grade);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popupList().performItemClick(null, position, 0);
        waitFor(() -> chapter.equals(text(errorBook.getWindow().getDecorView(), R.id.tv_chapter))
                && points(errorBook).getAdapter().getItemCount() == points);
    }

    @Test
    public void pickedTermIsResumedAtOneOfItsChapters() throws Exception {
        signedIn("zhang");
        ErrorBookActivity errorBook = open(null);
        pickGrade(errorBook, 1, "第五章 相交线与平行线", 2);
        // Switching back to the first term loads its chapter with four points.
        pickGrade(errorBook, 0, "第一章 有理数", 4);
        // A fresh screen opens at a chapter of the last picked term rather than at the second
        // term's chapter.
        ErrorBookActivity again = open(null);
        assertEquals(4, points(again).getAdapter().getItemCount());
    }
}
