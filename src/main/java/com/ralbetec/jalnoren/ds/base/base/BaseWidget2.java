package com.ralbetec.jalnoren.ds.base.base;

/**
 * One control on a debug page.
 */
public abstract class BaseWidget2 {
    private final String name;

    public BaseWidget2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
