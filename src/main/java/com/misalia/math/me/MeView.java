/*
 * Callbacks MePresenter uses to show the red dot, student details and refresh spinner.
 */
package com.misalia.math.me;

import com.misalia.math.base.BaseView;

public interface MeView extends BaseView{

    //显示小红点
    void showReadFlag();

    //隐藏小红点
    void hideReadFlag();

    //显示当前学生信息
    void showUserInfo();

    //显示swpieRefresh
    void showSwpie(boolean flag);
}
