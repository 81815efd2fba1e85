package com.jalnoren.managers;

/**
 * Whether a game is running on the home page (set on game start, cleared on every home page
 * resume).
 */
public class GameStateManager {
    private static final GameStateManager INSTANCE = new GameStateManager();
    private volatile boolean gameStarted;

    public static GameStateManager getInstance() {
        return INSTANCE;
    }

    public void setGameStarted(boolean started) {
        gameStarted = started;
    }

    public boolean isGameStarted() {
        return gameStarted;
    }
}
