/*
 * Base of the free-try strategies. Subclasses supply four decisions, and this class maps the
 * FreeTryService and FreeTryState calls onto them. The config may be null, and then
 * hasFreeTryRecord and isAvailable both report false.
 */
package com.ralbetec.jalnoren.eshop.freetry.imp;

import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;

import kotlin.jvm.functions.Function1;

/**
 * Base of the free-try strategies: each one says whether the goods can be tried and unlocks it.
 */
public abstract class FreeTryImp implements FreeTryService,
        com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryState {
    public final GameFreeConfigBean config;

    public FreeTryImp(GameFreeConfigBean config) {
        this.config = config;
    }

    public abstract int getUnlockType();

    public abstract boolean supportsTry();

    public abstract boolean canTry(String goodsId);

    public abstract void unlock(String goodsId, String source, Function1<Boolean, Void> resultCallback);

    public boolean canUnlockByProps() {
        return false;
    }

    @Override
    public boolean isFreeTryEnabled() {
        return supportsTry();
    }

    @Override
    public boolean hasFreeTryRecord() {
        // A record exists once usedTimes is above 0; a null config counts as having no record.
        return config != null && config.getUsedTimes() > 0;
    }

    @Override
    public int getFreeTryState() {
        return supportsTry() ? FreeTryState.STATE_READY : FreeTryState.STATE_NONE;
    }

    @Override
    public boolean isFreeTryAllowed(String goodsId) {
        return canTry(goodsId);
    }

    @Override
    public void requestFreeTry(String goodsId, String parentId, Function1<Boolean, Void> callback) {
        unlock(goodsId, parentId, callback);
    }

    @Override
    public int getTryType() {
        return getUnlockType();
    }

    @Override
    public boolean isAvailable() {
        // If the config is unlocked, a try is available whenever the strategy supports tries. If
        // it is locked, a try is available only while tries remain: maxFreePlay 3 with usedTimes 2
        // is available, but 3 with 3 is not.
        return supportsTry() && config != null
                && (!config.isLocked() || config.getMaxFreePlay() > config.getUsedTimes());
    }
}
