package com.ralbetec.jalnoren.baseservice.template;

import android.os.Bundle;
import android.view.SurfaceView;

import java.util.Map;

/**
 * What the game main screen offers the engine: home page display, game padding and surface,
 * hiding the navigation.
 */
public interface IGameCallback {
    boolean showHomePage(boolean jumpRotor, Bundle bundle);

    int getLeftPadding();

    void setGamePadding(int left, int top, int right, int bottom);

    SurfaceView getGameSurfaceView();

    Map<String, Object> getHomePageShowParams(boolean jumpRotor);

    void hideNavigation();
}
