package com.misalia.math.base;

import android.support.v7.widget.Toolbar;

/**
 * Base for screens with a toolbar and no tab bar.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected abstract Toolbar getToolbarView();

    public void setupToolbar(String app_title) {
        setupToolbar(getToolbarView(), app_title);
    }
}
