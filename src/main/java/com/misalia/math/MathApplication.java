/*
 * Application class that adds nothing to MultiDexApplication's startup beyond the superclass call.
 */
package com.misalia.math;

import android.support.multidex.MultiDexApplication;

public class MathApplication extends MultiDexApplication{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
