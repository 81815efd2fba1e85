package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the answer to the app's
 * launch prompt.
 */
public interface IWMRDialogCallback {
    void dismiss();

    void cancel();

    void confirm();
}
