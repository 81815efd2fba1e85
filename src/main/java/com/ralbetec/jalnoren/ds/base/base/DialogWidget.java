package com.ralbetec.jalnoren.ds.base.base;

/**
 * A named row of a debug dialog.
 */
public class DialogWidget {
    private final String name;

    public DialogWidget(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
