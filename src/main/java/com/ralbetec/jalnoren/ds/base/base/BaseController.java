package com.ralbetec.jalnoren.ds.base.base;

/**
 * A BaseController handed to the debug system; it keeps it in its lists.
 */
public class BaseController {
    private final String name;

    public BaseController(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
