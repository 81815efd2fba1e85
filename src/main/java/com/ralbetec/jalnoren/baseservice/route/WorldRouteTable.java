/*
 * Registers two "world" route actions that bridge callers to `EngineHelper`. `getGameInfo` returns
 * the engine's game config as a success payload. `gameStatus` forwards an integer status type to
 * the engine. `initRouteTable` must run before either action is reachable.
 */
package com.ralbetec.jalnoren.baseservice.route;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.engine.EngineHelper;

public class WorldRouteTable {
    public static void initRouteTable() {
        addAction("getGameInfo", WorldRouteTable::getGameInfo);
        addAction("gameStatus", WorldRouteTable::gameStatus);
    }

    private static void addAction(String action, BBRouteFunction function) {
        BBRoute.addAction("world", action, function);
    }
    /**
     * 获取游戏配置
     */
    public static BBRouteResponse getGameInfo(BBRouteRequest request) {
        // The config is fetched twice: once for this bordered error-level log and once for the
        // response. Each call reads `EngineHelper` separately.
        LogUtil.printBorder().error("gameConfig", "gameConfig:" + EngineHelper.getGameConfig());
        return BBRoute.getRequestSuccess(EngineHelper.getGameConfig());
    }
    /**
     * 通知游戏状态
     */
    public static BBRouteResponse gameStatus(BBRouteRequest request) {
        // A request without "type" reports status 1 to the engine.
        EngineHelper.gameStatus(request.getIntParam("type", 1));
        return BBRoute.getRequestSuccess();
    }
}
