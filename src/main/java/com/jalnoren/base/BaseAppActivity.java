package com.jalnoren.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.baseservice.ScreenFoldManager;

/**
 * Base of the app's own screens: locks the app's orientation, hides the system bars, then builds
 * the screen in the order extras, content view, data, views, listeners, then loads its content.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    private boolean folded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenRotation();
        hideNavigation();
        ScreenFoldManager.INSTANCE.onConfigurationChanged(getResources().getConfiguration());
        folded = ScreenFoldManager.INSTANCE.isFolded();
        initExtra();
        View contentView = initContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
        initData();
        initView();
        initListeners();
        load();
    }

    protected abstract View initContentView();

    protected void initExtra() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * Starts loading the screen's content once it is built.
     */
    protected void load() {
    }

    protected void setScreenRotation() {
        applyOrientation();
    }

    /**
     * The app's orientation, as the launcher has it.
     */
    protected void applyOrientation() {
        setRequestedOrientation(App.getConfig().vertical
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    protected void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Whether this screen rearranges itself on a fold change (then onFoldChange is called).
     */
    public boolean isAdaptFold() {
        return false;
    }

    public void onFoldChange(boolean isFold) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenFoldManager.INSTANCE.onConfigurationChanged(newConfig);
        if (folded != ScreenFoldManager.INSTANCE.isFolded()) {
            folded = !folded;
            if (isAdaptFold()) {
                onFoldChange(folded);
            }
        }
    }
}
