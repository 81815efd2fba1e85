/*
 * Puts a full-screen cover that shows the app's label over the activity's content, and takes it
 * off later. Only a weak reference to the cover is kept, so this singleton does not keep the
 * activity's views alive. isShowing turns false once the cover is collected or detached.
 */
package com.ralbetec.jalnoren.baseservice.plugins.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The start-up cover over the game screen while the game loads; removed once the home page is up
 * or a game is entered.
 */
public class BizStartupView {
    private static final BizStartupView INSTANCE = new BizStartupView();
    private WeakReference<View> startupView = new WeakReference<>(null);

    public static BizStartupView getInstance() {
        return INSTANCE;
    }

    public void showStartupView(Activity activity) {
        TextView cover = new TextView(activity);
        cover.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        cover.setTextColor(Color.WHITE);
        cover.setTextSize(32);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(Color.rgb(255, 140, 0));
        // The cover is clickable so that touches stop at it and do not reach the views beneath.
        cover.setClickable(true);
        activity.addContentView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startupView = new WeakReference<>(cover);
    }

    public boolean isShowing() {
        View view = startupView.get();
        return view != null && view.getParent() != null;
    }

    public void removeStartupView() {
        View view = startupView.get();
        // A cover that is already detached, or whose parent is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The reference is cleared even when nothing was removed, so isShowing reads false
        // afterwards.
        startupView = new WeakReference<>(null);
    }
}
