/*
 * Hosts the game engine as the app's main activity. onCreate registers the activity in the app
 * config before the base class runs. It then reads launch flags, starts lifecycle tracking, locks
 * the orientation, runs an optional DRM init, and adds an engine listener that passes game load
 * and start on to GameLifecycleTracker. Screen size, ratio and background view come from
 * AutoLayout and GameScreenManager, and padding calls go to the engine's SurfaceView. System bars
 * are hidden again on resume, on focus gain and on visibility changes. The layout workaround is
 * attached to the decor view when the window attaches and cleared when it detaches.
 */
package com.jalnoren.plugin.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.jalnoren.app.AppConfig;
import com.jalnoren.managers.GameLifecycleTracker;
import com.jalnoren.managers.GameScreenManager;
import com.jalnoren.plugins.pao.HuaweiDrmHelper;
import com.jalnoren.utils.deviceutils.DeviceInfo;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.logic.AndroidBug5497Workaround;
import com.ralbetec.jalnoren.baseservice.template.BaseGameMainActivity;
import com.ralbetec.jalnoren.baseservice.template.IGameCallback;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.Map;

public class FrameworkActivity extends BaseGameMainActivity implements IGameCallback {

    /**
     * Intent extra key. Any non-empty string under it marks the activity as launched by a jump,
     * and that launch keeps the back key unconsumed.
     */
    public static final String JUMP_ROTOR_PACKAGE_KEY = "IS_JUMP_ROTOR_PACKAGE";
    /**
     * 是否由跳转拉起
     */
    private boolean jumpRotorLaunched = false;
    /**
     * 特定包名下启用的布局修复
     */
    private AndroidBug5497Workaround bugWorkaround;

    @Override
    protected int getEngineType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that code running during base setup sees this instance in
        // the config.
        App.getConfig().mainActivity = this;

        super.onCreate(savedInstanceState);

        // 特定包名下启用布局修复
        if ("com.kid58.tiyong.characters".equals(App.getConfig().packageName)) {
            bugWorkaround = new AndroidBug5497Workaround();
        }
        // 是否通过跳转拉起，影响返回键处理
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(JUMP_ROTOR_PACKAGE_KEY))) {
            jumpRotorLaunched = true;
        }
        // Tracking is only started when the app config has not been initialized yet.
        if (!AppConfig.initialized) {
            GameLifecycleTracker.instance.start();
        }
        // 锁定屏幕位置（方向）
        lockLandscape();
        // Meta-data flag that defaults to false when absent, so the DRM helper is only initialized
        // when the manifest sets it.
        if (BBHelper.getMetaDataBoolean("IS_HUAWEI_DRM", false)) {
            HuaweiDrmHelper.init();
        }
        EngineManager.addListener(new EngineListener() {
            @Override
            public void onGameLoaded() {
                GameLifecycleTracker.instance.gameLoaded();
            }

            @Override
            public void onGameStart() {
                GameLifecycleTracker.instance.gameStarted();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        // The base handler always runs first, even when the back key ends up being consumed below.
        boolean onInterceptKeyEvent = super.onInterceptKeyEvent(event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only for a normal launch with interceptBackKey set. A jump launch
            // always returns the base result.
            if (!jumpRotorLaunched && App.getConfig().interceptBackKey) {
                return true;
            }
        }
        return onInterceptKeyEvent;
    }

    @Override
    protected int getScreenHeight() {
        return AutoLayout.getScreenHeight();
    }

    @Override
    protected int getScreenWidth() {
        return AutoLayout.getScreenWidth();
    }

    @Override
    protected boolean isScreenVertical() {
        return App.getConfig().vertical;
    }

    @Override
    protected View createBackgroundView(Context context) {
        return GameScreenManager.getInstance().buildBackgroundView(context);
    }

    @Override
    protected float getGameRatio() {
        return GameScreenManager.getInstance().getRatio();
    }

    @Override
    protected float getMinGameRatio() {
        return GameScreenManager.getInstance().getMinRatio();
    }

    @Override
    public boolean showHomePage(boolean jumpRotor, Bundle bundle) {
        // Always reports true and ignores both arguments.
        return true;
    }

    /**
     * Returns 0 when there is no surface view or when reading the padding throws.
     */
    @Override
    public int getLeftPadding() {
        SurfaceView gameSurfaceView = getGameSurfaceView();
        if (gameSurfaceView == null) {
            return 0;
        }

        try {
            return gameSurfaceView.getPaddingLeft();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }


    @Override
    public void setGamePadding(int left, int top, int right, int bottom) {
        SurfaceView gameSurfaceView = getGameSurfaceView();
        if (gameSurfaceView == null) {
            return;
        }

        try {
            gameSurfaceView.setPadding(left, top, right, bottom);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        // Any Throwable from the engine view chain, a null engine view included, is printed and
        // turned into a null return.
        try {
            return getEngineView().getGameSurfaceView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<String, Object> getHomePageShowParams(boolean jumpRotor) {
        return null;
    }

    @Override
    public void hideNavigation() {
        setSystemUiInVisibilityHide();

        // The listener is only installed where DeviceInfo asks for it. It re-hides the bars only
        // when the reported flags equal SYSTEM_UI_FLAG_VISIBLE, which is 0.
        if (DeviceInfo.needsVisibilityListener()) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    onUiVisibilityChanged(visibility);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Tracking stops before super.onPause and starts after super.onResume, so the pair wraps
        // the base lifecycle symmetrically.
        if (ApkUtil.isInternationalApp()) {
            stopIntlTracking();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bars are hidden after super.onResume on every resume, not only on the first.
        hideNavigation();
        if (ApkUtil.isInternationalApp()) {
            startIntlTracking();
        }
    }

    private void startIntlTracking() {
    }

    private void stopIntlTracking() {
    }

    private void onUiVisibilityChanged(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // 系统栏重新显示时再次隐藏
            setSystemUiInVisibilityHide();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On focus gain the bars are hidden before the base handler runs. On focus loss nothing is
        // hidden.
        if (hasFocus) {
            hideNavigation();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void lockLandscape() {
        // Landscape is forced only when the config is not vertical and the device reports
        // landscape-only. Otherwise the orientation is left untouched.
        if (!App.getConfig().vertical && App.getDevice().isLandscapeOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // From API level O onward the receiver is registered with RECEIVER_NOT_EXPORTED. Older
        // levels use the plain overload without flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        // Same version split as the two-argument overload, keeping the permission and scheduler
        // arguments.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, Context.RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Non-null only when onCreate matched the package name.
        if (bugWorkaround != null) {
            bugWorkaround.assist(getWindow().getDecorView());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 停止 UI 监听
        if (bugWorkaround != null) {
            bugWorkaround.clear();
        }
    }
}
