/*
 * Adds a debug page for purchase and remove-ads flows. Its buttons toast the remove-ads and
 * unlock-all status from RemoveAdsConfigHolder, log the global entry config, and open the purchase
 * page or the subscription guide from the current activity with a fixed source route. Three
 * switches read and write preference booleans under fixed keys, each defaulting to false, so their
 * state persists across launches. All logging goes through logInfo under one shared tag.
 */
package com.jalnoren.plugin.removeads.manager;

import androidx.annotation.Nullable;

import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.plugin.removeads.activity.PurchaseActivity;
import com.jalnoren.plugins.pao.PaoSubscriptionManager;
import com.jalnoren.plugins.pao.RemoveAdsConfigHolder;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ds.base.DebugSystem;
import com.ralbetec.jalnoren.ds.base.page.GuidePage;
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2;
import com.ralbetec.jalnoren.ds.base.widget.SwitchWidget2;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.ToastUtil;

/**
 * 去广告调试
 */
public class RemoveAdsDebug {

    /**
     * Shared by every logInfo call and paired with a second tag "V4", so these lines can be
     * filtered together.
     */
    private static final String TAG = "RemoveAds_TAG";

    /**
     * 广告配置打印
     */
    static void printAdConfig() {
        // Package-visible entry that delegates to the private logger, so other classes in this
        // package can print the same config.
        logAdConfig();
    }

    /**
     * 打印全局配置相关
     */
    private static void logAdConfig() {
        try {
            // The config is built fresh on each call; any exception while creating, serializing or
            // logging it is caught and printed, so a debug tap does not crash the app.
            RemoveAdEntryConfigBean config = RemoveAdEntryConfigBean.Companion.create();
            logInfo("全局配置：" + JsonUtil.toJson(config));
            // Each flag counts as shown only when its section exists and reports show; a missing
            // section prints false instead of throwing.
            logInfo("全局配置：是否显示激励：" + (config.getRewardRemoveAd() != null && config.getRewardRemoveAd().isShow()));
            logInfo("全局配置：是否显示解锁全部：" + (config.getUnlockAllDialog() != null && config.getUnlockAllDialog().isShow()));
            logInfo("全局配置：是否显示插屏后引导：" + (config.getInsertAfterDialog() != null && config.getInsertAfterDialog().isShow()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示页面
     */
    public static void showDebugDialog() {
        GuidePage guidePage = new GuidePage("内购弹窗测试") {
            @Override
            public void init() {
                addWidget(new ButtonWidget2("有没有去广告") {
                    @Override
                    public void onButtonClick() {
                        ToastUtil.showToastShort("有没有去广告：" + RemoveAdsConfigHolder.INSTANCE.hasRemovedAds());
                    }
                });
                addWidget(new ButtonWidget2("有没有解锁全部") {
                    @Override
                    public void onButtonClick() {
                        ToastUtil.showToastShort("有没有解锁全部：" + RemoveAdsConfigHolder.INSTANCE.hasUnlockedAll());
                    }
                });
                addWidget(new ButtonWidget2("打印全局配置基本开关信息") {
                    @Override
                    public void onButtonClick() {
                        printAdConfig();
                    }
                });
                addWidget(new ButtonWidget2("去广告弹窗样式") {
                    @Override
                    public void onButtonClick() {
                        // Starts the purchase page from whichever activity is in front, with a
                        // fixed source route pair so the entry point is attributed the same way on
                        // each tap.
                        PurchaseActivity.Companion.start(BBHelper.getCurrentActivity(), new SubscribeSourceRouteBean("家长中心", "首页去广告入口"));
                    }
                });
                addWidget(new ButtonWidget2("订阅引导") {
                    @Override
                    public void onButtonClick() {
                        PaoSubscriptionManager.INSTANCE.openVip(BBHelper.getCurrentActivity(), new SubscribeSourceRouteBean("家长中心", "订阅引导"), false);
                    }
                });
                // Each switch writes its state straight to preferences under its own key and reads
                // it back with default false, so a key that was never written shows as off.
                addWidget(new SwitchWidget2("去广告") {
                    @Override
                    public void changeSwitch(boolean isOpen) {
                        PreferenceUtil.putBoolean("PLUGIN_GOOGLEPLAYNB0_NOAD", isOpen);
                    }

                    @Override
                    public boolean getValue() {
                        return PreferenceUtil.getBoolean("PLUGIN_GOOGLEPLAYNB0_NOAD", false);
                    }
                });
                addWidget(new SwitchWidget2("解锁全部") {
                    @Override
                    public void changeSwitch(boolean isOpen) {
                        PreferenceUtil.putBoolean("plugin_google_purchases_unlock_all", isOpen);
                    }

                    @Override
                    public boolean getValue() {
                        return PreferenceUtil.getBoolean("plugin_google_purchases_unlock_all", false);
                    }
                });
                addWidget(new SwitchWidget2("订阅") {
                    @Override
                    public void changeSwitch(boolean isOpen) {
                        PreferenceUtil.putBoolean("plugin_google_purchases_subscribe_vip", isOpen);
                    }

                    @Override
                    public boolean getValue() {
                        return PreferenceUtil.getBoolean("plugin_google_purchases_subscribe_vip", false);
                    }
                });
            }
        };
        // A new page is built on each call and handed to the debug system.
        DebugSystem.getInstance().addPage(guidePage);
    }


    /**
     * Public so other code can log under the same tags; the message is passed to the logger as is,
     * including null.
     */
    public static void logInfo(@Nullable String msg) {
        LogUtil.addTags(TAG, "V4").log(msg);
    }


}
