package com.misalia.math.source;

/**
 * An account source: its platform's address (value) and the name of its own preferences (ab).
 * state 1 marks the picked one.
 */
public class Source {

    private int index;
    private String name;
    private String value;
    private int state;
    private String ab;

    public Source(int index, String name, String value, int state, String ab) {
        this.index = index;
        this.name = name;
        this.value = value;
        this.state = state;
        this.ab = ab;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAb() {
        return ab;
    }
}
