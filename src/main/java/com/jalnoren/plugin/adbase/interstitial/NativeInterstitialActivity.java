/*
 * An activity that hosts a native interstitial. It inflates its own layout, asks
 * InterstitialManager to show the ad into it with itself as listener, and forwards pause, resume
 * and destroy to the manager. Closing goes through closeAd, whose flag lets the manager's closeAd
 * run once at most. The back key is ignored while the manager reports the ad as loaded. On
 * destroy, every view under the window's decor view is removed recursively.
 */
package com.jalnoren.plugin.adbase.interstitial;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;

public class NativeInterstitialActivity extends BaseAppActivity implements
        InterstitialListener {

    /**
     * Set by the first closeAd; finish, onBackPressed and onFinish can all reach closeAd, and this
     * flag keeps the manager from being asked to close twice.
     */
    boolean          closing;
    View             contentView;

    @Override protected View initContentView() {
        contentView = View.inflate(this,R.layout.adbase_native_interstitial_view,null);
        return contentView;
    }

    @Override protected void initView() {
        super.initView();
        // Passes this activity both as the host and as the InterstitialListener, so the manager's
        // onFinish callback finishes this activity.
        InterstitialManager.INSTANCE.showInternal(this,this);
    }

    @Override public void finish() {
        InterstitialManager.INSTANCE.logMsg("NativeInterstitialActivity finish");
        // Closes the ad before super.finish, so the manager is told while the activity is still
        // alive.
        closeAd();
        super.finish();
    }

    private void clearDecorView() {
        try {
            Window window = getWindow();
            if (window != null) {
                // peekDecorView returns null instead of creating a decor view, and instanceof
                // rejects null, so a window with no decor view is skipped.
                View decorView = window.peekDecorView();
                if (decorView instanceof ViewGroup) {
                    removeChildViews((ViewGroup) decorView);
                }
            }
        }catch (Exception ignore){
        }
    }

    /**
     * Depth first: each nested group is emptied before its parent's removeAllViews.
     */
    private void removeChildViews(ViewGroup group) {
        final int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                removeChildViews((ViewGroup) child);
            }
        }
        group.removeAllViews();
    }

    @Override public void onBackPressed() {
        // While the manager reports the ad as loaded, back does nothing.
        if (!InterstitialManager.INSTANCE.isLoaded()) {
            closeAd();
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        clearDecorView();
        InterstitialManager.INSTANCE.onDestroy(this);
        super.onDestroy();
    }

    @Override public void onFinish() {
        InterstitialManager.INSTANCE.logMsg("NativeInterstitialActivity onFinish");
        finish();
    }

    @Override public void onPause() {
        // The manager is paused before super.onPause and resumed after super.onResume.
        InterstitialManager.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        InterstitialManager.INSTANCE.onResume(this);
    }

    private void closeAd() {
        if (closing) {
            return;
        }
        closing = true;
        InterstitialManager.INSTANCE.closeAd(this);
    }
}
