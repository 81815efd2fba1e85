package com.ralbetec.jalnoren.baseservice.bean;

import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The server environment the app talks to: "release", or "debug" for debug builds; a tester's
 * choice (store "env_config", key "env") wins. update() reads it again.
 */
public class EnvConfig {
    private static final EnvConfig INSTANCE = new EnvConfig();
    private volatile String env = "release";

    public static EnvConfig getInstance() {
        return INSTANCE;
    }

    public void update() {
        String chosen = PreferenceStore.getStore("env_config").getString("env", "");
        env = !chosen.isEmpty() ? chosen : BBHelper.isDebugOrForced() ? "debug" : "release";
    }

    public String getEnv() {
        return env;
    }
}
