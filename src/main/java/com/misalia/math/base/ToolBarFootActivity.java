/*
 * Adds a one-argument setupToolbar that takes the Toolbar from the subclass's getToolbarView.
 */
package com.misalia.math.base;

import android.support.v7.widget.Toolbar;

public abstract class ToolBarFootActivity extends BaseTabFootActivity {

    protected abstract Toolbar getToolbarView();

    public void setupToolbar(String app_title) {
        setupToolbar(getToolbarView(), app_title);
    }
}
