package com.ralbetec.jalnoren.baseservice.module;

/**
 * What a dialog tells its owner.
 */
public interface IBBDialogCallback {
    void show();

    void dismiss();

    void confirm();

    void cancel();
}
