/*
 * Runnable that, when run, calls bindAccountInfo on the AccountDialog it holds.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog;

final public class DismissDialogTask implements Runnable {

    public final AccountDialog dialog;

    public DismissDialogTask(AccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.bindAccountInfo();
    }
}
