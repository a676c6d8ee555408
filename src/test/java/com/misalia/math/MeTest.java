/*
 * Checks three screens against the local server: the past-cards list, the profile screen with its
 * refresh and logout, and the settings screen that edits name, stage and grade. Server data is
 * changed from outside the app with post, and a pull on the swipe layout then makes the screen
 * fetch again. The settings tests preset the Constant globals the screen reads, because no login
 * runs before them.
 */
package com.misalia.math;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.misalia.math.framework.Constant;
import com.misalia.math.framework.RequestApi;
import com.misalia.math.login.LoginActivity;
import com.misalia.math.me.MeActivity;
import com.misalia.math.setting.SettingActivity;
import com.misalia.math.source.SourceActivity;
import com.misalia.math.taskmsg.TaskMsgActivity;
import com.misalia.math.vacancy.VacancyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8, 9 and 10: past cards, me, and the profile settings.
 */
public class MeTest extends AppTest {

    @Test
    public void pastCardsListTheStudentsCards() throws Exception {
        signedIn("zhang");
        final VacancyActivity vacancy = start(VacancyActivity.class);
        // The user starts with no cards, so the empty layout shows and the list is gone.
        waitFor(() -> vacancy.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vacancy.findViewById(R.id.mRecyclerView).getVisibility());
        assertEquals("查漏补缺练习", text(vacancy.getWindow().getDecorView(), R.id.app_title));

        // A card is added directly on the server, and the pull makes the screen fetch the list
        // again.
        post("insertErrorCard.action?selC=120102&questions=21&user_id=zhang");
        pull((SwipeRefreshLayout) vacancy.findViewById(R.id.mSwpieLayout));
        waitFor(() -> vacancy.findViewById(R.id.mRecyclerView).getVisibility() == View.VISIBLE);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) vacancy.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Laying out the list creates its row views, so the first child can be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("第二章 整式的加减", text(list.getChildAt(0), R.id.tv_chapter));
        // Once rows arrive, the empty layout is made invisible rather than gone, and the spinner
        // has stopped.
        assertEquals(View.INVISIBLE, vacancy.findViewById(R.id.layout_empty).getVisibility());
        assertTrue(!((SwipeRefreshLayout) vacancy.findViewById(R.id.mSwpieLayout)).isRefreshing());
    }

    @Test
    public void meShowsTheProfileAndRefreshes() throws Exception {
        signedIn("zhang");
        final MeActivity me = start(MeActivity.class);
        final View root = me.getWindow().getDecorView();
        waitFor(() -> "张小明".equals(text(root, R.id.tv_name)));
        assertEquals("示例第一中学", text(root, R.id.tv_school));
        assertEquals("zhang", text(root, R.id.tv_userid));
        // The head image follows the profile's sex value; the server's starting data gives the boy
        // drawable.
        assertEquals(R.drawable.me_student_boy, shadowOf(me.findViewById(R.id.iv_student_head).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_read_flag).getVisibility());

        // Name and sex are changed on the server with sex 1, so after the pull both the name and
        // the head drawable change.
        post("upd_stu.action?user_id=zhang&stage=12&textbook=1201&first_name=" + java.net.URLEncoder.encode("张大明", "UTF-8") + "&sex=1");
        pull((SwipeRefreshLayout) me.findViewById(R.id.mSwpieLayout));
        waitFor(() -> "张大明".equals(text(root, R.id.tv_name)));
        assertEquals(R.drawable.me_student_gril, shadowOf(me.findViewById(R.id.iv_student_head).getBackground()).getCreatedFromResId());

        // With the network down the spinner stops and the profile stays.
        RequestApi.API_BASE = unreachable();
        pull((SwipeRefreshLayout) me.findViewById(R.id.mSwpieLayout));
        // A failed refresh must still stop the spinner, or this wait would time out; the name
        // keeps its last loaded value.
        waitFor(() -> !((SwipeRefreshLayout) me.findViewById(R.id.mSwpieLayout)).isRefreshing());
        assertEquals("张大明", text(root, R.id.tv_name));

        click(me, R.id.btn_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        click(me, R.id.btn_taskAndmsg);
        assertEquals(TaskMsgActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutReturnsToSourcesWithoutAutomaticLogin() throws Exception {
        saveSource(1, "gongwang", "zhang", "123456");
        signedIn("zhang");
        MeActivity me = start(MeActivity.class);
        // Logging out clears API_BASE at once, before the source screen opens.
        click(me, R.id.btn_out);
        assertEquals("", RequestApi.API_BASE);
        SourceActivity source = next(me, SourceActivity.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) source.findViewById(R.id.mRecyclerView);
        // Row 0 is the source saved above, so choosing it and confirming opens login with the
        // saved user name filled in.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(source, R.id.btn_sure);
        LoginActivity login = next(source, LoginActivity.class);
        assertEquals("zhang", ((EditText) login.findViewById(R.id.username)).getText().toString());
        // No automatic login starts: the button stays enabled and the progress bar stays hidden.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Presets the globals SettingActivity shows at start: stage 12 shows as the middle-school
     * stage, and the grade shows as the given name.
     */
    private SettingActivity settings() {
        signedIn("zhang");
        Constant.stage = 12;
        Constant.textBook = 1202;
        Constant.gradeName = "七年级下册";
        Constant.first_name = "张小明";
        return start(SettingActivity.class);
    }

    @Test
    public void settingsSaveNameStageAndGrade() throws Exception {
        final SettingActivity setting = settings();
        View root = setting.getWindow().getDecorView();
        assertEquals("初中", text(root, R.id.tv_stage));
        assertEquals("七年级下册", text(root, R.id.tv_grade));
        // Looking at the grades without picking one keeps the grade.
        click(setting, R.id.rl_grade);
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("七年级下册", text(root, R.id.tv_grade));
        click(setting, R.id.tv_name);
        // Tapping the name swaps in the edit box.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.et_name).getVisibility());
        ((EditText) setting.findViewById(R.id.et_name)).setText("张大明");
        // Picking stage row 2 switches to the high-school stage and resets the grade to that
        // stage's first grade before any grade is picked.
        click(setting, R.id.rl_stage);
        popupList().performItemClick(null, 2, 0);
        waitFor(() -> "高一上册".equals(text(setting.getWindow().getDecorView(), R.id.tv_grade)));
        assertEquals("高中", text(root, R.id.tv_stage));
        // Row 0 of the latest popup is picked, keeping the first grade of the new stage.
        popupList().performItemClick(null, 0, 0);
        click(setting, R.id.btn_save);
        waitForToast("保存成功");
        // Saving writes stage 13, textbook 1301 and the grade name into the globals.
        assertEquals(13, Constant.stage);
        assertEquals(1301, Constant.textBook);
        assertEquals("高一上册", Constant.gradeName);
        assertEquals("张大明", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());
        // After saving, the name shows as text again in place of the edit box.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_name).getVisibility());
        // Reading the profile straight from the server shows that the new name was sent.
        assertTrue(post("per_stu.action?user_id=zhang").contains("\"first_name\":\"张大明\""));
    }

    @Test
    public void settingsRefuseAnEmptyName() throws Exception {
        SettingActivity setting = settings();
        ((EditText) setting.findViewById(R.id.et_name)).setText("  ");
        click(setting, R.id.btn_save);
        waitForToast("用户名不能空");
        // The server still holds the preset name, so nothing was saved.
        assertTrue(post("per_stu.action?user_id=zhang").contains("\"first_name\":\"张小明\""));
    }
}
