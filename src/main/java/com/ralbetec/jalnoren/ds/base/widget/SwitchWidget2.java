package com.ralbetec.jalnoren.ds.base.widget;

import com.ralbetec.jalnoren.ds.base.base.BaseWidget2;

/**
 * An on/off switch; the page keeps the value.
 */
public abstract class SwitchWidget2 extends BaseWidget2 {
    public SwitchWidget2(String name) {
        super(name);
    }

    public abstract void changeSwitch(boolean value);

    public abstract boolean getValue();
}
