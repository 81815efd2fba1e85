/*
 * Handles user actions from the shop home page (item taps, pay buttons, the footer and the link
 * buttons) and sends each one to analytics, the click sound, the pay manager, the free-try service
 * or the host app's callback. onPayClick is the central path: it maps a numeric goods state to an
 * unlock, a payment, a version warning or a free trial, and closes the page after a successful
 * unlock. startPay produces that state, returning 5 for a version mismatch and otherwise the pay
 * manager's resolved type. The host callback is read once when the object is built, and the page
 * activity is held through a weak reference set by setActivity.
 */
package com.ralbetec.jalnoren.eshop.page.shop;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;
import com.ralbetec.jalnoren.eshop.manager.SoundManager;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * 处理模板库事件回调详细实现
 */
public class UiCallbackImpl implements GoodsActionListener {
    public static volatile UiCallbackImpl instance;
    public static final String logTag = "UiCallbackImp";
    /**
     * Set to true on every successful unlock path in onPayClick, including the asynchronous
     * free-trial success; no path here sets it back to false.
     */
    public boolean unlocked;
    /**
     * Must be filled in through setActivity before the pay, record or link actions run, because
     * those actions call activityRef.get() on it directly.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Captured once when the object is built, so a callback registered with ShopManager afterwards
     * is not seen here; every use checks it for null.
     */
    public final ShopCallback callback = ShopManager.INSTANCE.getCallback();

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onLoginRequired() {
        EshopPayManager.getInstance().subscribe("矩阵商城_导航栏");
    }

    @Override
    public void onGoodsClick(@NonNull GoodsData data) {
        // The fast-double-click guard drops repeated taps, so the analytics events, the sound and
        // the protocol open each fire once per tap.
        if (!CommonUtil.isFastDoubleClick()) {
            SharjahEventManager.get().recordHomeItemClick(data.getClickEvent("图片"));
            EshopAioManager.recordHomeItemClick(data.getAioInfo(),"图片");
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            if (callback != null) {
                String id = data.getId();
                // 商品页协议不在此处打开
                if (!id.contains("openGoodsPage")) {
                    callback.openProtocol(id, 1, 0);
                }
            }
        }
    }

    @Override
    public void onFootClick() {
        //运营表现性页面关闭事件
        SharjahEventManager.get().recordHomeItemClickFeedback(new SharjahEvent(null, null, null,
               null, "关闭页面", null, null, null,
               null, null, null, null,
               null));
        EshopAioManager.recordHomeItemClickFeedback(null,"关闭页面");
        // Finishes whichever activity BBHelper reports as current, not the one held in
        // activityRef.
        Activity activity = BBHelper.getCurrentActivity();
        activity.finish();
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void onGoodsDetail(@NonNull String goodsId, @NonNull String moduleId, @NonNull View view) {

    }

    @Override
    public boolean canPurchase() {
        return false;
    }

    /**
     * Records the tap, then branches on state: 1 and the default case record their feedback label
     * and go to onGoodsDetail, while 5 only records the mismatch and shows the version toast.
     * onGoodsDetail is skipped when no view is passed.
     */
    @Override
    public void onItemAction(int state, @NonNull String btnState, @NonNull GoodsData goodsData, @Nullable View view) {
        SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
        SharjahEventManager.get().recordHomeItemClick(goodsData.getClickEvent("图片"));
        EshopAioManager.recordHomeItemClick(goodsData.getAioInfo(),"图片");
        switch (state) {
            //限免
            case 1: {
                EshopAioManager.recordHomeItemClickFeedback(goodsData.getAioInfo(),"限免");
                SharjahEventManager.get().recordHomeItemClickFeedback(goodsData.getClickFeedbackAction("限免"));
                if (view != null){
                    onGoodsDetail(goodsData.getGoodsId(), goodsData.getModuleId(), view);
                }
                break;
            }
            //版本不匹配
            case 5:
                EshopAioManager.recordHomeItemClickFeedback(goodsData.getAioInfo(),"商品版本不匹配");
                SharjahEventManager.get().recordHomeItemClickFeedback(goodsData.getClickFeedbackAction("商品版本不匹配"));
                ToastUtil.showToastShort(R.string.eshop_version_error);
                break;
            default:
                EshopAioManager.recordHomeItemClickFeedback(goodsData.getAioInfo(),"进入详情");
                SharjahEventManager.get().recordHomeItemClickFeedback(goodsData.getClickFeedbackAction("进入详情"));
                if (view != null){
                    onGoodsDetail(goodsData.getGoodsId(), goodsData.getModuleId(), view);
                }
                break;
        }
    }


    /**
     * Every branch needs goods to be non-null; with null goods only the log line runs. States 1 to
     * 3 unlock through callback.gameCallback and close the page, 4 and 7 to 10 open payment, 5
     * warns about the version, 6 attempts a free trial, and any other value is logged as an
     * unknown state.
     */
    @Override
    public void onPayClick(@NonNull View view, int state, @Nullable EshopPayDataBean payData, @Nullable String moduleId, @Nullable GoodsData goods, @NonNull String btnState, @NonNull String goodsState) {
        EshopLogUtil.test(logTag, "onGoodsPayButtonClick() called with: state = [" + state + "], payDataBean = [" + payData + "], moduleId = [" + moduleId + "], goods = [" + goods + "], btnState = [" + btnState + "], goodsState = [" + goodsState + "]");
        if (goods != null){
            SharjahEvent event = SharjahEvent.CREATE.clickV2(
                    goods.getGoodsId(),
                    goods.getGoodsName(),
                    goods.getStyle(),
                    "按钮",
                    goodsState,
                    btnState,
                    goods.getLocalProductPlace()
            );
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            SharjahEventManager.get().recordHomeItemClick(event);
            EshopAioManager.recordHomeItemClick(goods.getAioInfo(),"按钮");
            switch (state) {

                case 1: {
                    if (payData != null) {
                        // Both the limit-free flag and the right-user check must pass before the
                        // unlock happens; failing either one shows the same end-of-limit-free
                        // toast.
                        if (!payData.isLimitFree()) {
                            ToastUtil.showToastShort(R.string.eshop_end_limit_free);
                        } else {
                            if (!payData.isRightUser()) {
                                ToastUtil.showToastShort(R.string.eshop_end_limit_free);
                            } else {
                                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(),"限免");
                                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                                // A limit-free unlock uses unlock type 2, with the goods id taken
                                // from payData.
                                EshopUnlockBean unlockBean = EshopUnlockBean.createByGoodsId(
                                        2,
                                        payData.getRxGoodsId());
                                setUnlocked(true);
                                if (callback != null) {
                                    callback.gameCallback(unlockBean);
                                }
                                safeFinish();
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    // State 2 unlocks with type 0. Unlike state 1, it calls gameCallback before
                    // marking the page unlocked and records no AIO feedback.
                    if (payData != null) {
                        EshopUnlockBean unlockBean = EshopUnlockBean.createByGoodsId(
                                0,
                                payData.getRxGoodsId());
                        if (callback != null) {
                            callback.gameCallback(unlockBean);
                        }
                        setUnlocked(true);
                        SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                        safeFinish();
                    }
                    break;
                }
                case 3: {
                    if (payData != null) {
                        // A buy type of 2 maps to unlock type 4 and any other buy type maps to 1;
                        // for example, getBuyType() returning 3 gives unlock type 1.
                        EshopUnlockBean unlockBean = EshopUnlockBean.createByGoodsId(
                                payData.getBuyType() == 2 ? 4 : 1,
                                payData.getRxGoodsId());
                        if (callback != null) {
                            callback.gameCallback(unlockBean);
                        }
                        setUnlocked(true);
                        SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                        safeFinish();
                    }
                    break;
                }
                case 4:
                case 7:
                case 8:
                case 9:
                case 10: {
                    EshopAnalyse analyse = new EshopAnalyse(true,
                            goods.getPayEvent("商城首页"),
                            goods.getClickFeedbackAction(""),
                            goods.getAioInfo()
                    );
                    // Payment runs against the page activity held in activityRef, whereas the
                    // free-trial fallback below uses BBHelper's current activity instead.
                    EshopPayManager.getInstance().toPay2(activityRef.get(), payData, analyse, true);
                    break;
                }//版本不匹配
                case 5:
                    EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(),"商品版本不匹配");
                    SharjahEventManager.get()
                            .recordHomeItemClickFeedback(goods.getClickFeedbackAction("商品版本不匹配"));
                    ToastUtil.showToastShort(R.string.eshop_version_error);
                    break;
                //自由试玩
                case 6: {
                    EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(),"试玩");
                    FreeTryService freeTryService = FreeTryManager.getInstance().createFreeTry(goods.getGoodsId());
                    // A free-try state of -1 sends the user straight to payment. Otherwise the
                    // trial is requested only when it is allowed for this goods id and payData is
                    // present; if not, nothing further happens.
                    if (freeTryService.getFreeTryState() == -1) {
                        EshopAnalyse analyse = new EshopAnalyse(true,
                                goods.getPayEvent("商城首页"),
                                goods.getClickFeedbackAction(""),
                                goods.getAioInfo()
                        );
                        EshopPayManager.getInstance().toPay2(BBHelper.getCurrentActivity(), payData, analyse, true);
                    } else {
                        if (freeTryService.isFreeTryAllowed(goods.getGoodsId()) && payData != null) {
                            // The result arrives asynchronously through this function. Only a true
                            // flag marks the page unlocked, records success and closes the page;
                            // false leaves the page open with no feedback.
                            freeTryService.requestFreeTry(goods.getGoodsId(), payData.getModuleId(), new Function1<Boolean, Void>() {
                                @Override
                                public Void invoke(Boolean flag) {
                                    if (flag) {
                                        setUnlocked(true);
                                        SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                                        safeFinish();
                                    }
                                    return null;
                                }
                            });
                        }
                    }
                    break;
                }
                default:
                    EshopLogUtil.logException(new Exception("未知的商品状态"));
            }
        }

    }

    /**
     * 安全关闭当前页面
     */
    public void safeFinish() {
        // A cleared weak reference makes get() return null, and that exception, like any other
        // raised while finishing, is caught, so a failure to close is only logged.
        try {
            if (null != activityRef) {
                activityRef.get().finish();
            }
        } catch (Exception e) {
            EshopLogUtil.test(logTag + ":safeFinish_" + e.getMessage());
        }
    }

    /**
     * This handler and the four below share one pattern: double-click guard, click sound, a log
     * line, then a host callback with the page activity. This one opens the host's transaction
     * record, passing false as the second argument.
     */
    @Override
    public void onStatisticsReport() {
        if (!CommonUtil.isFastDoubleClick()) {
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            EshopLogUtil.d(logTag, "onTransactionRecord");
            //回调主工程点击交易记录
            if (callback != null) {
                callback.onTransactionRecord(activityRef.get(), false);
            }
        }
    }

    /**
     * Forwards to the host's restore-purchases handler.
     */
    @Override
    public void onContactUsClick() {
        if (!CommonUtil.isFastDoubleClick()) {
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            EshopLogUtil.d(logTag, "onRestorePurchases");
            //回调主工程点击恢复购买
            if (callback != null) {
                callback.onRestorePurchases(activityRef.get());
            }
        }
    }

    /**
     * Forwards to the host's user-feedback handler.
     */
    @Override
    public void onRestoreClick() {
        if (!CommonUtil.isFastDoubleClick()) {
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            EshopLogUtil.d(logTag, "onUserFeedback");
            //回调主工程点击用户反馈
            if (callback != null) {
                callback.onUserFeedback(activityRef.get());
            }
        }
    }

    /**
     * Forwards to the host's terms-of-service handler.
     */
    @Override
    public void onLoadMore() {
        if (!CommonUtil.isFastDoubleClick()) {
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            EshopLogUtil.d(logTag, "onPrivacyPolicy");
            //回调主工程点击服务条款
            if (callback != null) {
                callback.onTermsOfService(activityRef.get());
            }
        }
    }

    /**
     * Forwards to the host's privacy-policy handler.
     */
    @Override
    public void onRefresh() {
        if (!CommonUtil.isFastDoubleClick()) {
            SoundManager.INSTANCE.playClickSound(BBHelper.getContext());
            EshopLogUtil.d(logTag, "onPrivacyPolicy");
            //回调主工程点击隐私政策
            if (callback != null) {
                callback.onPrivacyPolicy(activityRef.get());
            }

        }
    }

    /**
     * Without a host callback, both this query and isShowRestore return false.
     */
    @Override
    public boolean isShowContactUs() {
        if (callback != null) {
            return callback.isShowContactUs();
        }
        return false;
    }

    @Override
    public boolean isShowRestore() {
        if (callback != null) {
            return callback.isShowRestore();
        }
        return false;
    }

    /**
     * Returns state 5 when the goods version number exceeds the app's version code, for example
     * "120" against 100. A version string that fails to parse is logged and ignored, so
     * resolvePayType decides the state as if the versions matched.
     */
    @Override
    public int startPay(@NonNull String versionStr, @Nullable String moduleId, boolean isUnlock, @Nullable EshopPayDataBean payData) {
        try {
            if (Integer.parseInt(versionStr) > BBAppHelper.getVersionCode()) {
                //商品版本高于当前版本时进入版本不匹配状态
                return 5;
            }
        } catch (Exception e) {
            EshopLogUtil.test("checkPayState", e.getMessage());
        }
        return EshopPayManager.getInstance().resolvePayType(payData, moduleId);
    }

}
