package com.jalnoren.cocos2dx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalnoren.plugins.interfaces.Cocos2dxGameModule;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.baseservice.template.BaseGameMainActivity;

/**
 * Stand-in for the game engine's own game pack (module "Cocos2dxPack", part of the engine host,
 * not rebuilt): starts the named game in the stand-in game view of the main screen, which reports
 * it through EngineManager.
 */
public class Cocos2dxPack extends BaseAppModule<Cocos2dxGameModule> implements Cocos2dxGameModule {

    public Cocos2dxPack(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Cocos2dxPack";
    }

    @Override
    protected Cocos2dxGameModule getModuleImpl() {
        return this;
    }

    @Override
    public void startGame(String game) {
        Activity main = BBAppHelper.getMainActivity();
        if (main instanceof BaseGameMainActivity) {
            ((BaseGameMainActivity) main).getEngineView().loadGame(game);
        } else {
            Log.w("Cocos2dxPack", "no game screen for " + game);
        }
    }
}
