package com.ralbetec.jalnoren.ds.base.dialog;

import com.ralbetec.jalnoren.ds.base.base.DialogWidget;

/**
 * A dialog row carrying data; a click shows the data as JSON.
 */
public class DialogItem extends DialogWidget {
    private final Object data;

    public DialogItem(String name, Object data) {
        super(name);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
