package com.misalia.math.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.misalia.math.R;

/**
 * Base for screens with a toolbar and no tab bar.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected abstract Toolbar getToolbarView();

    public void setupToolbar(String app_title) {
        setTitle(null);
        Toolbar toolbar = getToolbarView();
        toolbar.setNavigationIcon(R.drawable.back_icon);
        ((TextView) toolbar.findViewById(R.id.app_title)).setText(app_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
