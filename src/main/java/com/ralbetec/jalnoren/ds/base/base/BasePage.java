package com.ralbetec.jalnoren.ds.base.base;

/**
 * A debug page that a module adds to the debug system.
 */
public abstract class BasePage {
    private final String name;

    public BasePage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
