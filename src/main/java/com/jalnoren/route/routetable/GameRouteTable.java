/*
 * Registers a single route, game/openGame. It reads the params value as the game to start, looks
 * up the module registered as Cocos2dxPack, starts that game and reports success. A missing params
 * value becomes an empty string, which is still passed to startGame.
 */
package com.jalnoren.route.routetable;

import com.jalnoren.plugins.interfaces.Cocos2dxGameModule;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

public class GameRouteTable {

    public static void registerRoutes() {
        addAction("openGame", GameRouteTable::openGame);
    }

    private static void addAction(String actionName, BBRouteFunction function) {
        BBRoute.addAction("game", actionName, function);
    }


    public static BBRouteResponse openGame(BBRouteRequest request) {
        String game = request.getStringParam("params", "");
        Cocos2dxGameModule gameModule = AppModuleManager.get()
                .getModule("Cocos2dxPack", Cocos2dxGameModule.class);
        gameModule.startGame(game);
        return BBRoute.getRequestSuccess();
    }
}
