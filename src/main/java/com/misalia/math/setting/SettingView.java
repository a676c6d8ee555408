/*
 * Callbacks the settings presenter uses to read the entered name and to drive the grade popup,
 * saving dialog and name display.
 */
package com.misalia.math.setting;

import com.misalia.math.base.BaseView;
import com.misalia.math.login.GradeBean;

import java.util.List;

public interface SettingView extends BaseView {
    void showGrades(List<GradeBean.ListBean> gradeList);

    String getFrist_name();

    void showLoadDialog();

    void dimssLoadDialog();

    void showTvName();

    void setFirstName(String frist_name);
}
