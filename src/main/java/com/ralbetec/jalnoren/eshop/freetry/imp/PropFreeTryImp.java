/*
 * Strategy for unlock type 3, where a locked item opens when the player holds enough props. The
 * owned count comes from the FreeTryManager singleton, so it must be set there before these checks
 * mean anything. Each check compares that count with the config's required number.
 */
package com.ralbetec.jalnoren.eshop.freetry.imp;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.EshopStateUiBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

/**
 * <pre>
 * desc   : 道具限免
 * </pre>
 */
public class PropFreeTryImp extends FreeTryImp {
    public static final String LOG_TAG = "PropFreeTryImp";
    public EshopStateUiBean stateUi;

    public PropFreeTryImp(GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getUnlockType() {
        return 3;
    }

    @Override
    public boolean canUnlockByProps() {
        // True only when the item is locked and the owned count covers the need: 3 owned with 3
        // needed passes, while 2 owned fails.
        int ownedProps = FreeTryManager.getInstance().getOwnedProps();
        return ownedProps >= config.getNeedPropsNum() && config.isLocked();
    }

    @Override
    public boolean supportsTry() {
        return true;
    }

    @Override
    public void unlock(String goodsId, String source, Function1<Boolean, Void> resultCallback) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            resultCallback.invoke(false);
            return;
        }
        // An unlocked config is reported without checking props. A locked one needs owned props at
        // least equal to the required number; otherwise the result is false and nothing is
        // reported.
        if (!config.isLocked()) {
            callback.gameCallback(EshopUnlockBean.create(config, source));
            resultCallback.invoke(true);
            return;
        }
        int ownedProps = FreeTryManager.getInstance().getOwnedProps();
        if (config.getNeedPropsNum() > ownedProps) {
            resultCallback.invoke(false);
            return;
        }
        callback.gameCallback(EshopUnlockBean.create(config, source));
        resultCallback.invoke(true);

    }

    @Override
    public boolean canTry(String goodsId) {
        if (config == null) {
            return false;
        }
        boolean isOwned = false;
        int ownedProps = FreeTryManager.getInstance().getOwnedProps();
        if (ownedProps >= config.getNeedPropsNum()) {
            isOwned = true;
        }
        // The checks run in order. An unlocked item passes first, then an exhausted trial count
        // fails with its toast, then too few props fails with its own toast. So an unlocked item
        // passes even with no props.
        if (!config.isLocked()) {
            return true;
        }
        if (config.getMaxFreePlay() <= config.getUsedTimes()) {
            EshopLogUtil.e(LOG_TAG, "已经没有试玩次数了");
            ToastUtil.showToastShort(R.string.eshop_txt_free_try_end);
            return false;
        }
        if (!isOwned) {
            ToastUtil.showToastShort(R.string.eshop_insufficient_prop);
            return false;
        }
        return true;
    }
}
