/*
 * Carries one chapter's error card. It holds the chapter and term names, whether a card was
 * written, and the ids ticked on the last card. It also holds the list of points, each with an id,
 * a name and a state that can be changed after parsing. Points sort by ascending id.
 */
package com.misalia.math.errorbook;

import java.util.List;

/**
 * A chapter's card of error points (capture-card-test). lastCardIDStr lists, comma-separated, the
 * points ticked on the last card written for it.
 */
public class ModuleBean {

    private String selC;
    private String chapterName;
    private String termName;
    private int termid;
    private boolean isWriteCard;
    private String lastCardIDStr;
    private List<ListBean> list;

    public String getSelC() {
        return selC;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getTermName() {
        return termName;
    }

    public int getTermid() {
        return termid;
    }

    public boolean isIsWriteCard() {
        return isWriteCard;
    }

    public String getLastCardIDStr() {
        return lastCardIDStr;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Comparable<ListBean> {

        private int id;
        private String name;
        private int state;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public int compareTo(ListBean other) {
            // Compares ids directly instead of subtracting them, so ids far apart cannot overflow.
            // For example, ids 3 and 7 give -1, 7 and 3 give 1, and equal ids give 0.
            return id < other.id ? -1 : (id == other.id ? 0 : 1);
        }
    }
}
