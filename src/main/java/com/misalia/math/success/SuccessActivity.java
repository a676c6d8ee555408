/*
 * Screen with a footer toolbar where the errorbook item is shown as the current, disabled entry.
 * Its self-check button asks for permission to write external storage. Once that is granted, it
 * opens PreviewActivity with the PDF details this screen was started with.
 */
package com.misalia.math.success;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.ToolBarFootActivity;
import com.misalia.math.preview.PreviewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SuccessActivity extends ToolBarFootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_errorbook)
    RelativeLayout rl_errorbook;
    @BindView(R.id.iv_errorbook)
    ImageView iv_errorbook;
    @BindView(R.id.tv_errorbook)
    TextView tv_errorbook;

    @Override
    protected void initView() {
        // Disabling the item and giving it the menu_11 icon and the primary colour shows it as the
        // active entry, and tapping it does nothing. These views are bound in onMisaliaCreate, so
        // this must run after binding.
        rl_errorbook.setEnabled(false);
        Drawable checkDrawable = getResources().getDrawable(R.drawable.menu_11);
        iv_errorbook.setBackground(checkDrawable);
        tv_errorbook.setTextColor(getResources().getColor(R.color.appPrimary));
    }

    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);
        addActivity(this);
        setupToolbar("错题卡");
    }

    @Override
    public void initializePresenter() {

    }

    @OnClick(R.id.btn_self_check)
    public void toPreview(View view) {
        // The grant result arrives asynchronously. If the user refuses, the callback gets false
        // and nothing opens.
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(SuccessActivity.this, PreviewActivity.class);
                    // The PDF URL, name and share text are passed through unchanged from this
                    // activity's own intent, and are null where absent.
                    intent.putExtra("pdfUrl", getIntent().getStringExtra("pdfUrl"));
                    intent.putExtra("pdfName", getIntent().getStringExtra("pdfName"));
                    intent.putExtra("shareText",getIntent().getStringExtra("shareText"));
                    intent.putExtra("title", "查漏补缺预览");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delActivity(this);
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }
}
