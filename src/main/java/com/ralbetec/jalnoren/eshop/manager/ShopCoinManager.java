/*
 * Thin entry point over CoinStore: it reads the balance directly and routes account sync through
 * the store's UI update.
 */
package com.ralbetec.jalnoren.eshop.manager;

import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 通知货币变化的类
 */
public class ShopCoinManager {

    private static volatile ShopCoinManager instance;

    public static ShopCoinManager get() {
        if (instance == null) {
            synchronized (ShopCoinManager.class) {
                if (instance == null) {
                    instance = new ShopCoinManager();
                }
            }
        }
        return instance;
    }

    public static int getTotalCoinsNum() {
        return CoinStore.getInstance().getTotalCoins();
    }

    /**
     * Posts a runnable that calls updateCoinsOnUi, which posts again, so the count and LiveData
     * change only after the second runnable runs.
     */
    public void sysAccountCoin(final int coins) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CoinStore.getInstance().updateCoinsOnUi(coins);
            }
        });
    }
}
