package com.jalnoren.plugin.rate.game;

import com.google.gson.JsonObject;
import com.jalnoren.utils.GameCallbackManager;

/**
 * Hands the result of a rating or feedback the game asked for back to the game.
 */
public class RateReporter {
    public static String buildResult(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        return result.toString();
    }

    public static void reportResult(String act, String obj, String result) {
        if (act == null && obj == null) {
            return;
        }
        GameCallbackManager.gameCallback(act, obj, result);
    }
}
