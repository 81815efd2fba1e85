package com.ralbetec.jalnoren.ds.base.base;

/**
 * A AdView handed to the debug system; it keeps it in its lists.
 */
public class AdView {
    private final String name;

    public AdView(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
