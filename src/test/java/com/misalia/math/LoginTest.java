/*
 * Drives LoginActivity against the local server. The tests cover saving and forgetting
 * credentials, the suffix a source adds to the user id, an unreachable server, and the first-login
 * dialog that picks a stage and textbook. Each test goes through loginAs, which saves a source,
 * fills the form and clicks login. The tests then watch the next activity, the toasts, the saved
 * preferences and the Constant globals.
 */
package com.misalia.math;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misalia.math.framework.Constant;
import com.misalia.math.login.LoginActivity;
import com.misalia.math.scans.ScansActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2 and 3: log in, and the first login's choice of stage and textbook.
 */
public class LoginTest extends AppTest {

    /**
     * The saved source has empty credentials, so the form starts blank and only the typed values
     * are used.
     */
    private LoginActivity loginAs(int index, String ab, String user, String password) {
        saveSource(index, ab, "", "");
        Constant.spName = ab;
        // API_BASE is set only when it is empty, so a test that first pointed it at an unreachable
        // address keeps that address.
        if (com.misalia.math.framework.RequestApi.API_BASE.isEmpty()) com.misalia.math.framework.RequestApi.API_BASE = server.platformUrl();
        LoginActivity login = start(LoginActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", index));
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login, R.id.login);
        return login;
    }

    private SharedPreferences prefs(String ab) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ab, Context.MODE_PRIVATE);
    }

    @Test
    public void loginSavesCredentialsRecordsItAndOpensHome() throws Exception {
        LoginActivity login = loginAs(1, "gongwang", "zhang", "123456");
        next(login, ScansActivity.class);
        assertEquals("zhang", prefs("gongwang").getString(Constant.userId_key, ""));
        assertEquals("123456", prefs("gongwang").getString(Constant.userPwd_key, ""));
        // The textbook from the user's server data lands in Constant.textBook, here 1201.
        assertEquals(1201, Constant.textBook);
        // The wrong-password test's login may send its own record after this test's reset.
        waitFor(() -> server.records("insertStatistics").stream()
                .anyMatch(record -> "zhang".equals(record.get("userid")) && "login".equals(record.get("status"))));
    }

    @Test
    public void sourceSuffixIsAddedToTheUserName() throws Exception {
        next(loginAs(2, "panlong", "li", "abcdef"), ScansActivity.class);
        // Source 2 appends a suffix to the id used for later requests, while the preferences keep
        // the name as typed.
        assertEquals("li_quizii", Constant.user_id);
        assertEquals("li", prefs("panlong").getString(Constant.userId_key, ""));
    }

    @Test
    public void wrongPasswordToastsAndForgetsSavedCredentials() throws Exception {
        // These credentials stand for an earlier login; a failed login must clear the saved
        // password.
        prefs("gongwang").edit().putString(Constant.userId_key, "zhang").putString(Constant.userPwd_key, "old").commit();
        LoginActivity login = loginAs(1, "gongwang", "zhang", "wrong");
        waitForToast("用户名或密码错误");
        // The login button is enabled again so the user can retry, and no screen opens.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs("gongwang").getString(Constant.userPwd_key, ""));
    }

    @Test
    public void unreachableSourceLetsTheUserTryAgain() throws Exception {
        // This is set before loginAs, so loginAs's only-if-empty check leaves it in place.
        com.misalia.math.framework.RequestApi.API_BASE = unreachable();
        LoginActivity login = loginAs(1, "gongwang", "zhang", "123456");
        // A failed connection re-enables login and hides the progress bar, so the user can try
        // again.
        waitFor(() -> login.findViewById(R.id.login).isEnabled());
        assertEquals(android.view.View.INVISIBLE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstLoginPicksStageAndTextbook() throws Exception {
        final LoginActivity login = loginAs(1, "gongwang", "wang", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before anything is picked is refused with a toast, and the dialog stays
        // usable for the picks below.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitForToast("请选择学段或教材");

        dialog.findViewById(R.id.btn_section).performClick();
        // Picking stage row 1 fills the grade button with that stage's first grade before any
        // grade is chosen.
        popupList().performItemClick(null, 1, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "七年级上册".equals(((TextView) dialog.findViewById(R.id.btn_grade)).getText().toString());
            }
        });
        dialog.findViewById(R.id.btn_grade).performClick();
        ListView grades = popupList();
        // That stage offers two grades; row 1 is the second term.
        assertEquals(2, grades.getAdapter().getCount());
        grades.performItemClick(null, 1, 0);
        assertEquals("七年级下册", ((TextView) dialog.findViewById(R.id.btn_grade)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        next(login, ScansActivity.class);
        // The picks land in the globals as stage 12, textbook 1202 and the grade's display name.
        assertEquals(12, Constant.stage);
        assertEquals(1202, Constant.textBook);
        assertEquals("七年级下册", Constant.gradeName);
    }
}
