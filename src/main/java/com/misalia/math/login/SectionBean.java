/*
 * A stage's display name and numeric id. toString returns the name, so list rows show it.
 */
package com.misalia.math.login;

/**
 * A stage: 小学 11, 初中 12, 高中 13.
 */
public class SectionBean {

    private String sectionName;
    private int sectionId;

    /**
     * Both values are fixed here, and there are no setters.
     */
    public SectionBean(String sectionName, int sectionId) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public String toString() {
        return sectionName;
    }
}
