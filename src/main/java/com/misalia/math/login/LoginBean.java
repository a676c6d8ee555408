/*
 * Holds the answer to a login: the success flag, the account id and password, the stage flag, the
 * user's details and the user's stage. UserInfo and StageBean also serve the profile answer and
 * the settings update answer.
 */
package com.misalia.math.login;

/**
 * Answer of mobileLogin: flag 1 on success; stageFlag 1 when the user has no stage yet.
 */
public class LoginBean {

    private int flag;
    private String id;
    private String password;
    private int stageFlag;
    private UserInfo userInfo;
    private StageBean stageBean;

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public int getStageFlag() {
        return stageFlag;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public StageBean getStageBean() {
        return stageBean;
    }

    /**
     * The user's name, school, class number and class name. sex and user_type are integer codes,
     * kept as received.
     */
    public static class UserInfo {

        private String first_name;
        private String school;
        private String classNo;
        private String className;
        private int sex;
        private int user_type;

        public String getFirst_name() {
            return first_name;
        }

        public String getSchool() {
            return school;
        }

        public String getClassNo() {
            return classNo;
        }

        public String getClassName() {
            return className;
        }

        public int getSex() {
            return sex;
        }

        public int getUser_type() {
            return user_type;
        }
    }

    /**
     * The user's stage, textbook (term) id and the textbook's name.
     */
    public static class StageBean {

        private int stage;
        /**
         * The textbook is stored as an id, and its readable name is in name.
         */
        private int textbook;
        private String name;

        public int getStage() {
            return stage;
        }

        public int getTextbook() {
            return textbook;
        }

        public String getName() {
            return name;
        }
    }
}
