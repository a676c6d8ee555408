/*
 * Carries the student's error cards; each entry holds only a chapter name and a date, which are
 * the two values a row shows.
 */
package com.misalia.math.vacancy;

import java.util.List;

/**
 * The student's error cards, from findErrorCardList.
 */
public class VacancyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String chapterName;
        private String date;

        public String getChapterName() {
            return chapterName;
        }

        public String getDate() {
            return date;
        }
    }
}
