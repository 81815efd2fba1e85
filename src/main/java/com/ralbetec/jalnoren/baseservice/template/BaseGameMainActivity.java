/*
 * Builds the home-page screen as a FrameLayout: an optional full-size background under a centred
 * GameEngineView sized from the subclass's screen size and ratio limits. onCreate sets the
 * content, shows the startup view, hides the system bars, tells the modules the home page was
 * created, runs the start sequence and only then starts the engine. Each lifecycle, window and
 * permission callback is forwarded to AppModuleManager. The back key reaches the engine only when
 * no module consumes it.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnoren.cocos2dx.GameEngineView;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizStartupView;

/**
 * The game main screen (the home page): the engine's view over a background, sized to the game's
 * ratio, with the home page lifecycle handed to the modules.
 */
public abstract class BaseGameMainActivity extends BaseGameActivity {

    private GameEngineView engineView;
    private boolean shown;

    protected abstract int getEngineType();

    protected abstract int getScreenWidth();

    protected abstract int getScreenHeight();

    protected abstract boolean isScreenVertical();

    protected abstract View createBackgroundView(Context context);

    /**
     * The widest game area (long side / short side); 0 for no limit.
     */
    protected abstract float getGameRatio();

    /**
     * The narrowest game area; 0 for no limit.
     */
    protected abstract float getMinGameRatio();

    /**
     * True eats the key before the screen handles it.
     */
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        return false;
    }

    public GameEngineView getEngineView() {
        return engineView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background is added first so that the engine view, added second, draws on top of it.
        FrameLayout root = new FrameLayout(this);
        View background = createBackgroundView(this);
        if (background != null) {
            root.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        engineView = new GameEngineView(this, getEngineType());
        root.addView(engineView, gameLayoutParams());
        setContentView(root);
        BizStartupView.getInstance().showStartupView(this);
        setSystemUiInVisibilityHide();
        AppModuleManager.get().onHomePageCreate(this, savedInstanceState);
        // Order matters here: modules get onHomePageCreate before the start sequence runs, and the
        // engine starts last, once its view is part of the content.
        StartProcessManager.getInstance().start(this, getIntent().getExtras());
        engineView.start();
    }

    private FrameLayout.LayoutParams gameLayoutParams() {
        int w = getScreenWidth();
        int h = getScreenHeight();
        // A size that is zero or negative means no design size is known, so the engine fills the
        // screen.
        if (w <= 0 || h <= 0) {
            return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // Working with long over short side makes the limits independent of orientation.
        float longSide = Math.max(w, h);
        float shortSide = Math.min(w, h);
        float max = getGameRatio();
        float min = getMinGameRatio();
        // Only one limit can apply, because the min check sits in the else branch. For example,
        // 1080x2400 with max 2.0 gives 2.22 > 2.0, so longSide becomes 2160. With min 1.5,
        // 1080x1440 gives 1.33 < 1.5, so shortSide becomes 1440 / 1.5 = 960.
        if (max > 0 && longSide / shortSide > max) {
            longSide = shortSide * max;
        } else if (min > 0 && longSide / shortSide < min) {
            shortSide = longSide / min;
        }
        // Portrait puts the short side across and landscape the long side, so the first example
        // becomes a centred 1080x2160 area in portrait.
        int gw = Math.round(isScreenVertical() ? shortSide : longSide);
        int gh = Math.round(isScreenVertical() ? longSide : shortSide);
        return new FrameLayout.LayoutParams(gw, gh, Gravity.CENTER);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events pass through here before onBackPressed, so intercepting the back key here
        // also bypasses the modules' back handling.
        if (onInterceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Modules are asked first, and a true from AppModuleManager keeps the press away from the
        // engine. super.onBackPressed is never called, so this method does not finish the
        // activity.
        if (!AppModuleManager.get().onHomePageBackPressed()) {
            engineView.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppModuleManager.get().onHomePageStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppModuleManager.get().onHomePageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppModuleManager.get().onHomePagePause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppModuleManager.get().onHomePageStop(this);
    }

    @Override
    protected void onDestroy() {
        // Modules are told of destruction only after the activity's own teardown has run.
        super.onDestroy();
        AppModuleManager.get().onHomePageDestroy(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppModuleManager.get().onHomePageAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppModuleManager.get().onHomePageDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Passes true on the first focus gain only; shown then stays true for this activity
            // instance, so any later regain of focus passes false.
            AppModuleManager.get().onHomePageShow(!shown);
            shown = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppModuleManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
