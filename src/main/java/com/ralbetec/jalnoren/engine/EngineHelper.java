package com.ralbetec.jalnoren.engine;

import com.google.gson.JsonObject;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.utils.LanguageUtil;

/**
 * What the game asks of and tells the native side outside the engine events: the game's config,
 * and its status changes (1 started, 2 completed).
 */
public class EngineHelper {

    public static String getGameConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("packageName", BBHelper.getPackageName2());
        config.addProperty("versionName", BBHelper.getVersionName());
        config.addProperty("versionCode", BBHelper.getVersionCode());
        config.addProperty("language", LanguageUtil.getLanguage());
        return config.toString();
    }

    public static void gameStatus(int type) {
        if (type == 1) {
            EngineManager.onGameStart();
        } else if (type == 2) {
            EngineManager.onGameCompleted();
        }
    }
}
