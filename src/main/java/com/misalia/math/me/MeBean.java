/*
 * Holds the profile answer: the unread flag, the user's stage and textbook, and the user's
 * details. It reuses the login answer's StageBean and UserInfo types.
 */
package com.misalia.math.me;

import com.misalia.math.login.LoginBean;

/**
 * The profile from per_stu; isRedPoint while anything is unread.
 */
public class MeBean {

    private boolean isRedPoint;
    private LoginBean.StageBean stageBean;
    private LoginBean.UserInfo userBean;

    public boolean isIsRedPoint() {
        return isRedPoint;
    }

    public LoginBean.StageBean getStageBean() {
        return stageBean;
    }

    public LoginBean.UserInfo getUserBean() {
        return userBean;
    }
}
