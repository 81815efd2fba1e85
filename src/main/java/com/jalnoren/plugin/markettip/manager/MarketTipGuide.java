/*
 * Adds a debug page with two buttons and one switch. The buttons open the portrait and landscape
 * tip screens, passing the literal "appKey" as key, name and channel; because they go through
 * launchMarketTips, each tap also records a new show time. The switch reads and writes
 * neverShowAgain.
 */
package com.jalnoren.plugin.markettip.manager;

import com.jalnoren.plugin.markettip.ui.MarketTipsActivity;
import com.ralbetec.jalnoren.ds.base.DebugSystem;
import com.ralbetec.jalnoren.ds.base.page.GuidePage;
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2;
import com.ralbetec.jalnoren.ds.base.widget.SwitchWidget2;

/**测试引导页面*/
public class MarketTipGuide {
    /**
     * When true, and BBHelper.isDebugOrForced() holds, MarketTipManager.shouldShow skips the
     * four-hour wait and returns true.
     */
    public static boolean neverShowAgain = false;
    public static void showGuide() {
        GuidePage guidePage = new GuidePage("谷歌跳转引导", "谷歌跳转引导") {
            @Override
            public void init() {
                addWidget(new ButtonWidget2("竖屏引导") {
                    @Override
                    public void onClick() {
                        MarketTipsActivity.launchMarketTips(true, "appKey", "appKey", "appKey");
                    }
                });
                addWidget(new ButtonWidget2("横屏引导") {
                    @Override
                    public void onClick() {
                        MarketTipsActivity.launchMarketTips(false, "appKey", "appKey", "appKey");
                    }
                });
                addWidget(new SwitchWidget2("不限展示次数") {
                    @Override
                    public void changeSwitch(boolean value) {
                        neverShowAgain = value;
                    }

                    @Override
                    public boolean getValue() {
                        return neverShowAgain;
                    }
                });
            }
        };
        DebugSystem.getInstance().addPage(guidePage);
    }
}
