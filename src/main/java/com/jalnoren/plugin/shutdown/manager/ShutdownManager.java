/*
 * Decides whether an exit ad should intercept the user's exit, and launches it. shouldShowExitAd
 * rules out members and the splash no-ad case, then stamps the load time that BaseShutdownActivity
 * reports later. It then requires network access and loaded ad data before handleShutdownData
 * either blocks a repeat or shows the dialog and starts BBWeMediaExitActivity. A true result means
 * the exit was intercepted, and false lets the caller go ahead. showDoubleClickTip handles the
 * fallback press-twice exit.
 */
package com.jalnoren.plugin.shutdown.manager;

import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.app.AppConfig;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugin.shutdown.PluginShutdown;
import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugin.shutdown.activity.BBWeMediaExitActivity;
import com.jalnoren.plugin.shutdown.wemedia.WeMediaDialogManager;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.utils.DebugLog;
import com.jalnoren.utils.PreferenceUtil;
import com.jalnoren.utils.AppUtils2;
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.Date;

import jonathanfinerty.once.Once;

/**
 * 描述：处理退屏逻辑
 */
public class ShutdownManager {

    /**
     * Created lazily in getInstance and shared by all callers.
     */
    private static ShutdownManager instance;
    public static final String TAG = "ShutDown_TAG";

    private void logMessage(String message) {
        DebugLog.logErrorWithTag(TAG, message);
    }

    private boolean handleShutdownData(AdMediaBean adMediaBean) {
        logMessage("handleShutDownData");
        // While an earlier exit screen is still up (isDismiss is false), this returns true, so the
        // exit press is swallowed and no second screen opens.
        if (!isDismissed()) {
            logMessage("dialog已展示 拦截本次操作");
            return true;
        }
        return showWeMediaDialog(adMediaBean);
    }

    public static ShutdownManager getInstance() {
        if (instance == null) {
            synchronized (ShutdownManager.class) {
                if (instance == null) instance = new ShutdownManager();
            }
        }
        return instance;
    }

    private boolean isDismissed() {
        return PluginShutdown.isDismiss;
    }

    /**
     * 显示普通类型的退屏部分
     * true 表示指引 拦截当前点击
     */
    private boolean showNormalShutdownActivity() {
        logMessage("showNormalShutdownActivity");
        // Each false return in this method lets the exit go ahead with no ad.
        if (!NetUtil.isNetActive()) {
            logMessage("没网络 不展示广告退屏");
            return false;
        }
        if (AdRegistry.shutdownAd.isLoaded()) {
            AdMediaBean adMediaBean = AdRegistry.shutdownAd.getData();
            if (adMediaBean == null) {
                logMessage("广告数据为空 不展示广告退屏");
                return false;
            }
            return handleShutdownData(adMediaBean);
        } else {
            logMessage("广告数据未加载 不展示广告退屏");
            return false;
        }
    }

    private boolean showWeMediaDialog(AdMediaBean adMediaBean) {
        logMessage("showBBWeMediaDialog");
        // The dialog is shown before the activity starts. BBWeMediaExitActivity dismisses it in
        // onDestroy.
        WeMediaDialogManager.getInstance().showDialog(adMediaBean);
        try {
            Intent intent = new Intent();
            intent.setClass(App.getInstance().getCurrentActivity(), BBWeMediaExitActivity.class);
            // Tells the activity whether the ad has its own audio. For example, an audio time of 0
            // gives false, so the spoken guide plays.
            intent.putExtra("isPlayAudio", adMediaBean.getAudioTime() > 0);
            AppUtils2.startActivitySafely(intent);
        } catch (Exception e) {
            // A failed launch marks the screen as dismissed so the next exit press is not blocked.
            PluginShutdown.isDismiss = true;
            logMessage("showBBWeMediaDialog 启动失败 " + e.getMessage());
            return false;
        }
        logMessage("showBBWeMediaDialog 启动成功");
        return true;
    }

    // 入口处理
    public boolean shouldShowExitAd() {
        logMessage("showExitGameDialog");
        // 如果用户已经是会员，那么不需要展示任何退屏广告
        if (BBPayHelper.isPaid()) {
            logMessage("会员 不展示退屏广告");
            return false;
        }
        // 闪屏免广告时直接返回 false
        if (AppConfig.isSplashNoAd) {
            logMessage("isSplashNoAd 直接退出");
            return false;
        }

        // BaseShutdownActivity.onCreate reads this back to report how long the screen took to
        // appear.
        PreferenceUtil.putLong("SHUT_DOWN_LOAD", System.currentTimeMillis());

        // 显示常规退屏
        return showNormalShutdownActivity();

    }

    public void showDoubleClickTip() {
        // Posted to the main thread because it shows a toast.
        AppUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                Date lastDone = Once.lastDone("ShutdownexitGame4InternationalApp");
                // A second call within 1500 ms of the last toast exits the app. For example, calls
                // at 0 and 800 ms show a toast and then exit, while calls at 0 and 2000 ms show
                // two toasts, because the second one resets the mark.
                if (lastDone == null || System.currentTimeMillis() - lastDone.getTime() >= 1500) {
                    Once.markDone("ShutdownexitGame4InternationalApp");
                    ToastUtil.showToastShort(AppUtils2.getString(R.string.double_click_tips));
                } else {
                    App.getInstance().exitApp();
                }
            }
        });
    }
}
