package com.jalnoren.utils;

/**
 * Callbacks from native features (pay, unlock...) to the game.
 */
public class GameCallbackManager {

    public static void gameCallback(String callback, String key, String value) {
        BroadcastUtil.sendCallback(callback, key, value);
    }
}
