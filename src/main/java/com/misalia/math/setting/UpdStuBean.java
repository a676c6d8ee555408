package com.misalia.math.setting;

import com.misalia.math.login.LoginBean;

/**
 * Answer of upd_stu, with the new stage's textbook name.
 */
public class UpdStuBean {

    private LoginBean.StageBean stageBean;

    public LoginBean.StageBean getStageBean() {
        return stageBean;
    }
}
