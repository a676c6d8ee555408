/*
 * Shows and edits a student's profile. Labels are filled from the global Constant values, and the
 * user can switch the name to an editable field, pick a stage from one popup and a grade from a
 * second popup, then save through SettingPresetner. Picks go into the presenter, which holds the
 * chosen stage and grade id. The presenter fetches grades and calls showGrades back; on save it
 * reads the name through getFrist_name and drives the dialog and name display through the
 * SettingView methods. The presenter must exist before any click handler runs, since each handler
 * calls it.
 */
package com.misalia.math.setting;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.ToolBarFootActivity;
import com.misalia.math.framework.Constant;
import com.misalia.math.framework.DialogUtils;
import com.misalia.math.framework.PixelFormat;
import com.misalia.math.login.GradeAdpater;
import com.misalia.math.login.GradeBean;
import com.misalia.math.login.SectionAdpater;
import com.misalia.math.login.SectionBean;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends ToolBarFootActivity implements SettingView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_stage)
    RelativeLayout rl_stage;
    @BindView(R.id.tv_stage)
    TextView tv_stage;
    /**
     * Labels at index 0, 1 and 2 go with the stage ids 11, 12 and 13 in stages, and initView picks
     * a label by comparing against those ids.
     */
    private String[] datas = {"小学","初中","高中"};
    private int[] stages = {11, 12, 13};
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_classNo)
    TextView tv_classNo;
    @BindView(R.id.tv_className)
    TextView tv_className;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.et_name)
    EditText et_name;
    private SettingPresetner settingPresetner;
    /**
     * Saving dialog built once in initView; showLoadDialog and dimssLoadDialog both reuse it.
     */
    private Dialog dialog;
    @BindView(R.id.iv_me)
    ImageView iv_me;
    @BindView(R.id.tv_me)
    TextView tv_me;
    @BindView(R.id.rl_me)
    RelativeLayout rl_me;
    @BindView(R.id.iv_student_head)
    ImageView iv_student_head;
    @BindView(R.id.tv_school)
    TextView tv_school;

    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        addActivity(this);
        setupToolbar("个人资料");
        initView();
        initializePresenter();
        // Seeding the presenter with the stored stage and textbook id lets a save with no new pick
        // still pass its null checks.
        settingPresetner.setStage(Constant.stage);
        settingPresetner.setGrade(Constant.textBook);
    }

    @Override
    protected void initView() {
        // Stage ids other than 11, 12 or 13 leave the label as the layout set it.
        if (Constant.stage==11){
            tv_stage.setText(datas[0]);
        }else if (Constant.stage==12){
            tv_stage.setText(datas[1]);
        }else if (Constant.stage==13){
            tv_stage.setText(datas[2]);
        }
        tv_grade.setText(Constant.gradeName);
        tv_name.setText(Constant.first_name);
        tv_className.setText(Constant.className);
        tv_classNo.setText(Constant.classNo);
        et_name.setText(Constant.first_name);
        // Shows only the part before the first underscore: a user_id of 42_7 shows 42, and one
        // with no underscore is shown whole.
        tv_userid.setText(Constant.user_id.split("_")[0]);
        tv_school.setText(Constant.school);
        dialog = DialogUtils.loadDialog(SettingActivity.this, "正在保存，请稍后...");
        // The me entry is marked as the current screen: it is disabled, given the highlighted icon
        // and drawn in the primary color.
        rl_me.setEnabled(false);
        Drawable drawable= getResources().getDrawable(R.drawable.menu_33);
        iv_me.setBackground(drawable);
        tv_me.setTextColor(getResources().getColor(R.color.appPrimary));
        // Sex 0 and 1 choose the boy or girl head image; any other value keeps the layout's
        // default.
        switch (Constant.sex){
            case 0:
                iv_student_head.setBackgroundResource(R.drawable.me_student_boy);
                break;
            case 1:
                iv_student_head.setBackgroundResource(R.drawable.me_student_gril);
                break;
        }
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name=et_name.getText().toString();
                // Only warns once the text reaches 20 characters. Nothing here shortens the text,
                // and the warning repeats on every further change while the length stays at 20 or
                // more.
                if (name.length()>=20) {
                    Toast.makeText(SettingActivity.this, "姓名最多输入二十个汉字或字符",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.tv_name)
    public void setName(View view){
        tv_name.setVisibility(View.GONE);
        et_name.setVisibility(View.VISIBLE);
        et_name.setSelection(et_name.getText().toString().length());
        et_name.requestFocus();
    }

    @OnClick(R.id.rl_stage)
    public void setStage(View view){
        // These ids match the stage ids used in initView and stored in Constant.stage.
        final List<SectionBean> sectionList = new ArrayList<>();
        sectionList.add(new SectionBean("小学", 11));
        sectionList.add(new SectionBean("初中", 12));
        sectionList.add(new SectionBean("高中", 13));

        View popuView = getLayoutInflater().inflate(R.layout.popup_list, null);
        ListView lsvMore= (ListView) popuView.findViewById(R.id.lsvMore);
        lsvMore.setAdapter(new SectionAdpater(sectionList,this));
        // Popup matches tv_stage's width and drops down below it. The background drawable plus the
        // focusable and outside-touchable settings let a tap outside dismiss it.
        final PopupWindow stagewindow = new PopupWindow(popuView,tv_stage.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        stagewindow.setAnimationStyle(R.style.popup_window_anim);// 动画效果
        stagewindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        stagewindow.setFocusable(true);
        stagewindow.setOutsideTouchable(true);
        stagewindow.update();
        stagewindow.showAsDropDown(tv_stage, 0, 0);
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stagewindow.dismiss();
                tv_stage.setText(sectionList.get(position).getSectionName());
                // After a pick, grades are reloaded for the new stage and showGrades opens the
                // grade popup when they arrive, so picking a stage leads straight into picking a
                // grade.
                settingPresetner.setStage(sectionList.get(position).getSectionId());
                settingPresetner.loadGradeByStage();
            }
        });
    }

    @OnClick(R.id.rl_grade)
    public void setGrade(View view){
        // The grade popup appears only if the request succeeds. The presenter ignores failures,
        // and with no stage set it does nothing.
        settingPresetner.loadGradeByStage();
    }

    @OnClick(R.id.btn_save)
    public void save(){
        // The presenter validates the name, stage and grade, and shows a toast instead of saving
        // when one is missing.
        settingPresetner.submit();
    }

    @Override
    public void initializePresenter() {
        settingPresetner = new SettingPresetner(this, SettingProxySource.getInstance());
        settingPresetner.attachView(this);
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }

    @Override
    public void showGrades(final List<GradeBean.ListBean> gradeList) {
        // This expects a non-empty list. Entry 0 becomes the selected grade when the shown one is
        // not in the list, as after a stage change; opening and dismissing the popup keeps it.
        boolean listed = false;
        for (GradeBean.ListBean grade : gradeList) {
            // Matching is by display name against the label, not by id.
            if (grade.getName().equals(tv_grade.getText().toString())) listed = true;
        }
        if (!listed) {
            tv_grade.setText(gradeList.get(0).getName());
            settingPresetner.setGradeName(gradeList.get(0).getId(),gradeList.get(0).getName());
        }
        View popuView = getLayoutInflater().inflate(R.layout.popup_list, null);
        ListView lsvMore= (ListView) popuView.findViewById(R.id.lsvMore);
        GradeAdpater gradeAdpater = new GradeAdpater(this);
        lsvMore.setAdapter(gradeAdpater);
        gradeAdpater.setmGradeList(gradeList);
        // Height is fixed at formatDipToPx(this, 190) instead of wrapping its content, unlike the
        // stage popup.
        final PopupWindow gradewindow = new PopupWindow(popuView,tv_grade.getWidth(), PixelFormat.formatDipToPx(this,190));
        gradewindow.setAnimationStyle(R.style.popup_window_anim);// 动画效果
        gradewindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        gradewindow.setFocusable(true);
        gradewindow.setOutsideTouchable(true);
        gradewindow.update();
        gradewindow.showAsDropDown(tv_grade, 0, 0);
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradewindow.dismiss();
                // Stores both id and name; the id is what submit sends as textbook.
                settingPresetner.setGradeName(gradeList.get(position).getId(),gradeList.get(position).getName());
                tv_grade.setText(gradeList.get(position).getName());
            }
        });
    }

    @Override
    public String getFrist_name() {
        // Trimmed, so a name made only of spaces counts as empty in submit.
        return et_name.getText().toString().trim();
    }

    @Override
    public void showLoadDialog() {
        // Relies on initView having created the dialog.
        dialog.show();
    }

    @Override
    public void dimssLoadDialog() {
        dialog.dismiss();
    }

    @Override
    public void showTvName() {
        tv_name.setVisibility(View.VISIBLE);
        et_name.setVisibility(View.GONE);
    }

    @Override
    public void setFirstName(String firstName) {
        tv_name.setText(firstName);
        et_name.setText(firstName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter's view and undoes the addActivity call made in onMisaliaCreate.
        settingPresetner.detachView();
        delActivity(this);
    }
}
