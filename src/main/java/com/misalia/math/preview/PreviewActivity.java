/*
 * Shows a PDF named by intent extras and lets the user share its link through QQ or WeChat.
 * onCreate hides the PDF view behind a progress bar and hands the activity, which implements the
 * page-change, load-complete and draw listeners, to PDFView.fileFromLocalStorage. loadComplete
 * later swaps the view back in, and onPageChanged keeps a page counter current. The QQ and WeChat
 * clients are built in onStart, so sharePdf relies on onStart having run first. QQ share results
 * return through onActivityResult into the IUiListener methods, which only log.
 */
package com.misalia.math.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.ToolbarActivity;
import com.misalia.math.framework.RequestApi;
import com.misalia.math.framework.ShareDialog;
import com.misalia.math.pdf.PDFView;
import com.misalia.math.pdf.listener.OnDrawListener;
import com.misalia.math.pdf.listener.OnLoadCompleteListener;
import com.misalia.math.pdf.listener.OnPageChangeListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class PreviewActivity extends ToolbarActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener, IUiListener {


    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    RelativeLayout container;
    private String pdfName;
    private IWXAPI iwxapi;


    private Tencent tencent;
    private String TAG = "PreviewActivity";

    private final String WX_APP_ID = "YOUR_WX_APP_ID";



    private final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        addActivity(this);
        String title = getIntent().getStringExtra("title");
        setupToolbar(title);
        // The PDF view stays hidden and the spinner visible until loadComplete reverses both.
        pdfView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Stored in a field because both share paths later use this URL as the link they send.
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pdfName = getIntent().getStringExtra("pdfName");
        displayFromFile(pdfUrl, pdfName);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both clients are recreated on every onStart, so coming back to the activity replaces the
        // earlier instances.
        initWX();
        initQQ();
    }

    /**
     * 初始化QQ
     */
    private void initQQ() {
        tencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
    }


    /**
     * 初始化微信
     */
    private void initWX() {
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registering the app id with the WeChat client comes before any sendReq call made from
        // sharePdf.
        iwxapi.registerApp(WX_APP_ID);
    }

    @OnClick(R.id.action_fav)
    public void sharePdf(View v) {
        new ShareDialog(this, new ShareDialog.ShareListener() {

            @Override
            public void shareQQ(ShareDialog window) {

                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "示例学堂");
                // getStringExtra returns null when the intent lacks this extra, so the summary is
                // then null.
                String shareText = getIntent().getStringExtra("shareText");
                params.putString("summary", shareText);
                params.putString("targetUrl", pdfUrl);
                String logoUrl = RequestApi.API_BASE + "student/images/pdf_ico.png";
                params.putString("imageUrl", logoUrl);
                params.putString("appName", "测试应用222222");
                params.putInt("cflag", 2);
                // The result reaches this activity's onComplete, onError or onCancel, routed
                // through onActivityResult.
                tencent.shareToQQ(PreviewActivity.this, params, PreviewActivity.this);

                window.dismiss();
            }

            @Override
            public void shareWeiXin(ShareDialog window) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = pdfUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例学堂";
                String shareText = getIntent().getStringExtra("shareText");
                msg.description = shareText;
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pdf_ico1);
                // The drawable is compressed to PNG bytes for the message thumbnail.
                msg.thumbData = bmpToByteArray(bmp, true);
                bmp.recycle();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Appends the current time in milliseconds to the type, so type "webpage" at time
                // 123 gives "webpage123".
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends the link to a chat session rather than to a timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;


                iwxapi.sendReq(req);

                window.dismiss();
            }
        }).showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }


    private void displayFromFile(String pdfUrl, String pdfName) {
        pdfView.fileFromLocalStorage(this, this, this, this, pdfUrl, pdfName);
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond count as the transaction id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // For page 3 of 10 the label reads "3/10页".
        tv_pageinfo.setText(page + "/" + pageCount + "页");
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
    @BindView(R.id.tv_pageinfo)
    TextView tv_pageinfo;

    /**
     * The bitmap is encoded as PNG before it is recycled, because compress still has to read its
     * pixels.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // The bytes are copied out with toByteArray before the stream is closed.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void initializePresenter() {

    }

    /**
     * Declared here but assigned in onCreate before any share button can be pressed.
     */
    private String pdfUrl;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        delActivity(this);
    }

    @Override
    public void onComplete(Object o) {
        Log.e(TAG, "onComplete");
    }

    @Override
    public void onError(UiError uiError) {
        Log.e(TAG, "onError");
    }

    @Override
    public void onCancel() {
        Log.e(TAG, "onCancel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the QQ SDK so that it can report the share outcome to this
        // activity's listener methods.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

}
