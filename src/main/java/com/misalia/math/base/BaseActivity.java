/*
 * Base for the app's screens. It keeps one static stack of Activity references shared by every
 * instance, so any screen can register itself, finish and drop a registered one, or finish them
 * all. Subclasses must supply initializePresenter. setupToolbar makes a Toolbar the action bar,
 * and the toolbar's navigation click calls onBackPressed.
 */
package com.misalia.math.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.misalia.math.R;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so the stack outlives any single screen and keeps strong references until
     * delActivity removes them.
     */
    private  static Stack<Activity> activities = new Stack<Activity>();
    private String TAG = "BaseActivity";
    public abstract void initializePresenter();

    public void addActivity(Activity act){
        activities.add(act);
        Log.e(TAG,"添加Activity之后的总数："+activities.size());
    }

    /**
     * Acts only on a registered activity, finishing it and removing it from the stack; an
     * unregistered activity is left running.
     */
    public void delActivity(Activity act){
        if(activities.contains(act)){
            act.finish();
            activities.remove(act);
        }
        Log.e(TAG,"删除一个Activity之后的总数："+activities.size());
    }

    /**
     * Finishes every registered activity but leaves the references in the stack. Each one is
     * removed only when its own delActivity runs, as ErrorBookActivity.onDestroy does.
     */
    public void clearActivitys(){
        Log.e(TAG,"清空Activity集合之前的总数："+activities.size());
        for (Activity ac:activities ) {
            ac.finish();
        }
    }

    /**
     * Makes the toolbar the action bar, with app_title as its caption and a back icon.
     */
    public void setupToolbar(Toolbar toolbar, String app_title) {
        // Clears the default title so that only the app_title text view shows a caption.
        setTitle(null);
        // The toolbar must be non-null and contain app_title, or the calls below throw.
        toolbar.setNavigationIcon(R.drawable.back_icon);
        TextView textView = (TextView)toolbar.findViewById(R.id.app_title);
        textView.setText(app_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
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
