/*
 * Decides whether the rating tip may be shown, using the last show time that saveShowTime writes
 * to preferences; MarketTipsActivity.launchMarketTips calls it after starting a tip screen. The
 * instance is a lazily created singleton using double-checked locking on a volatile field.
 */
package com.jalnoren.plugin.markettip.manager;

import android.text.TextUtils;

import com.jalnoren.bean.HalfSheetGoogleMarket;
import com.jalnoren.utils.AppUtils2;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.TimeUtil;

import java.util.concurrent.TimeUnit;

public class MarketTipManager {
    private static final String TAG = "谷歌评分引导";

    public static void logDebug(String info) {
        LogUtil.addTags(TAG).log("调试日志", info);
    }

    private static final String SHOW_TIME_KEY = "MARKET_SHOW_TIME";

    private static volatile MarketTipManager instance;

    public static MarketTipManager getInstance() {
        if (instance == null) {
            synchronized (MarketTipManager.class){
                if (instance == null){
                    instance = new MarketTipManager();
                }
            }
        }
        return instance;
    }

    public void saveShowTime() {
        PreferenceUtil.putLong(SHOW_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Checks run in order. An empty package, a low-end device or the half-sheet switch give false.
     * Never shown, or at least one day since the last show, gives true. Debug with the guide
     * switch on gives true. Otherwise the result is elapsed hours >= 4.
     */
    public boolean shouldShow(String packageName) {
        // 包名为空，不走引导
        if (TextUtils.isEmpty(packageName)) {
            logDebug("包名为空，不走引导");
            return false;
        }
        // 低端设备不走引导
        if (AppUtils2.isLowEndDevice()) {
            logDebug("低端设备，不走引导");
            return false;
        }
        // 开启半页面直接调用不走引导
        if(HalfSheetGoogleMarket.Companion.create().isOpenHalfSheetGoogleMarket()){
            logDebug("后台开启谷歌半页面内嵌安装，不走引导");
            return false;
        }
        // 跳转时间间隔不超过4h 不走引导
        long shouldShow = 4;
        long currentTime = System.currentTimeMillis();
        // A missing key defaults to -1, so a first launch passes the showTime <= 0 check.
        long showTime = PreferenceUtil.getLong(SHOW_TIME_KEY, -1l);
        if(showTime <= 0){
            logDebug("未展示过，可以展示");
            return true;
        }
        // 展示时间超过1天，可以展示
        if(TimeUtil.calculateDifferenceInDays(showTime,currentTime) >= 1){
            logDebug("距离上次展示时长超过一天，可以展示");
            return true;
        }
        // Debug 状态不限制展示
        if(BBHelper.isDebugOrForced() && MarketTipGuide.neverShowAgain){
            return true;
        }
        long diff = currentTime - showTime;
        // toHours truncates, so 3 h 59 min gives 3 and returns false, while 4 h 0 min gives 4 and
        // returns true.
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        logDebug("距离上次展示间隔为：" + hours + "小时");
        return hours >= shouldShow;
    }

}
