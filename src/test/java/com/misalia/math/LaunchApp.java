package com.misalia.math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README (not one of the tests): with the replacement server of stubs/
 * running and a saved source pointing at it, the app starts as Android launches it, MathApplication
 * then the launcher activity of the manifest, and what that first screen shows is printed.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        saveSource(1, "gongwang", "", "");
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, launcher).setup().get();
        System.out.println("server: " + server.platformUrl() + " and " + server.analyticsUrl());
        System.out.println("application: " + context.getClass().getName());
        System.out.println("first screen: " + type.getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
