/*
 * Strategy for goods with no free try. It reports unlock type 0, never allows a try, and so
 * isAvailable is always false.
 */
package com.ralbetec.jalnoren.eshop.freetry.imp;

import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;

import kotlin.jvm.functions.Function1;

/**
 * No free try: the goods has to be bought.
 */
public class NormalFreeTryImp extends FreeTryImp {

    public NormalFreeTryImp(GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getUnlockType() {
        return 0;
    }

    @Override
    public boolean supportsTry() {
        return false;
    }

    @Override
    public boolean canTry(String goodsId) {
        return false;
    }

    @Override
    public void unlock(String goodsId, String source, Function1<Boolean, Void> resultCallback) {
        // Reports failure at once and on the caller's thread; a null callback would throw here.
        resultCallback.invoke(false);
    }
}
