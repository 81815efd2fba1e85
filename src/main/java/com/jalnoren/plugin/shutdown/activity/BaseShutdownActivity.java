/*
 * Base class for the exit screens. It records how long the screen took to load, turns setup
 * failures into a finish plus an exit tip, and sets PluginShutdown.isDismiss whenever the screen
 * closes; ShutdownManager checks that flag before showing another exit screen. Subclasses supply
 * the layout through initContentView and close through dismissShutdown or dismissBeforeFinish.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.managers.AppManagerHelper;
import com.jalnoren.plugin.shutdown.PluginShutdown;
import com.jalnoren.plugin.shutdown.analysis.ShutdownAnalytics;
import com.jalnoren.plugin.shutdown.manager.ShutdownManager;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.DebugLog;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizTimer;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.SoundUtil;

public class BaseShutdownActivity extends BaseAppActivity {


    protected void handleError(String errorMsg) {
        // 发送错误
        final String eventName = "N3B898D84_2D37_1F3F_3DD1_7228629173B8";
        // The error message is appended to a fixed prefix so the recorded event shows which screen
        // failed.
        AnalysisManager.recordEvent(eventName, "shutdown_activity_" + errorMsg);
        finish();
        // 界面不能用，那么需要弹toast处理
        ShutdownManager.getInstance().showDoubleClickTip();
    }


    public void closeAd(boolean isReport) {
        AdRegistry.shutdownAd.close(App.getInstance(), isReport);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after every finish so ShutdownManager treats the exit screen as gone and may open it
        // again.
        PluginShutdown.isDismiss = true;
    }

    protected void stopTimers() {
        BizTimer.getInstance().stopTime();
        // This ends the whole app, not just this screen.
        App.getInstance().exitApp();
    }

    protected void dismissBeforeFinish() {
        // 按钮行为的退出执行退出动作
        ShutdownAnalytics.report();
        // Passes false so finish is not called here; stopTimers then exits the app.
        dismissShutdown(false);
        stopTimers();
    }

    @Override
    protected View initContentView() {
        return null;
    }

    @Override
    public boolean isAdaptFold() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without launch data the process is killed at once, and no timing event is sent.
            if (App.getInstance().launchData == null) {
                // 启动数据丢失时结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }

            // ShutdownManager.shouldShowExitAd stamps this start time just before launch. The gap
            // is put into a bucket: for example, 1500 ms falls in "1-2s", and exactly 500 ms falls
            // in "0-0.5s".
            long startTime = PreferenceUtil.getLong("SHUT_DOWN_LOAD", 0);
            long endTime = System.currentTimeMillis();
            // No event is sent when the current clock reads at or before the stored stamp.
            if (endTime > startTime) {
                long distTime = endTime - startTime;
                String timeSpace;
                if (distTime <= 500) {
                    timeSpace = "0-0.5s";
                } else if (distTime <= 1000) {
                    timeSpace = "0.6-1s";
                } else if (distTime <= 2000) {
                    timeSpace = "1-2s";
                } else if (distTime <= 3000) {
                    timeSpace = "2-3s";
                } else if (distTime <= 4000) {
                    timeSpace = "3-4s";
                } else {
                    timeSpace = "4s以上";
                }
                UmengAnalytics.get().sendEventWithMap("B31831BAB1CD0EA81E12D71A12B7FC59", NetUtil.getNetString(),
                        timeSpace);
            }
        } catch (Exception e) {
            handleError(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdRegistry.shutdownAd.close(App.getInstance(), false);

    }

    @Override
    public void onFoldChange(boolean isFold) {
        // Any fold change closes the screen.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sound effects, such as the guide prompt, are released whenever the screen stops.
        SoundUtil.get().releaseEffect();
    }

    protected void dismissShutdown(boolean isFinish) {
        // Resets shared app state and marks the screen dismissed even when isFinish is false, as
        // it is when called from dismissBeforeFinish.
        AppManagerHelper.resetState();
        PluginShutdown.isDismiss = true;
        SoundUtil.get().releaseEffect();
        if (isFinish) {
            finish();
        }
        DebugLog.logError("adExitDialog dismiss");
    }
}
