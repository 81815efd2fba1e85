package com.jalnoren.app;

import server.ReplacementServer;

/**
 * The Application under Robolectric (found by its name): the replacement server is started
 * before the app builds its network clients, whichever test runs first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ReplacementServer.get();
        super.onCreate();
    }
}
