/*
 * Covers the splash start button, the account-source list and login: picking one of five sources
 * saves it and opens an empty login form, sure with nothing picked only toasts, and a saved source
 * with credentials passes login by itself into ScansActivity.
 */
package com.misalia.math;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.misalia.math.framework.Constant;
import com.misalia.math.login.LoginActivity;
import com.misalia.math.scans.ScansActivity;
import com.misalia.math.source.SourceActivity;
import com.misalia.math.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 1: splash and account source.
 */
public class SourceTest extends AppTest {

    @Test
    public void pickingASourceSavesItAndOpensLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.startlearn);
        SourceActivity source = next(splash, SourceActivity.class);
        RecyclerView list = (RecyclerView) source.findViewById(R.id.mRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        // Adapter position 2, the third row, is saved as index 3 with source key yuxi.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(source, R.id.btn_sure);
        LoginActivity login = next(source, LoginActivity.class);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("yuxi", context.getSharedPreferences(Constant.sourceSp, Context.MODE_PRIVATE).getString(Constant.sourceKey, ""));
        // The index is kept in preferences named after the source, not in Constant.sourceSp.
        assertEquals(3, context.getSharedPreferences("yuxi", Context.MODE_PRIVATE).getInt(Constant.index, -1));
        assertEquals("", text(login.getWindow().getDecorView(), R.id.username));
    }

    @Test
    public void sureWithNoSourcePickedToasts() throws Exception {
        SourceActivity source = start(SourceActivity.class);
        click(source, R.id.btn_sure);
        waitForToast("请选择帐号来源");
        assertNull(org.robolectric.Shadows.shadowOf(source).getNextStartedActivity());
    }

    @Test
    public void savedSourceAndCredentialsLogInByThemselves() throws Exception {
        // With source and credentials saved, splash goes straight to login, skipping the source
        // list.
        saveSource(1, "gongwang", "zhang", "123456");
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.startlearn);
        LoginActivity login = next(splash, LoginActivity.class);
        // Nothing is clicked on the login screen before ScansActivity is expected.
        next(login, ScansActivity.class);
        assertEquals("zhang", Constant.user_id);
    }
}
