package com.ralbetec.jalnoren.baseservice.manager;

import com.jalnoren.utils.BroadcastUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

/**
 * Tells the game platform facts it asks for: the network state ("1" up, "0" down).
 */
public class GlobalPlatformCallbackManager {
    private static final GlobalPlatformCallbackManager INSTANCE = new GlobalPlatformCallbackManager();

    public static GlobalPlatformCallbackManager get() {
        return INSTANCE;
    }

    /**
     * fromGame: the game asked (true) or the home page reports it (false).
     */
    public void postNetStateToGame(boolean fromGame) {
        BroadcastUtil.sendCallback("NETWORK_STATE_CALLBACK", fromGame ? "GAME" : "HOME", NetUtil.isNetActive() ? "1" : "0");
    }
}
