/*
 * Shows the signed-in student's profile page and routes its buttons to settings, tasks and
 * messages, or back to SourceActivity on sign-out. On creation it binds views, builds a
 * MePresenter over the shared MeProxySource and wires pull-to-refresh; each onResume and each
 * swipe asks the presenter to reload. The presenter writes the fetched profile into Constant's
 * static fields before calling showUserInfo, which reads them back, so the page shows whatever
 * Constant holds at that moment. The back key opens a confirm dialog that ends the process instead
 * of leaving the page.
 */
package com.misalia.math.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.ToolBarFootActivity;
import com.misalia.math.framework.Constant;
import com.misalia.math.framework.DialogUtils;
import com.misalia.math.framework.RequestApi;
import com.misalia.math.setting.SettingActivity;
import com.misalia.math.source.SourceActivity;
import com.misalia.math.taskmsg.TaskMsgActivity;

/**
 * 我的主页面
 */
public class MeActivity extends ToolBarFootActivity implements MeView{

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.rl_me)
    RelativeLayout rl_me;
    @BindView(R.id.iv_me)
    ImageView iv_me;
    @BindView(R.id.tv_me)
    TextView tv_me;
    @BindView(R.id.iv_student_head)
    ImageView iv_student_head;
    @BindView(R.id.iv_read_flag)
    ImageView iv_read_flag;
    @BindView(R.id.mSwpieLayout)
    SwipeRefreshLayout mSwpieLayout;

    /**
     * Built anew on each back press; the dialog's click listener reads this field to dismiss the
     * dialog it belongs to.
     */
    private Dialog outDialog;
    private String TAG = "MeActivity";
    /**
     * Set in initializePresenter; onResume and the swipe listener both call it, so it must exist
     * before either runs.
     */
    private MePresenter mePresenter;


    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since binding looks up every required id
        // in it and throws if one is missing.
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
        initializePresenter();
        setupSwpie();
        // Paired with delActivity in onDestroy, so this page is tracked only while it lives.
        addActivity(this);
    }

    @Override
    protected Toolbar getToolbarView() {
        return null;
    }

    @Override
    protected void initView() {
        // Marks this page's footer tab as current: its row is disabled and drawn with the menu_33
        // icon and the primary text colour.
        rl_me.setEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.menu_33);
        iv_me.setBackground(drawable);
        tv_me.setTextColor(getResources().getColor(R.color.appPrimary));
    }

    /**
     * 下拉更新
     */
    private void setupSwpie(){
        // The spinner cycles through these four colours while refreshing.
        mSwpieLayout.setColorSchemeResources(R.color.swiperefresh_color1,R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,R.color.swiperefresh_color4);
        mSwpieLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter turns the spinner off when its request ends.
                showSwpie(true);
                mePresenter.initialize();
            }
        });
    }

    /**
     * The head image and the settings button both open SettingActivity.
     */
    @OnClick(R.id.iv_student_head)
    public void toSettingAlso(View v){
        Intent intent = new Intent(this,SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_setting)
    public void toSetting(View v){
        Intent intent = new Intent(this,SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_taskAndmsg)
    public void toTaskAndMsg(View v){
        Intent intent = new Intent(this,TaskMsgActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_out)
    public void toLoginUI(View v){
        //跳转之前清除一下activitys
        clearActivitys();

        //回归RequestApi.java中记录的APi信息记忆
        RequestApi.API_BASE = "";

        // Passes loginPre set to "me" as an extra on the launch of SourceActivity.
        Intent intent = new Intent(this, SourceActivity.class);
        intent.putExtra("loginPre","me");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the page never closes on its own; only confirming
        // the dialog ends the process, after dismissing it and clearing tracked activities.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outDialog = DialogUtils.outDialog(this,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outDialog.dismiss();
                    clearActivitys();
                    System.exit(0);
                }
            });
            outDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initializePresenter() {
        // attachView must run before initialize, because the request's callbacks call methods on
        // the attached view.
        mePresenter = new MePresenter(this, MeProxySource.getInstance());
        mePresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the page, so the red dot and profile update after coming back
        // from settings or tasks.
        mePresenter.initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delActivity(this);
    }

    @Override
    public void showReadFlag() {
        iv_read_flag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReadFlag() {
        iv_read_flag.setVisibility(View.GONE);
    }

    /**
     * Reads Constant's static fields rather than a passed bean, so it shows what the latest
     * successful load stored; sex 0 picks the boy avatar, 1 the girl one, and any other value
     * leaves the background unchanged.
     */
    @Override
    public void showUserInfo() {
        tv_name.setText(Constant.first_name);
        tv_school.setText(Constant.school);
        tv_userid.setText(Constant.user_id);
        switch (Constant.sex) {
            case 0:
                iv_student_head.setBackgroundResource(R.drawable.me_student_boy);
                break;
            case 1:
                iv_student_head.setBackgroundResource(R.drawable.me_student_gril);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSwpie(boolean flag) {
        mSwpieLayout.setRefreshing(flag);
    }
}
