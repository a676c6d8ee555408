package com.misalia.math.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.misalia.math.R;

public abstract class ToolBarFootActivity extends BaseTabFootActivity {

    protected abstract Toolbar getToolbarView();

    public void setupToolbar(String app_title) {
        // Clears the default title so only the app_title text view shows the caption.
        setTitle(null);
        // getToolbarView must return a non-null toolbar that contains app_title, or the calls
        // below throw.
        Toolbar toolbar = getToolbarView();
        toolbar.setNavigationIcon(R.drawable.back_icon);
        TextView textView = (TextView)toolbar.findViewById(R.id.app_title);
        textView.setText(app_title);
        setSupportActionBar(getToolbarView());
        // The navigation icon behaves like the back key.
        getToolbarView().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
