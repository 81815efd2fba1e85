/*
 * Process-wide coin balance exposed as LiveData: writers either set the count outright or add to
 * it, and each write republishes the value to observers. MutableLiveData.setValue must run on the
 * main thread, so addCoins, setCoinCount and resetCoins must be called there. updateCoinsOnUi
 * instead defers its write into a runnable.
 */
package com.ralbetec.jalnoren.eshop.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 货币中心
 */
public class CoinStore {
    private static volatile CoinStore instance;

    private int coinCount = 0;//当前货币数量
    private boolean ready = false;//数据是否已经初始化完毕
    /**
     * Running sum of addCoins amounts since the last resetCoins; saveCoinChange receives this
     * whole sum, not the single amount just added.
     */
    private int pendingCoinChange = 0;//待保存的货币变化
    private boolean coinChanged = false;//货币是否发值变化
    private MutableLiveData<Integer> coinsLiveData;//真实的货币数据变化载体

    public static CoinStore getInstance() {
        if (instance == null) {
            synchronized (CoinStore.class) {
                if (instance == null) {
                    instance = new CoinStore();
                }
            }
        }
        return instance;
    }

    private CoinStore() {
        coinsLiveData = new MutableLiveData<>();
    }

    public void updateCoinsOnUi(final int coins) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coinCount = coins;
                coinsLiveData.setValue(coinCount);
            }
        });
    }

    public void resetCoins(int coins, boolean isReady) {
        setCoinCount(coins);
        setReady(isReady);
        pendingCoinChange = 0;
    }

    public int getTotalCoins() {
        return coinCount;
    }

    /**
     * Example: after resetCoins(100, true), addCoins(5) then addCoins(-2) leave the count at 103
     * and pass 5, then 3, to saveCoinChange; coinChanged stays true, since resetCoins does not
     * clear it.
     */
    public void addCoins(int num) {
        pendingCoinChange += num;
        coinCount += num;
        coinsLiveData.setValue(coinCount);
        coinChanged = true;
        ShopManager.INSTANCE.getCallback().saveCoinChange(pendingCoinChange);
    }

    public boolean isCoinChanged() {
        return coinChanged;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public LiveData<Integer> getCoinsObservable() {
        return coinsLiveData;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
        coinsLiveData.setValue(coinCount);
    }

}
