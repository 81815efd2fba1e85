/*
 * Fans each engine and game stage event out to every registered listener, in registration order,
 * on the calling thread. The listeners live in one static list shared by the whole process.
 */
package com.ralbetec.jalnoren.baseservice.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the engine's events to every listener, in the order they were added.
 */
public class EngineManager {
    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being dispatched;
     * the running loop keeps its snapshot, so a listener added mid-dispatch first hears the next
     * event.
     */
    private static final List<EngineListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Null and a listener already present (by equals) are ignored, so each listener hears each
     * event once.
     */
    public static void addListener(EngineListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(EngineListener listener) {
        listeners.remove(listener);
    }

    public static void onEngineStart() {
        // An exception thrown by one listener stops the dispatch to the listeners after it.
        for (EngineListener l : listeners) l.onEngineStart();
    }

    public static void initHomePage() {
        for (EngineListener l : listeners) l.initHomePage();
    }

    public static void onGameLoaded() {
        for (EngineListener l : listeners) l.onGameLoaded();
    }

    public static void intoGame() {
        for (EngineListener l : listeners) l.intoGame();
    }

    public static void onGameStart() {
        for (EngineListener l : listeners) l.onGameStart();
    }

    public static void onGameCompleted() {
        for (EngineListener l : listeners) l.onGameCompleted();
    }

    public static void goBackToHomePage() {
        for (EngineListener l : listeners) l.goBackToHomePage();
    }

    public static void onGameExit() {
        for (EngineListener l : listeners) l.onGameExit();
    }
}
