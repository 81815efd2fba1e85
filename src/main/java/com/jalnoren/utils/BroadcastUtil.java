package com.jalnoren.utils;

import android.content.Intent;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Sends events and callbacks to the game side as broadcasts inside this package: the action is the
 * event name, the extras its key/value pairs. The engine host listens for them.
 */
public class BroadcastUtil {

    private static void broadcast(String action, String... keyValues) {
        if (BBHelper.getContext() == null) return;
        Intent intent = new Intent(action);
        intent.setPackage(BBHelper.getContext().getPackageName());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        LogUtil.d("BroadcastUtil", action);
        BBHelper.getContext().sendBroadcast(intent);
    }

    public static void send(String action, String key, String value) {
        broadcast(action, key, value);
    }

    public static void sendBroadcast(String action, String key, String value) {
        broadcast(action, key, value);
    }

    public static void sendEvent(String event) {
        broadcast(event);
    }

    public static void sendEventWithParam(String event, String key, String value) {
        broadcast(event, key, value);
    }

    public static void sendSimpleCallback(String callback) {
        broadcast(callback);
    }

    public static void sendCallback(String callback, String key, String value) {
        broadcast(callback, key, value);
    }

    /**
     * A game's callback: action GAME_CALLBACK_&lt;gameId&gt; with the JSON as RESULT (and EXTRA).
     */
    public static void sendGameCallback(String gameId, String json) {
        broadcast("GAME_CALLBACK_" + gameId, "RESULT", json);
    }

    public static void sendGameCallback(String gameId, String json, String extra) {
        broadcast("GAME_CALLBACK_" + gameId, "RESULT", json, "EXTRA", extra);
    }
}
