/*
 * Strategy for unlock type 1, where a trial needs no ad and no props. canTry only checks that the
 * config is unlocked or still has free plays left, and unlock reports the unlock to the shop
 * callback straight away.
 */
package com.ralbetec.jalnoren.eshop.freetry.imp;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.EshopStateUiBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 正常限免
 * </pre>
 */
public class DirectFreeTryImp extends FreeTryImp {
    public static final String LOG_TAG = "DirectFreeTryImp";
    public EshopStateUiBean stateUi;

    public DirectFreeTryImp(@NotNull GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getUnlockType() {
        return 1;
    }

    @Override
    public boolean supportsTry() {
        return true;
    }

    @Override
    public void unlock(String goodsId, String source, Function1<Boolean, Void> resultCallback) {
        // Unlike the ad and prop strategies, this method does not check the lock state. With a
        // callback present the unlock is always reported and the result is true; without one the
        // result is false.
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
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
        if (!config.isLocked()) {
            return true;
        }
        // Trials run out when used times reach the maximum; for example, a maximum of 2 with 2
        // used gives false and shows a toast.
        if (config.getMaxFreePlay() <= config.getUsedTimes()) {
            EshopLogUtil.e(LOG_TAG, "已经没有试玩次数了");
            ToastUtil.showToastShort(R.string.eshop_txt_free_try_end);
            return false;
        }
        return true;
    }
}
