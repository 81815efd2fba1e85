package com.jalnoren.plugins.interfaces;

/**
 * The game-pack module ("Cocos2dxPack"): starts a game inside the engine.
 */
public interface Cocos2dxGameModule {
    void startGame(String game);
}
