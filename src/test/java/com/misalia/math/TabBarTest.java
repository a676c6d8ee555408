/*
 * Checks the four tabs on seven screens and the back key on three. On each screen the tab of its
 * own section is disabled and each other tab starts the activity at the same index in TARGETS; on
 * ErrorBook, Vacancy and Me the back key opens a confirm dialog that, cancelled, leaves the screen
 * open with nothing started.
 */
package com.misalia.math;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import com.misalia.math.errorbook.ErrorBookActivity;
import com.misalia.math.me.MeActivity;
import com.misalia.math.scans.ScansActivity;
import com.misalia.math.setting.SettingActivity;
import com.misalia.math.success.SuccessActivity;
import com.misalia.math.taskmsg.TaskMsgActivity;
import com.misalia.math.vacancy.VacancyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: the tab bar on every screen that has it, and the back key on the top screens.
 */
public class TabBarTest extends AppTest {

    /**
     * TABS and TARGETS are parallel: the tab at index t must open TARGETS[t], so their orders have
     * to match.
     */
    private static final int[] TABS = {R.id.rl_errorbook, R.id.rl_scans, R.id.rl_vacancy, R.id.rl_me};
    private static final Class<?>[] TARGETS = {ErrorBookActivity.class, ScansActivity.class, VacancyActivity.class, MeActivity.class};

    @Test
    public void everyTabOpensItsScreenAndTheCurrentOneIsShown() throws Exception {
        signedIn("zhang");
        Class<?>[] screens = {ErrorBookActivity.class, ScansActivity.class, VacancyActivity.class, MeActivity.class,
                SettingActivity.class, TaskMsgActivity.class, SuccessActivity.class};
        // current[s] is the index in TABS of the tab that belongs to screens[s]: Setting and
        // TaskMsg count as Me (3), Success as the error book (0).
        int[] current = {0, 1, 2, 3, 3, 3, 0};
        for (int s = 0; s < screens.length; s++) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) screens[s]);
            for (int t = 0; t < TABS.length; t++) {
                // Enabled must be false exactly for the current tab; the message names the screen
                // and tab index on failure.
                assertEquals(screens[s].getSimpleName() + " tab " + t, t != current[s], screen.findViewById(TABS[t]).isEnabled());
                if (t == current[s]) continue;
                click(screen, TABS[t]);
                // getNextStartedActivity takes the intent off Robolectric's queue, so each click
                // is checked against its own start.
                assertEquals(TARGETS[t].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backKeyAsksBeforeLeaving() throws Exception {
        signedIn("zhang");
        Class<?>[] screens = {ErrorBookActivity.class, VacancyActivity.class, MeActivity.class};
        for (Class<?> type : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) type);
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // The key alone must not finish the screen; the dialog has to come first.
            assertFalse(screen.isFinishing());
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertEquals("确定要退出吗？", text(ask.getWindow().getDecorView(), R.id.tv_message));
            ask.findViewById(R.id.btn_cancel).performClick();
            assertFalse(ask.isShowing());
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
