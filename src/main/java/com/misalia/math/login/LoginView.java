/*
 * Contract between the login screen and the code driving it: accessors for the user name, password
 * and grade fields, plus hooks to enable login, show busy and message states, pick a grade and
 * move to the home page.
 */
package com.misalia.math.login;

import com.misalia.math.base.BaseView;

import java.util.List;

/**
 * 登录接口
 */
public interface LoginView extends BaseView {
    //检查用户名
    void setUserName(String name);
    String getUserName();

    //检查密码
    void setPassWord(String password);
    String getPassWord();

    //检查学段
    void setGradeName(String gradeName);
    void setGradeId(int gradeId);

    //登录按钮
    void setLoginButtonEnabled(boolean isEnabled);

    //展示进度条
    void showProgressBar();

    //隐藏进度条
    void hideProgressBar();

    //进入主页跳转
    void navigateToHome();

    //显示msg提示dialog
    void showDialog();

    //隐藏msg提示dialog
    void dissDialog();

    //显示学段选择框
    void showGradePop(List<GradeBean.ListBean> list);
}
