/*
 * Carries one page of tasks: the page count, whether any message is still unread, and the task
 * entries. Each entry holds a type, a display name, a read flag, a date, an id and a resource
 * string. Only the entry's flag has a setter, so it is the one value that can change after the
 * bean is built.
 */
package com.misalia.math.taskmsg.task;

import java.util.List;

/**
 * One page of tasks; flag 1 is unread.
 */
public class TaskBean {

    private int pages;
    private boolean isNoReadMessage;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    /**
     * The getter is named isIsNoReadMessage because the field already starts with "is"; callers
     * must use this exact name.
     */
    public boolean isIsNoReadMessage() {
        return isNoReadMessage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int task_type;
        private String show_name;
        private int flag;
        private String date;
        private int task_id;
        private String resource;

        public int getTask_type() {
            return task_type;
        }

        public String getShow_name() {
            return show_name;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * Changes the flag in place, so a list holding this entry shows the new state on its next
         * bind.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getDate() {
            return date;
        }

        public int getTask_id() {
            return task_id;
        }

        public String getResource() {
            return resource;
        }
    }
}
