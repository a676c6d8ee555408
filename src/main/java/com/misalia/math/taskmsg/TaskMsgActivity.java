/*
 * Hosts two pages in a ViewPager, TaskFragment at 0 and MessageFragment at 1, with a RadioGroup as
 * the tab bar. The two stay in step both ways: tapping a button moves the pager, and swiping the
 * pager checks the matching button. The activity also shows a read-flag icon that either fragment
 * sets through setReadFlag. onMisaliaCreate sets the layout, binds views and registers the
 * activity before it builds the pages and then the tabs.
 */
package com.misalia.math.taskmsg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.math.R;
import com.misalia.math.base.MyBaseFragmentAdapter;
import com.misalia.math.base.ToolBarFootActivity;

import java.util.ArrayList;

public class TaskMsgActivity extends ToolBarFootActivity{
    @BindView(R.id.rb_task) RadioButton rb_task;
    @BindView(R.id.rb_message) RadioButton rb_message;
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    @BindView(R.id.rg) RadioGroup radioGroup;
    @BindView(R.id.rl_me) RelativeLayout rl_me;
    @BindView(R.id.iv_me) ImageView iv_me;
    @BindView(R.id.tv_me) TextView tv_me;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_read_flag) ImageView iv_read_flag;
    private ArrayList<Fragment> fragmentLists = new ArrayList<>();
    private RadioButton[] radioButtons;
    private String TAG = "TaskMsgActivity";
    @Override
    protected void initView() {
        // Disables rl_me and gives iv_me the menu_33 drawable and tv_me the appPrimary colour.
        rl_me.setEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.menu_33);
        iv_me.setBackground(drawable);
        tv_me.setTextColor(getResources().getColor(R.color.appPrimary));
    }
    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_msg);
        // Binding must follow setContentView so that the ids can be found.
        ButterKnife.bind(this);
        // Paired with delActivity in onDestroy.
        addActivity(this);
        setupToolbar("");
        // Pages are set up before tabs because tab clicks move this pager.
        initFragment();
        initTab();
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }

    @Override
    public void initializePresenter() {}
    public void setReadFlag(boolean flag){
        // true shows the read_flag drawable and false shows tick_none.
        if (flag){
            iv_read_flag.setBackgroundResource(R.drawable.read_flag);
        }  else {
            iv_read_flag.setBackgroundResource(R.drawable.tick_none);
        }
    }
    private void initTab(){
        // Every child of rg is cast to RadioButton, and child index i becomes tab i, so the child
        // order must match the page order in fragmentLists.
        radioButtons = new RadioButton[radioGroup.getChildCount()];
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = (RadioButton) radioGroup.getChildAt(i);
            // The index is stored as the tag because the listener cannot capture the changing loop
            // variable; the click handler reads it back.
            radioButtons[i].setTag(i);
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = (int) v.getTag();
                    //①：切换到对应页面
                    mViewPager.setCurrentItem(i);
                    //②：选中对应的标签
                    radioButtons[i].setChecked(true);
                }
            });
        }
        // Checks the first tab to match page 0, which is set as the current item in initFragment.
        radioButtons[0].setChecked(true);
    }

    private void initFragment(){
        fragmentLists.add(new TaskFragment());
        fragmentLists.add(new MessageFragment());
        mViewPager.setAdapter(new MyBaseFragmentAdapter(getSupportFragmentManager(),fragmentLists));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist; any other position leaves the buttons unchanged.
                switch (position){
                    case 0:
                        rb_task.setChecked(true);
                        rb_message.setChecked(false);
                        break;
                    case 1:
                        rb_task.setChecked(false);
                        rb_message.setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delActivity(this);
    }
}
