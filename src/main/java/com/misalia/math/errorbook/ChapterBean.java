/*
 * Holds the chapters of a term as read from a server answer. Each chapter carries its own id, its
 * term's id and remarks. An ArrayAdapter row shows the remarks, because the adapter writes each
 * item's toString into its row.
 */
package com.misalia.math.errorbook;

import java.util.List;

public class ChapterBean {

    private List<ChapterListBean> chapterList;

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public static class ChapterListBean {

        private int chapterid;
        private String remarks;
        private int termid;

        public int getChapterid() {
            return chapterid;
        }

        public int getTermid() {
            return termid;
        }

        public String getRemarks() {
            return remarks;
        }

        /**
         * What a row of the chapter popup shows.
         */
        @Override
        public String toString() {
            return remarks;
        }
    }
}
