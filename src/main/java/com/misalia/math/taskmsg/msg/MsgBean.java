/*
 * Carries one page of messages: the page count and a list of entries. Each entry holds display
 * strings, a sex value, a read flag, a task type, and the ids of the task and chapter it refers
 * to. Every field is read-only after construction except the flag, which the setter changes in
 * place.
 */
package com.misalia.math.taskmsg.msg;

import java.util.List;

/**
 * One page of messages; flag 1 is unread. A task_type 2 message points at a chapter of the error
 * book.
 */
public class MsgBean {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String date;
        private String resource;
        private int flag;
        private int task_type;
        private int sex;
        private int task_id;
        private int chapter_id;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getResource() {
            return resource;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * Lets a caller mark a shown entry as read locally, without fetching the page again.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getTask_type() {
            return task_type;
        }

        public int getSex() {
            return sex;
        }

        public int getTask_id() {
            return task_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }
    }
}
