/*
 * Implements the ad-based trial. canTry plays a rewarded video and subscribes to the reward result
 * event. While the config is locked, unlock stores the goods id, source and result callback. The
 * event handler later reports the unlock and fires that stored callback. Because these calls share
 * the pending fields, the result only reaches a caller whose unlock ran before the event arrived.
 * Each subscription handles a single event and then clears itself.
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
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <pre>
 * desc   : 广告限免
 * </pre>
 */
public class AdFreeTryImp extends FreeTryImp {
    public static final String LOG_TAG = "AdFreeTryImp";
    /**
     * Non-null while a reward result is awaited; subscribeReward uses it to avoid registering
     * twice.
     */
    public Subscription rewardSubscription;
    /**
     * The pending unlock request, set by unlock and cleared after it is invoked once.
     */
    public Function1<Boolean, Void> resultCallback; //解锁结果回调
    public String goodsId;
    public String source;
    public EshopStateUiBean stateUi;

    public AdFreeTryImp(@NotNull GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getUnlockType() {
        return 2;
    }

    @Override
    public boolean supportsTry() {
        return true;
    }

    //订阅广告奖励结果
    public final void subscribeReward() {
        if (rewardSubscription != null) {
            return;
        }
        rewardSubscription = RxBus.get().register("TAG_KEY_REWARD_RESULT", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    //监听广告的完成状态
                    @Override
                    public void onNext(Boolean isComplete) {
                        //回到初始状态
                        if (resultCallback != null) {
                            // An unlock is reported only for a completed video with a shop
                            // callback present. The config is looked up again by the stored goods
                            // id, the next video is preloaded, and the pending id and source are
                            // reset.
                            ShopCallback callback = ShopManager.INSTANCE.getCallback();
                            if (callback != null && isComplete) {
                                GameFreeConfigBean lastConfig = FreeTryManager.getInstance().findConfig(goodsId);
                                callback.preloadRewardVideo();
                                callback.gameCallback(EshopUnlockBean.create(lastConfig, source));
                                goodsId = "";
                                source = "";
                            }
                            // The caller always hears the result, true or false. The pending
                            // callback is then dropped so one event cannot answer twice.
                            resultCallback.invoke(isComplete);
                            resultCallback = null;
                        }
                        //保证下一次还能继续订阅得到
                        try {
                            rewardSubscription.unsubscribe();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            rewardSubscription = null;
                        }
                    }
                });
    }

    @Override
    public void unlock(String goodsId, String source, Function1<Boolean, Void> resultCallback) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            resultCallback.invoke(false);
            return;
        }
        // An already unlocked config is reported at once with no ad. A locked one only records the
        // request and waits for the reward event.
        if (!config.isLocked()) {
            callback.gameCallback(EshopUnlockBean.create(config, source));
            resultCallback.invoke(true);
            return;
        }
        this.goodsId = goodsId;
        this.resultCallback = resultCallback; //回调赋值
        this.source = source;
    }

    @Override
    public boolean canTry(String goodsId) {
        if (!config.isLocked()) {
            return true;
        }
        //是否用完了试玩次数
        if (config.getMaxFreePlay() <= config.getUsedTimes()) {
            EshopLogUtil.e(LOG_TAG, "已经没有试玩次数了");
            ToastUtil.showToastShort(R.string.eshop_txt_free_try_end);
            return false;
        }
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            return false;
        }
        // Returns true only when a reward ad was ready and shown. With no loaded ad it returns
        // false without a toast.
        if (callback.isRewardLoad()) {
            callback.showRewordVideo(false, false);
            EshopLogUtil.e(LOG_TAG, "播放激励广告");
            subscribeReward();
            return true;
        }
        return false;
    }
}
