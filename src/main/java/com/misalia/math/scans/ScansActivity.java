/*
 * The scan tab of the bottom bar. initView marks this screen's own tab as current, and the scan
 * button starts a ZXing scan. A scan result is stored in Constant.sourceUrl, and its chapterId
 * query parameter goes to ErrorBookActivity.
 */
package com.misalia.math.scans;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity;
import com.misalia.math.errorbook.ErrorBookActivity;
import com.misalia.math.framework.Constant;

/**
 * Home screen: scans a workbook's code and opens the error book at the chapter it names.
 */
public class ScansActivity extends BaseTabFootActivity {

    @BindView(R.id.rl_scans)
    RelativeLayout rl_scans;
    @BindView(R.id.iv_scans)
    ImageView iv_scans;
    @BindView(R.id.tv_scans)
    TextView tv_scans;

    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scans);
        ButterKnife.bind(this);
        // Added to the base activity's list here and removed in onDestroy, so the list drops this
        // screen once it is destroyed.
        addActivity(this);
    }

    @Override
    protected void initView() {
        // This screen is the scan tab, so its tab is disabled and highlighted.
        rl_scans.setEnabled(false);
        iv_scans.setBackgroundResource(R.drawable.menu_22);
        tv_scans.setTextColor(getResources().getColor(R.color.appPrimary));
    }

    @Override
    public void initializePresenter() {

    }

    @OnClick(R.id.btn_scans)
    @Override
    public void toScans(View view) {
        new IntentIntegrator(this).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // results go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled scan has no contents and does nothing.
        if (result != null && result.getContents() != null) {
            // The whole scanned text is kept, and the chapter id is read from its query. For
            // example, a code ending in ?chapterId=42 passes "42", and a code without that
            // parameter passes null.
            Constant.sourceUrl = result.getContents();
            Intent intent = new Intent(this, ErrorBookActivity.class);
            intent.putExtra("chapterId", Uri.parse(Constant.sourceUrl).getQueryParameter("chapterId"));
            startActivity(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delActivity(this);
    }
}
