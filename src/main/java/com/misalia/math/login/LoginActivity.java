/*
 * Login screen that takes a user name and password, hands them to LoginPresenter and implements
 * LoginView so the presenter can drive progress, the login button and navigation. When the
 * presenter calls showDialog, the user picks a stage from one popup, which loads grades, then
 * picks a grade from a second popup and confirms to send both through upd_stu. Saved credentials
 * come from the SharedPreferences file named by Constant.spName. The index extra, read first,
 * picks a user-name suffix inside the presenter.
 */
package com.misalia.math.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.BaseActivity;
import com.misalia.math.framework.Constant;
import com.misalia.math.framework.DialogUtils;
import com.misalia.math.framework.PixelFormat;
import com.misalia.math.scans.ScansActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.username)

    EditText username;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.login)
    TextView login;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private LoginPresenter loginPresenter;

    private Dialog dialog;

    /**
     * Id of the chosen grade. It is null until loadGrades preselects the first entry or the user
     * picks one, and is reset to null whenever a new stage is picked. It is sent to upd_stu as the
     * material value.
     */
    private Integer selectgrade;//年级

    private TextView btn_grade;

    /**
     * Stage id from the stage popup: 11, 12 or 13. While it is null, the grade popup stays closed
     * and upd_stu refuses to send.
     */
    private  Integer selectSection;//学段

    private GradeAdpater gradeAdpater;

    /**
     * Grades from the latest loadGrades result. Grade popup positions index into this list, which
     * is the same list the adapter shows.
     */
    private List<GradeBean.ListBean> mGradeList;

    /**
     * Never null, because it is boxed from getIntExtra, which gives -1 when the extra is absent.
     */
    private Integer index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // Read before the presenter exists so the Done action, the login button and initialize
         // can all pass it.
         index = getIntent().getIntExtra(Constant.index, -1);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        addActivity(this);
        this.initializePresenter();

        // The saved values are captured once here, and the watcher below compares edits against
        // them.
        SharedPreferences sp = getSharedPreferences(Constant.spName, MODE_PRIVATE);

        final String username_v = sp.getString(Constant.userId_key, "");

        final String password_v = sp.getString(Constant.userPwd_key, "");

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's Done action logs in. Other actions return false and are left
                // to the system.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    loginPresenter.login(index);
                    handled = true;
                }

                return handled;
            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editVal = username.getText().toString();
                // With no saved user name the watcher does nothing. Otherwise, any text that
                // differs from the saved name clears the password, and typing the saved name back
                // restores the saved password. For example, with "stu01" saved, typing "stu0"
                // clears the password and "stu01" refills it.
                if (!TextUtils.isEmpty(username_v)) {
                    if (!editVal.equals(username_v)) {
                        password.setText("");
                    } else {
                        password.setText(password_v);
                    }
                }
            }
        });

        // Runs after initializePresenter has attached this activity. A loginPre extra of "me"
        // stops auto-login with the saved credentials. Because the watcher is already installed,
        // the presenter's setUserName call also fires it.
        loginPresenter.initialize(index,getIntent().getStringExtra("loginPre"));
    }

    @OnClick(R.id.login)
    public void ClickLogin(View view) {
        // Takes the same path as the Done action: the presenter disables the button before the
        // request.
        loginPresenter.login(index);
    }

    @Override
    public String getUserName() {
        // Both getters trim, so the presenter checks and sends values without surrounding spaces.
        return username.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return password.getText().toString().trim();
    }

    @Override
    public void setUserName(String userName) {
        username.setText(userName);
    }

    @Override
    public void setPassWord(String passWord) {
        password.setText(passWord);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space, so the layout does not shift when the bar toggles.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setLoginButtonEnabled(boolean flag) {
        login.setEnabled(flag);
    }

    @Override
    public void navigateToHome() {
            Intent intent = new Intent(this, ScansActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    public void showDialog() {
        // The four listeners are, in order: cancel, confirm, stage and grade. Each one reads the
        // dialog field, which is assigned before any click can happen.
        dialog =  DialogUtils.sectionDialog(this, new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {//确定
                dialog.dismiss();
                // Dismisses first. upd_stu then rejects a null stage or grade with a toast, and
                // the grade name sent is whatever btn_grade currently shows.
                loginPresenter.upd_stu(selectSection,selectgrade,btn_grade.getText().toString());
            }
        }, new View.OnClickListener() {//学段
            @Override
            public void onClick(View view) {
                initSectionPop((TextView) view);
            }
        }, new View.OnClickListener() {//年级
            @Override
            public void onClick(View view) {
                // Opens only after a stage is chosen and a non-empty grade list has arrived.
                if ((null == mGradeList||mGradeList.isEmpty())||null==selectSection) {
                    return;
                }
                initGradePop(view);
            }
        });

        // Looked up from the built dialog, since setGradeName and the grade popup both write to
        // it.
        btn_grade =  (TextView) dialog.findViewById(R.id.btn_grade);//年级

        // A fresh adapter for each dialog. showGradePop fills it once grades load.
        gradeAdpater = new GradeAdpater(this);

        dialog.show();

    }

    private void initGradePop(View v) {
        View view = getLayoutInflater().inflate(R.layout.popup_list, null);

        ListView lsvGrade =  (ListView) view.findViewById(R.id.lsvMore);

        lsvGrade.setAdapter(gradeAdpater);

        // As wide as the anchor and 120 dp tall, converted to pixels, so longer grade lists scroll
        // inside it.
        final PopupWindow gradewindow = new PopupWindow(view, v.getWidth(), PixelFormat.formatDipToPx(this, 120));

        gradewindow.setAnimationStyle(R.style.popup_window_anim);

        gradewindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        gradewindow.setFocusable(true);

        gradewindow.setOutsideTouchable(true);

        gradewindow.update();

        gradewindow.showAsDropDown(v, 0, 0);

            lsvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Positions map into mGradeList, the same list handed to the adapter in
                    // showGradePop.
                    btn_grade.setText(mGradeList.get(position).getName());

                    selectgrade = mGradeList.get(position).getId();

                    gradewindow.dismiss();
                }
            });

    }

    private void initSectionPop(final TextView btn_section) {
        // Fixed stage entries. Their ids go to loadGrades and later to upd_stu.
        final List<SectionBean> sectionList = new ArrayList<>();
        sectionList.add(new SectionBean("小学", 11));
        sectionList.add(new SectionBean("初中", 12));
        sectionList.add(new SectionBean("高中", 13));
        View view = getLayoutInflater().inflate(R.layout.popup_list, null);
        ListView lsvMore =  (ListView) view.findViewById(R.id.lsvMore);
        lsvMore.setAdapter(new SectionAdpater(sectionList, this));
        final PopupWindow sectionwindow = new PopupWindow(view, btn_section.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        sectionwindow.setAnimationStyle(R.style.popup_window_anim);
        sectionwindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        sectionwindow.setFocusable(true);
        sectionwindow.setOutsideTouchable(true);
        sectionwindow.update();
        sectionwindow.showAsDropDown(btn_section, 0, 0);
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {//学段
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sectionwindow.dismiss();

                btn_section.setText(sectionList.get(position).getSectionName());

                selectSection = sectionList.get(position).getSectionId();

                // Clears the old grade so a grade from the previous stage cannot be submitted.
                // loadGrades then preselects the new stage's first grade.
                selectgrade = null;

                // Uses Constant.user_id, which the presenter sets on a successful login before
                // this dialog is shown.
                loginPresenter.loadGrades(selectSection, Constant.user_id);//年级数据
            }
        });

    }

    @Override
    public void dissDialog() {
        dialog.dismiss();
    }

    @Override
    public void showGradePop(List<GradeBean.ListBean> gradeList) {

        // Kept here for click positions and also passed to the adapter for display.
        mGradeList = gradeList;

        gradeAdpater.setmGradeList(gradeList);
    }

    @Override
    public void setGradeName(String gradeName) {
        btn_grade.setText(gradeName);
    }

    @Override
    public void setGradeId(int gradeId) {
       selectgrade= gradeId;
    }

    @Override
    public void initializePresenter() {
        // Called in onCreate before loginPresenter.initialize, which calls back into the attached
        // view.
        loginPresenter = new LoginPresenter(this, LoginProxySource.getInstance());
        loginPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.detachView();
        delActivity(this);
    }

}
