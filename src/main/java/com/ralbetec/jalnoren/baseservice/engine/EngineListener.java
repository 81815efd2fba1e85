package com.ralbetec.jalnoren.baseservice.engine;

/**
 * Events of the game engine, told by EngineManager. Each one is optional.
 */
public interface EngineListener {
    default void onEngineStart() {
    }

    default void initHomePage() {
    }

    default void onGameLoaded() {
    }

    default void intoGame() {
    }

    default void onGameStart() {
    }

    default void onGameCompleted() {
    }

    default void goBackToHomePage() {
    }

    default void onGameExit() {
    }
}
