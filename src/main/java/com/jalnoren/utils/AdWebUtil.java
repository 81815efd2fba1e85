/*
 * Opens an ad link after two gates: a click-time lock that drops repeated taps, then a network
 * check that shows a toast and stops when offline. If both pass, openType "1" tries the external
 * browser and falls back to the in-app web view on any exception. Any other value goes straight to
 * the in-app web view.
 */
package com.jalnoren.utils;

import com.jalnoren.R;
import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.utils.ClickUtils;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

/**
 * 广告链接跳转工具类。
 */
public class AdWebUtil extends BusinessAdUtil {

    /**
     * 打开广告链接。
     *
     * @param tittle      页面标题
     * @param url         页面链接
     * @param type        未使用
     * @param page        未使用
     * @param openType    打开方式，"1" 表示使用外部浏览器
     * @param hasBanner   是否需要 Banner
     * @param newTask     是否需要启动新任务，为 false 时不传标题
     * @param hasShareBtn 是否有分享按钮
     * @param shareType   分享类型
     */
    public static void openUrl(String tittle, String url,
                               String type, String page,
                               String openType, boolean hasBanner, boolean newTask,
                               boolean hasShareBtn, int shareType) {
        //点击锁，避免重复点击时出现频繁新页面跳转
        long currentTime = System.currentTimeMillis();
        // A locked click returns before the time is stored, so lastTime keeps the earlier accepted
        // click.
        if (ClickUtils.clickLock(currentTime)) {
            return;
        }
        ClickUtils.lastTime = currentTime;

        // The click time is already recorded here even if the network check then stops the call.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(AppUtils2.getString(R.string.bb_network_error));
            return;
        }
        if ("1".equals(openType)) {
            //跳转外部浏览器，失败时使用内置网页
            try {
                // On failure the fallback keeps the given title even when newTask is false.
                ApkUtil.openBrowser(url, 0);
            } catch (Exception e) {
                BaseUnifyWebViewActivity.startWebView(App.getInstance().currentActivity,
                        !hasBanner, url, tittle, hasShareBtn, newTask, shareType);
            }
        } else {
            // Only this branch blanks the title, so newTask=false opens the web view with "".
            if (!newTask) {
                tittle = "";
            }
            // hasBanner is passed negated, so that argument is true when no banner is wanted.
            BaseUnifyWebViewActivity.startWebView(App.getInstance().currentActivity,
                    !hasBanner, url, tittle, hasShareBtn, newTask, shareType);
        }
    }
}
