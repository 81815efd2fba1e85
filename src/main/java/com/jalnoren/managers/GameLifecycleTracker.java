package com.jalnoren.managers;

import android.os.SystemClock;
import android.util.Log;

import com.jalnoren.app.AppConfig;

/**
 * Times the first start of the game in this process: from the main screen to game loaded and game
 * started. Once the game has loaded the app counts as initialized.
 */
public class GameLifecycleTracker {
    public static final GameLifecycleTracker instance = new GameLifecycleTracker();
    private static final String TAG = "GameLifecycle";

    private long startTime;
    private long loadedTime;
    private long startedTime;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        loadedTime = 0;
        startedTime = 0;
    }

    public void gameLoaded() {
        AppConfig.initialized = true;
        if (startTime > 0 && loadedTime == 0) {
            loadedTime = SystemClock.elapsedRealtime();
            Log.i(TAG, "game loaded after " + (loadedTime - startTime) + " ms");
        }
    }

    public void gameStarted() {
        if (startTime > 0 && startedTime == 0) {
            startedTime = SystemClock.elapsedRealtime();
            Log.i(TAG, "game started after " + (startedTime - startTime) + " ms");
        }
    }

    /**
     * Milliseconds from start to game started; -1 while not started.
     */
    public long getStartDuration() {
        return startedTime == 0 ? -1 : startedTime - startTime;
    }
}
