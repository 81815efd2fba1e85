/*
 * Routes a button's action through performAction, then onClick, then onButtonClick, so a subclass
 * can override at either level.
 */
package com.ralbetec.jalnoren.ds.base.widget;

import com.ralbetec.jalnoren.ds.base.base.BaseWidget2;

/**
 * A button; a page overrides onClick() or onButtonClick().
 */
public abstract class ButtonWidget2 extends BaseWidget2 {
    public ButtonWidget2(String name) {
        super(name);
    }

    public void onClick() {
        onButtonClick();
    }

    public void onButtonClick() {
    }

    public void performAction() {
        onClick();
    }
}
