package com.jalnoren.managers;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalnoren.app.App;

/**
 * The game area on the current screen: the game fills the screen, so its ratios are the screen's
 * own (long side / short side), read again on refreshScreen (after a fold or a return to the app).
 */
public class GameScreenManager {
    private static final GameScreenManager INSTANCE = new GameScreenManager();

    private float ratio;

    public static GameScreenManager getInstance() {
        return INSTANCE;
    }

    public void refreshScreen() {
        DisplayMetrics dm = App.getAppContext().getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        ratio = shortSide == 0 ? 0 : (float) longSide / shortSide;
    }

    public float getRatio() {
        if (ratio == 0) {
            refreshScreen();
        }
        return ratio;
    }

    public float getMinRatio() {
        return getRatio();
    }

    /**
     * What shows around the game area.
     */
    public View buildBackgroundView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }
}
