package com.misalia.math.login;

import java.util.List;

/**
 * The terms (grades, textbooks) of a stage, from AjaxGetTerm.
 */
public class GradeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * What a row of the grade popup shows.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
