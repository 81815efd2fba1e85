package com.jalnoren.cocos2dx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

/**
 * Stand-in for the game engine host (not rebuilt here): a plain game area with a surface and a
 * label. It reports the engine's events through EngineManager (engine started, game loaded, home
 * page, game started; into game, back to home, exit) and passes the game's protocol strings to
 * EngineMessageManager.
 */
public class GameEngineView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final int engineType;
    private final TextView label;
    private String game;

    public GameEngineView(Context context, int engineType) {
        super(context);
        this.engineType = engineType;
        setBackgroundColor(Color.rgb(24, 96, 160));
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setText("Game engine stand-in");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getEngineType() {
        return engineType;
    }

    public SurfaceView getGameSurfaceView() {
        return surfaceView;
    }

    /**
     * Boots the "game" once the view is on screen.
     */
    public void start() {
        post(() -> {
            EngineManager.onEngineStart();
            EngineManager.onGameLoaded();
            EngineManager.initHomePage();
            EngineManager.onGameStart();
        });
    }

    /**
     * A protocol string sent by the game to the native side; returns the native answer.
     */
    public String callNative(String protocol) {
        return EngineMessageManager.dispatchProtocol(protocol);
    }

    /**
     * The named game is loaded in this view (its name is shown) and the player is in it.
     */
    public void loadGame(String name) {
        game = name;
        label.setText(name);
        enterGame();
    }

    public String getGame() {
        return game;
    }

    public void enterGame() {
        EngineManager.intoGame();
    }

    public void backToHome() {
        EngineManager.goBackToHomePage();
    }

    /**
     * BACK reaches the game on its home page: it leaves.
     */
    public void onBackPressed() {
        EngineManager.onGameExit();
    }
}
