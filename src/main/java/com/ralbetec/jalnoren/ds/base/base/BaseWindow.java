package com.ralbetec.jalnoren.ds.base.base;

/**
 * A BaseWindow handed to the debug system; it keeps it in its lists.
 */
public class BaseWindow {
    private final String name;

    public BaseWindow(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
