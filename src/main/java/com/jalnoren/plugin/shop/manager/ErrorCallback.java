/*
 * Runs on the UI thread after a failed detail query and hands the observer's consumer an empty
 * map, printing anything the consumer throws.
 */
package com.jalnoren.plugin.shop.manager;

import java.util.HashMap;

class ErrorCallback implements Runnable {
    final DetailObserver outer;

    ErrorCallback(DetailObserver detailObserver) {
        outer = detailObserver;
    }

    @Override
    public void run() {
        try {
            outer.consumer.accept(new HashMap<>(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
