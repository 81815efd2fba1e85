/*
 * Wraps a SubscribeActivity so that running this task calls its finish().
 */
package com.ralbetec.jalnoren.subscribe.ui.activity;

final public class FinishActivityTask implements Runnable {

    public final SubscribeActivity activity;

    public FinishActivityTask(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
