/*
 * Gives each engine event a static handler that only writes an info log naming the event and the
 * listener's class. Nothing is passed on or stored.
 */
package com.ralbetec.jalnoren.baseservice.engine;

import android.util.Log;

/**
 * The default handling of each engine event for a listener that hands it on: the event is logged.
 */
public class EngineListenerHelper {
    private static final String TAG = "EngineManager";

    private static void log(EngineListener listener, String event) {
        // An example line reads "onGameLoaded -> " followed by the listener's full class name. The
        // listener must not be null, since its class is read.
        Log.i(TAG, event + " -> " + listener.getClass().getName());
    }

    public static void onEngineStart(EngineListener listener) {
        log(listener, "onEngineStart");
    }

    public static void onInitHomePage(EngineListener listener) {
        log(listener, "initHomePage");
    }

    public static void onGameLoaded(EngineListener listener) {
        log(listener, "onGameLoaded");
    }

    public static void onIntoGame(EngineListener listener) {
        log(listener, "intoGame");
    }

    public static void onGameCompleted(EngineListener listener) {
        log(listener, "onGameCompleted");
    }

    public static void onGoBackToHomePage(EngineListener listener) {
        log(listener, "goBackToHomePage");
    }

    public static void onGameExit(EngineListener listener) {
        log(listener, "onGameExit");
    }
}
