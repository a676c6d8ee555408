/*
 * fileFromLocalStorage must run first. It stores the three listeners, then opens the cached file
 * or downloads it on an I/O thread before opening it on the main thread. load counts the pages,
 * reports the count and shows page 0. showPage renders one page to a bitmap, reports it and
 * redraws. onDraw paints that bitmap at the view's width and lets the draw listener paint over it.
 */
package com.misalia.math.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.misalia.math.framework.RequestHttpClient;
import com.misalia.math.pdf.api.ApiManagerService;
import com.misalia.math.pdf.listener.OnDrawListener;
import com.misalia.math.pdf.listener.OnFileListener;
import com.misalia.math.pdf.listener.OnLoadCompleteListener;
import com.misalia.math.pdf.listener.OnPageChangeListener;
import com.misalia.math.pdf.util.NumberUtils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Shows a PDF page by page; a swipe to the left or right moves one page. The pages are opened,
 * counted and drawn by pdfbox-android.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private OnPageChangeListener onPageChangeListener;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnDrawListener onDrawListener;
    private PDDocument document;
    private PDFRenderer renderer;
    private Bitmap pageBitmap;
    private int currentPage;
    private int pageCount;
    private float downX;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens the file kept in the app's storage under fileName, downloading it from fileUrl first
     * when it is not there yet.
     */
    public void fileFromLocalStorage(Context context, OnPageChangeListener onPageChangeListener,
                                     OnLoadCompleteListener onLoadCompleteListener, OnDrawListener onDrawListener,
                                     final String fileUrl, String fileName) {
        this.onPageChangeListener = onPageChangeListener;
        this.onLoadCompleteListener = onLoadCompleteListener;
        this.onDrawListener = onDrawListener;
        PDFBoxResourceLoader.init(context.getApplicationContext());
        // The file name is the cache key. A file already in the app's files directory is reused
        // and not downloaded again.
        final File file = new File(context.getFilesDir(), fileName);
        OnFileListener onFileListener = new OnFileListener() {
            @Override
            public void setFile(File file) {
                load(file);
            }
        };
        if (file.exists()) {
            onFileListener.setFile(file);
        } else {
            download(fileUrl, file, onFileListener);
        }
    }

    private void download(String fileUrl, final File file, final OnFileListener onFileListener) {
        RequestHttpClient.getInstance().create(ApiManagerService.class).downloadPicFromNet(fileUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody body) throws Exception {
                        // Written aside first, so a broken download is never kept as the file.
                        File part = new File(file.getPath() + ".part");
                        InputStream in = body.byteStream();
                        FileOutputStream out = new FileOutputStream(part);
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        out.close();
                        in.close();
                        // renameTo signals failure only by returning false. Turning that into an
                        // exception sends it to the error consumer instead of handing on a missing
                        // file.
                        if (!part.renameTo(file)) throw new IOException("cannot keep " + file);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        onFileListener.setFile(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed download is only logged. No page is shown, and the load
                        // listener is not called.
                        Log.e(TAG, "download failed: " + throwable);
                    }
                });
    }

    private void load(File file) {
        try {
            document = PDDocument.load(file);
            renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
            // The count is reported before page 0 is drawn, so a listener learns the total before
            // the first page change.
            onLoadCompleteListener.loadComplete(pageCount);
            showPage(0);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + file + ": " + e);
        }
    }

    private void showPage(int page) {
        // The requested page is passed through NumberUtils.limit with bounds 0 and pageCount - 1
        // before rendering.
        currentPage = NumberUtils.limit(page, 0, pageCount - 1);
        try {
            // On a render error the previous bitmap stays in place, yet the page listener is still
            // told of the new page and the view redraws.
            pageBitmap = renderer.renderImage(currentPage);
        } catch (IOException e) {
            Log.e(TAG, "cannot draw page " + currentPage + ": " + e);
        }
        // Listeners get a page number counted from 1. For example, index 0 of 12 pages is reported
        // as 1 of 12.
        onPageChangeListener.onPageChanged(currentPage + 1, pageCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap == null) return;
        // Fits the page to the view's width and keeps its aspect ratio. A 600-by-800 bitmap in a
        // 1080-wide view scales by 1.8 to 1440 high, which can reach past the view's bottom.
        float scale = (float) getWidth() / pageBitmap.getWidth();
        float height = pageBitmap.getHeight() * scale;
        canvas.drawBitmap(pageBitmap, null, new Rect(0, 0, getWidth(), (int) height), null);
        // The listener gets the drawn width and scaled height, so it can paint over the page at
        // the size it appears.
        onDrawListener.onLayerDrawn(canvas, getWidth(), height, currentPage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a document is loaded, touches get the default handling.
        if (renderer == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // Only a move longer than a fifth of the width counts. In a 1000-pixel view, 200
            // pixels does nothing and 201 turns a page. A move to the left (negative dx) goes
            // forward, and a move to the right goes back.
            if (Math.abs(dx) > getWidth() / 5f) {
                showPage(dx < 0 ? currentPage + 1 : currentPage - 1);
            }
        }
        // Returning true claims the gesture, so the matching up event comes back here after the
        // down.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Closes the document when the view leaves its window, and only logs a failure to
            // close.
            if (document != null) document.close();
        } catch (IOException e) {
            Log.e(TAG, "cannot close: " + e);
        }
    }
}
