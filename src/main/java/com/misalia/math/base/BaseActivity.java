package com.misalia.math.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one stack is shared by every subclass instance. Entries stay referenced until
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
     * Only an activity that was added is finished and removed. Any other is just logged.
     */
    public void delActivity(Activity act){
        if(activities.contains(act)){
            act.finish();
            activities.remove(act);
        }
        Log.e(TAG,"删除一个Activity之后的总数："+activities.size());
    }

    /**
     * Finishes every tracked activity but leaves them in the stack; removal is left to
     * delActivity.
     */
    public void clearActivitys(){
        Log.e(TAG,"清空Activity集合之前的总数："+activities.size());
        for (Activity ac:activities ) {
            ac.finish();
        }
    }

}
