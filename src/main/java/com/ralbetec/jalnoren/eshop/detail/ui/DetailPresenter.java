/*
 * Drives a shop product-detail screen. It loads a product through the goods repository, derives a
 * button type from the product's pay data, and passes that type with the product to the main
 * content manager and the side-bar button manager. Side-bar clicks branch on the button type: they
 * hand an unlock request to the host callback, start payment, open another detail screen, or
 * request a free trial, and most branches also report analytics. A bus subscription reloads pay
 * data when a refresh action for the shown goods arrives. Closing finishes the activity when the
 * screen was opened from a game, and otherwise hides the root view and resets state; closing is
 * blocked for one second after each open.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory;
import com.ralbetec.jalnoren.eshop.databinding.ActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;
import com.ralbetec.jalnoren.eshop.manager.EshopViewFactory;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.manager.SoundManager;
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * in_app商城详情页UI，它可能是游戏直接跳转过来的，也可能是从商城打开的，
 * 前者在关闭页面后需要finish页面，而后者不需要
 */
public class DetailPresenter {

    /**
     * Log tag used when reporting the outcome of a product load.
     */
    public static final String TAG = "EshopDetailUiManager";
    /**
     * Held weakly so the presenter does not keep the activity alive. release clears it, and most
     * handlers call get() and use the result to set a result or finish.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Main content manager. It receives the product and button type, controls video pause state,
     * and is reset whenever the detail closes.
     */
    private final EshopMainUiManager contentView;
    private final ActivityDetailBinding binding;
    /**
     * True when constructed with isDirectJump. It decides whether closing finishes the activity or
     * only hides the root view, and whether a successful load waits DEF_SHOT_DURATION before
     * rendering.
     */
    private final boolean fromGame;
    /**
     * Set to true by openDetail and showDetailPage, and set to false by resetState. onResume only
     * refreshes, and release only reports stay time, while this is true.
     */
    private boolean isShowing;
    /**
     * May start empty; ensureModuleId then fills it from the product's first module id before an
     * unlock or free-try request.
     */
    private String moduleId;
    /**
     * After a successful load, this is replaced with the loaded product's id, so a later retry or
     * refresh uses the resolved id.
     */
    private String goodsId;
    /**
     * Created only for direct jumps, so every use is null-checked; the same holds for errorLayout.
     */
    private IEshopLoading loadingView;
    /**
     * VIP、单点按钮管理者
     */
    private EshopSideBarUiManager clickBinder;
    private IEshopErrorLayout errorLayout;
    /**
     * Pay state of the shown goods. It is null until the first successful load, and is replaced
     * after each load and after each matching refresh action.
     */
    private EshopPayDataBean payData;
    /**
     * Code from EshopPayManager.resolvePayType, or 0 when there is no host callback, no product or
     * module list, or an exception. Click handlers switch on it; the values 1, 2, 3, 5 and 6 each
     * lead to a different action.
     */
    private int buttonType;
    /**
     * Stays false until the task posted by delayEnableClose runs. While false, the close button
     * and the back key are ignored.
     */
    private boolean canClose = false;
    /**
     * Becomes true once an unlock was handed to the host or a free-try jump succeeded. openDetail
     * resets it; callers read it through hasResult().
     */
    private boolean hasResult = false;
    /**
     * Starts as cancel. It becomes RESULT_CODE_JUMP when the close button is used after a game
     * jump, and RESULT_CODE_DIRECT_CLOSE when the loading view is closed.
     */
    private int resultCode = RESULT_CODE_CANCEL;
    /**
     * Time in epoch milliseconds when the current load started. It is passed to recordStayTime
     * when the detail is left, then zeroed.
     */
    private long startTime = 0;
    private ProductDetailBean productDetail;
    /**
     * Created by subscribeRefresh and dropped by resetState and release. openDetail re-subscribes,
     * so refresh actions are only handled while a detail is open.
     */
    private Subscription refreshSubscription;
    private Subscription resumeSubscription;
    /**
     * Set by showDetailPage. When true, release also clears ShopManager data.
     */
    private boolean clearDataOnExit;
    private boolean singleGoods;

    private boolean isRefreshed;

    /**
     * clickBinder must exist before bindViews runs, because the bind*Button helpers register their
     * listeners on it. The loading and error views must also exist first so their listeners get
     * attached.
     */
    public DetailPresenter(ActivityDetailBinding binding, Activity context, boolean isDirectJump) {
        this.binding = binding;
        if (isDirectJump) {
            this.loadingView = EshopViewFactory.createLoadingView(binding.getRootLayout());
            this.errorLayout = EshopViewFactory.createErrorView(binding.getRootLayout());
        }

        this.activityRef = new WeakReference<>(context);
        this.contentView = new EshopMainUiManager(binding, context);
        this.fromGame = isDirectJump;

        // Closing is blocked for the first second of this presenter's life.
        delayEnableClose();
        subscribeRefresh();
        clickBinder = new EshopSideBarUiManager(binding.sideBar);
        bindViews();
    }

    /**
     * Taps on the bottom VIP view un-pause the content video, since setVipViewVisible(false)
     * passes false to setVideoPaused.
     */
    private void onVipClick(View view) {
        setVipViewVisible(false);
    }

    /**
     * computeButtonType also re-renders the detail when a product is loaded; the content view then
     * gets the same type as its goods type. This runs on the UI thread both from onResume and from
     * the bus handler.
     */
    public void refreshData() {
        computeButtonType();
        contentView.setGoodsType(buttonType);
    }

    /**
     * Delay in milliseconds between a successful load and rendering for game jumps, which keeps
     * the loading view up a little longer.
     */
    private static final long DEF_SHOT_DURATION = 800;
    private static final int RESULT_CODE_JUMP = 1;
    private static final int RESULT_CODE_CANCEL = -1;

    private static final int RESULT_CODE_DIRECT_CLOSE = 3;

    /**
     * 是否已支付成功
     */
    public boolean isPaid() {
        // A pay state of 3 counts as paid; when no pay data is loaded, the result is false.
        if (payData == null) {
            return false;
        }
        return payData.getPayState() == 3;
    }

    /**
     * 点击跳转的回调，跳转成功时关闭详情
     */
    private Void onJumpDone(Boolean success) {
        if (success) {
            hasResult = true;
            SharjahEventManager.get().recordDetailClickFeedback(SharjahEvent.CREATE.detailClickFeedback(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), "跳转成功"));
            activityRef.get().finish();
        }
        return null;
    }

    private void bindInnerButton() {
        // The trial listener runs onInnerBuyClick, which acts only for button types 2 and 3.
        clickBinder.setTrialClickListener(this::onInnerBuyClick);
    }

    private void bindDiscountButton() {
        clickBinder.setDiscountClickListener(this::onDiscountClick);
    }

    /**
     * Announces the resume on the bus and clears the content's paused state. When pay data exists
     * and the detail is showing, it recomputes the button type so purchases made elsewhere show
     * up.
     */
    public void onResume() {
        RxBus.get().post("Eshop_Resume", true);
        contentView.clearPaused();
        if (payData != null && isShowing()) {
            refreshData();
        }
    }

    /**
     * Tears down the presenter. Every step runs inside one try, so a failure is logged instead of
     * thrown, but any steps after the failing one are skipped.
     */
    public void release() {
        try {
            if (activityRef != null && activityRef.get() != null) {
                // Stay time is reported here only while still showing; resetState sets isShowing
                // to false after its own report, so a closed detail is not reported twice.
                if (productDetail != null && isShowing()) {
                    // 离开详情页上报停留
                    SharjahEventManager.get().recordStayTime(startTime, "商城详情页", String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName());
                    SharjahEventManager.get().updateSource("");
                }
            }
            startTime = 0;
            contentView.reset();

            if (clearDataOnExit) {
                ShopManager.INSTANCE.clearData();
            }

            // After clearing, get() returns null for any callback that arrives later.
            if (activityRef != null) {
                activityRef.clear();
            }

            if (refreshSubscription != null) {
                refreshSubscription.unsubscribe();
                refreshSubscription = null;
            }
            if (resumeSubscription != null) {
                resumeSubscription.unsubscribe();
                resumeSubscription = null;
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    /**
     * Idempotent: an existing subscription is kept. Events are observed on the io scheduler, so
     * onNext runs off the main thread, and the UI work is posted back through
     * HandlerUtil.runOnUiThread.
     */
    private void subscribeRefresh() {
        if (refreshSubscription != null) {
            return;
        }

        refreshSubscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", Action.class)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Action>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Action action) {
                        try {
                            // Actions that arrive while the detail's root view is hidden are
                            // ignored.
                            if (binding.root.getVisibility() != View.VISIBLE) {
                                EshopLogUtil.d("支付回调", "界面已关闭");
                                return;
                            }
                            // Without pay data there is no rx goods id to compare the action
                            // against.
                            if (payData == null) {
                                return;
                            }
                            // Only KEY_REFRESH_ITEM actions count, and only if they target either
                            // the all-items tag or the current pay data's rx goods id.
                            if ("KEY_REFRESH_ITEM".equals(action.getKey())
                                    && (TextUtils.equals(action.getGoodsId(), "TAG_REFRESH_ALL_ITEM")
                                    || TextUtils.equals(action.getGoodsId(), payData.getRxGoodsId()))) {
                                //订阅的id和支付成功回调的id一致，说明观看的商品购买成功，需要在UI上更新购买状态
                                EshopLogUtil.e("支付回调", "goodsId =" + action.getGoodsId());
                                EshopLogUtil.e("支付回调", "当前界面goodsId =" + goodsId);
                                // Pay data is reloaded by goodsId. When goodsId is empty, the
                                // current pay data's rx goods id is used instead, so the lookup
                                // still targets the same goods.
                                payData = PayDataFactory.get().create()
                                        .getPayDataByGoodsId(TextUtils.isEmpty(goodsId) ? payData.getRxGoodsId() : goodsId);
                                HandlerUtil.runOnUiThread(DetailPresenter.this::refreshData);
                            }
                        } catch (Exception e) {
                            EshopLogUtil.logException(e);
                        }
                    }
                });
    }

    /**
     * Closing the loading view records RESULT_CODE_DIRECT_CLOSE and finishes the activity, but
     * only after a game jump.
     */
    private void bindLoadingClose() {
        if (loadingView != null) {
            loadingView.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fromGame) {
                        resultCode = RESULT_CODE_DIRECT_CLOSE;
                        activityRef.get().finish();
                    }
                }
            });
        }
    }

    /**
     * Acts only when a host callback exists. A discount type of 1 opens the VIP center. Any other
     * type opens a new detail activity for the discount goods id, with request code 100, needClear
     * set to false, and the analytics source set to 7.
     */
    private void onDiscountClick(View view) {
        if (CommonUtil.isFastDoubleClick()) return;
        BBSoundUtil.get().playSound(R.raw.eshop_audio_click);

        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (null != callback) {
            trackButtonClick("特惠购买", "");

            if (payData.getDiscountType() == 1) {
                callback.openVipCenter();
                return;
            }

            EshopConfigBean eshopInitBean = new EshopConfigBean();
            eshopInitBean.setGoodsId(payData.getDiscountGoodsId());
            eshopInitBean.setNeedClear(false);
            SharjahEventManager.get().updateSource("7");
            EshopDetailActivity.startDetail(activityRef.get(), eshopInitBean, 100);
        }
    }

    private void bindFreeTryButton() {
        clickBinder.setFreeTryClickListener(this::onFreeTryClick);
    }

    /**
     * 免费试玩点击
     *
     * @param view 点击元素
     */
    private void onFreeTryClick(View view) {
        // Requires a loaded product and ignores fast repeat taps. Cases 1 to 3 hand an unlock to
        // the host and finish the activity on success; case 6 requests a free trial.
        if (CommonUtil.isFastDoubleClick() || productDetail == null) return;
        SoundManager.INSTANCE.playClickSound(view.getContext());
        switch (buttonType) {
            case 1:
                trackButtonClick("限时免费", "");
                // 限免购买判断用户权限
                if (payData != null) {
                    // Both checks must pass: the limited-free period must still be active and the
                    // user must qualify. Either failure shows the same end-of-limited-free toast.
                    // When pay data is null, both checks are skipped.
                    if (!payData.isLimitFree()) {
                        ToastUtil.showToastShort(R.string.eshop_end_limit_free);
                        return;
                    }
                    if (!payData.isRightUser()) {
                        ToastUtil.showToastShort(R.string.eshop_end_limit_free);
                        return;
                    }
                }
                // Unlock type 2 is used for limited-free goods, 0 for VIP, and 1 or 4 for in-app
                // purchases.
                boolean purchaseRet = purchaseUnlock(2);
                if (purchaseRet) {
                    hasResult = true;
                    activityRef.get().finish();
                }
                break;
            case 2:
                trackButtonClick("立即前往", "VIP购买");
                boolean purchase = purchaseUnlock(0);
                if (purchase) {
                    hasResult = true;
                    activityRef.get().finish();
                }
                break;
            case 3:
                trackButtonClick("立即前往", "内购购买");
                // A buy type of 2 maps to unlock type 4; any other buy type maps to 1. For
                // example, buyType 2 leads to purchaseUnlock(4).
                boolean purchaseRet1 = purchaseUnlock(payData.getBuyType() == 2 ? 4 : 1);
                if (purchaseRet1) {
                    hasResult = true;
                    activityRef.get().finish();
                }
                break;
            case 5:
                ToastUtil.showToastShort(R.string.eshop_version_error);
                break;
            case 6:
                // The free-try state picks the tracking label: 1 is a direct trial, 2 an incentive
                // ad, 3 a prop trial. Any other state tracks nothing, but the request is still
                // made if allowed.
                FreeTryService freeTry = FreeTryManager.getInstance().createFreeTry(String.valueOf(productDetail.getGoodsID()));
                int freeTryState = freeTry.getFreeTryState();
                if (freeTryState == 1) {
                    trackButtonClick("立即前往", "直接试玩");
                } else if (freeTryState == 2) {
                    trackButtonClick("激励广告", "");
                } else if (freeTryState == 3) {
                    trackButtonClick("道具试玩", "");
                }
                if (freeTry.isFreeTryAllowed(String.valueOf(productDetail.getGoodsID()))) {
                    // The module id is filled in first so that requestFreeTry receives one even
                    // when the detail was opened without it.
                    ensureModuleId();
                    freeTry.requestFreeTry(String.valueOf(productDetail.getGoodsID()), moduleId, b -> onJumpDone(b));
                }
                break;
            default:
                break;
        }
    }

    private void bindBuyButton() {
        clickBinder.setBuyClickListener(this::onBuyClick);
    }

    private void onBuyClick(View view) {
        // Uses a 2000 ms double-tap window, longer than the default used by the other buttons.
        if (CommonUtil.isFastDoubleClick(2000)) return;
        SoundManager.INSTANCE.playClickSound(view.getContext());
        // Types 1 and 5 only show a hint and return before the video is touched or payment starts.
        switch (buttonType) {
            case 1:
                ToastUtil.showToastShort(R.string.eshop_limited_time_free_hint);
                return;
            case 5:
                ToastUtil.showToastShort(R.string.eshop_version_error);
                return;
        }
        // Un-pauses the content video before payment starts.
        setVipViewVisible(false);
        if (productDetail != null) {
            // Bundles a pay event, a click-feedback event and a label built from the goods name
            // and id. Payment starts only when a product is loaded.
            EshopAnalyse analyse = new EshopAnalyse(false,
                    SharjahEvent.CREATE.pay(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), "商城详情页", "商城详情页"),
                    SharjahEvent.CREATE.clickFeedback(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), ""),
                    "商品详情页_" + productDetail.getGoodsName() + "/" + productDetail.getGoodsID());
            analyse.setFromView("详情页购买");
            EshopPayManager.getInstance().toPay2(activityRef.get(), payData, analyse, true);
        }
    }

    /**
     * Does the same unlocks as onFreeTryClick for types 3 and 2, but also sets RESULT_OK before
     * finishing. Other types are ignored.
     */
    private void onInnerBuyClick(View view) {
        if (CommonUtil.isFastDoubleClick()) return;
        BBSoundUtil.get().playSound(R.raw.eshop_audio_click);
        switch (buttonType) {
            case 3:
                trackButtonClick("立即前往", "内购购买");
                boolean gotoPay = purchaseUnlock(payData.getBuyType() == 2 ? 4 : 1);
                if (gotoPay) {
                    hasResult = true;
                    activityRef.get().setResult(Activity.RESULT_OK);
                    activityRef.get().finish();
                }
                break;
            case 2:
                trackButtonClick("立即前往", "VIP购买");
                boolean gotoBuyVip = purchaseUnlock(0);
                if (gotoBuyVip) {
                    hasResult = true;
                    activityRef.get().setResult(Activity.RESULT_OK);
                    activityRef.get().finish();
                }
                break;
        }
    }

    /**
     * An empty listener makes the root clickable, so taps on blank areas are consumed instead of
     * reaching the views behind it.
     */
    private void bindViews() {
        // 点击空白地方不需要响应
        binding.root.setOnClickListener(v -> {});

        binding.bottomView.setOnBottomVipClick(this::onVipClick);
        if (errorLayout != null) {
            errorLayout.setOnRetryListener(this::onRetryClick);
            errorLayout.setOnCloseListener(this::onCloseClick);
        }

        // The content view's close control and the error layout's close both route to
        // onCloseClick, so they share the double-tap and canClose guards.
        contentView.bindClickListeners();
        contentView.setClickListener(this::onCloseClick);
        bindBuyButton();
        bindFreeTryButton();
        bindInnerButton();
        bindDiscountButton();
        bindLoadingClose();
    }

    /** 获取商品信息失败或者网络无法连接时重试 */
    private void onRetryClick(View view) {
        if (CommonUtil.isFastDoubleClick()) return;
        loadGoodsDetail(moduleId, goodsId);
    }

    /**
     * 通过ShopCallback.gameCallback通知游戏进行解锁
     *
     * @param vipType 解锁类型
     * @return 回调存在并已通知时为true，否则为false
     */
    private boolean purchaseUnlock(int vipType) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (null == callback) {
            return false;
        }

        ensureModuleId();
        callback.gameCallback(
                EshopUnlockBean.createByGoodsId(
                        vipType, String.valueOf(productDetail.getGoodsID())));

        SharjahEventManager.get().recordDetailClickFeedback(SharjahEvent.CREATE.detailClickFeedback(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), "跳转成功"));
        return true;
    }

    /**
     * Only fills an empty moduleId, using the first entry of the product's module list. A null or
     * empty list leaves it unchanged.
     */
    private void ensureModuleId() {
        if (TextUtils.isEmpty(moduleId)) {
            if (productDetail != null && productDetail.getModuleIDList() != null
                    && !productDetail.getModuleIDList().isEmpty()) {
                moduleId = productDetail.getModuleIDList().get(0);
            }
        }
    }

    /**
     * Opens the detail inside the shop without a new activity. Without a network it only shows a
     * toast and changes no state.
     */
    public void openDetail(String goodsId, String moduleId, View from) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_net_error);
            return;
        }
        // Re-subscribing is needed because resetState dropped the subscription when the previous
        // detail closed.
        subscribeRefresh(); // 重新激活RxBus订阅
        delayEnableClose();
        isShowing = true;
        hasResult = false;
        // The full-screen container is emptied and hidden, and the root shown at full alpha,
        // before loading and animating.
        binding.rlFullScreenView.removeAllViews();
        binding.rlFullScreenView.setVisibility(View.GONE);
        this.moduleId = moduleId;
        this.goodsId = goodsId;
        binding.root.setVisibility(View.VISIBLE);
        binding.root.setAlpha(1.0f);
        SharjahEventManager.get().updateSource("7");
        loadGoodsDetail(this.moduleId, goodsId);
        playEnterAnimation(from);
    }
    /**
     * 该方法主要是用于从首页到详情页的特殊交互进行播放
     *
     * @param clickView 即被点击的View，播放位置跟着这个View位置进行播放
     */
    private void playEnterAnimation(View clickView) {
        int originX = 0, originY = 0;
        if (clickView != null) {
            int[] locationOnScreen = new int[2];
            clickView.getLocationOnScreen(locationOnScreen);
            originX = locationOnScreen[0];
            originY = locationOnScreen[1];

            // The origin is the view's on-screen center. For example, a view at (100, 200) sized
            // 80 x 40 gives an origin of (140, 220). With no view, the origin is (0, 0).
            originX += clickView.getWidth() / 2;
            originY += clickView.getHeight() / 2;
        }

        //背景渐入播放
        ObjectAnimator ivBackground = ObjectAnimator.ofFloat(binding.root, "alpha", 0, 1);
        ivBackground.setDuration(300);

        // Translation is set before the animators are built, because each animator reads the
        // current translation as its start value.
        binding.root.setTranslationX(originX);
        binding.root.setTranslationY(originY);
        ObjectAnimator ivBackgroundY = ObjectAnimator.ofFloat(binding.root, "translationY", binding.root.getTranslationY(), 0);
        ivBackgroundY.setDuration(300);

        ObjectAnimator ivBackgroundX = ObjectAnimator.ofFloat(binding.root, "translationX", binding.root.getTranslationX(), 0);
        ivBackgroundX.setDuration(300);

        // Side of the starting square, in scaled units; the root is resized to it before the grow
        // animation runs.
        final int pw = (int) (AutoLayout.getScale() * 300);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.root.getLayoutParams();
        layoutParams.width = pw;
        layoutParams.height = pw;
        binding.root.requestLayout();

        ValueAnimator parentAnimator = ValueAnimator.ofFloat(0, 1);
        final int px = AutoLayout.getScreenWidth() - pw;
        final int py = AutoLayout.getScreenHeight() - pw;
        parentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //获取当前动画的进度值，在0-1之前，乘以最大的高度，就能得到当前的高度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.root.getLayoutParams();
                // At progress v the size is pw plus v times the remaining space. For example, with
                // a screen width of 1920 and pw of 300, px is 1620 and v = 0.5 gives a width of
                // 1110. At v = 1 the root matches the screen size.
                layoutParams.height = (int) (py * value + pw);
                layoutParams.width = (int) (px * value + pw);
                binding.root.setLayoutParams(layoutParams);
                binding.root.requestLayout();
            }
        });
        parentAnimator.setDuration(300);

        ArrayList<Animator> animators = new ArrayList<>();
        AnimatorSet set = new AnimatorSet();
        animators.add(parentAnimator);
        animators.add(ivBackground);
        animators.add(ivBackgroundY);
        animators.add(ivBackgroundX);
        //左边标题渐入播放
        long offset = 300;
        long duration = 300;

        // The title texts all fade in together after the 300 ms grow animation.
        animators.add(createFadeInAnimator(binding.sideBar.tvGoodsTips, duration, offset));
        animators.add(createFadeInAnimator(binding.sideBar.tvFree, duration, offset));
        animators.add(createFadeInAnimator(binding.sideBar.tvPay, duration, offset));
        animators.add(createFadeInAnimator(binding.sideBar.tvGo, duration, offset));
        animators.add(createFadeInAnimator(binding.sideBar.tvDiscount, duration, offset));
        // Each visible side-bar element below gets its own 300 ms slot. For example, with only the
        // buy and go buttons visible, buy starts at 600 ms, go at 900 ms, and the bottom view at
        // 1200 ms.
        offset += 300;

        //左边按钮渐入播放
        if (binding.sideBar.rlBtnBuy.getVisibility() == View.VISIBLE) {
            // createFadeAnimator takes offset before duration, the reverse of
            // createFadeInAnimator, and these calls follow that order.
            animators.add(createFadeAnimator(binding.sideBar.rlBtnBuy, offset, duration));
            offset += 300;
        }
        if (binding.sideBar.rlBtnDiscount.getVisibility() == View.VISIBLE) {
            animators.add(createFadeAnimator(binding.sideBar.rlBtnDiscount, offset, duration));
            offset += 300;
        }
        if (binding.sideBar.rlBtnGo.getVisibility() == View.VISIBLE) {
            animators.add(createFadeAnimator(binding.sideBar.rlBtnGo, offset, duration));
            offset += 300;
        }
        if (binding.sideBar.rlBtnFree.getVisibility() == View.VISIBLE) {
            animators.add(createFadeAnimator(binding.sideBar.rlBtnFree, offset, duration));
            offset += 300;
        }
        if (binding.sideBar.tvGoodsName.getVisibility() == View.VISIBLE) {
            animators.add(createDefaultAlphaAnimator(offset, duration));
            offset += 300;
        }
        if (binding.sideBar.ivIcon.getVisibility() == View.VISIBLE) {
            animators.add(createViewAlphaAnimator(offset, duration));
            offset += 300;
        }

        // Returns null when the bottom view is not showing, so it is added only when present.
        ObjectAnimator bottomAnimator = createScaleInAnimator(offset);
        if (bottomAnimator != null) {
            animators.add(bottomAnimator);
        }

        set.playTogether(animators);
        set.start();
    }

    /**
     * 创建底部视图的弹出动画，底部视图不显示时返回null
     */
    public ObjectAnimator createScaleInAnimator(long delayTime) {
        binding.bottomView.setData(ConfigRepository.getInstance().getDetailVipConfig());
        binding.bottomView.setScaleY(0);
        ObjectAnimator objectAnimator = null;
        if (binding.bottomView.isShowing()) {
            binding.bottomView.setPivotY(204 * AutoLayout.getScale());
            objectAnimator = ObjectAnimator.ofFloat(binding.bottomView, "scaleY", 0, 1);
            objectAnimator.setInterpolator(new OvershootInterpolator());
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    binding.bottomView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            objectAnimator.setStartDelay(delayTime);
            objectAnimator.setDuration(500);
        }
        return objectAnimator;
    }

    /**
     * 创建图片动画
     */
    public ObjectAnimator createViewAlphaAnimator(long offset, long duration) {
        binding.sideBar.ivIcon.setAlpha(0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.sideBar.ivIcon, "alpha", 0, 1);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(offset);
        return objectAnimator;
    }

    /**
     * 创建文本动画
     */
    public ObjectAnimator createDefaultAlphaAnimator(long offset, long duration) {
        binding.sideBar.tvGoodsName.setAlpha(0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.sideBar.tvGoodsName, "alpha", 0, 1);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(offset);
        return objectAnimator;
    }

    /**
     * Falls back to type 0 when there is no host callback, no product or module list, or an
     * exception. The finally block re-renders whenever a product exists, so even type 0 reaches
     * the content and side bar.
     */
    private void computeButtonType() {
        try {
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            if (null == callback) {
                buttonType = 0;
                return;
            }
            if (null == productDetail || productDetail.getModuleIDList() == null) {
                buttonType = 0;
                return;
            }
            buttonType = EshopPayManager.getInstance().resolvePayType(payData, "");
        } catch (Exception e) {
            buttonType = 0;
        } finally {
            if (productDetail != null) {
                showDetail(buttonType, productDetail, payData);
            }
        }
    }

    /**
     * 点击的按钮类型在这里控制，他会把buttonType和商品详情信息传到主界面和右边按钮组件，让他俩各自按照按钮类型进入不同的显隐状态
     */
    private void showDetail(int buttonType, ProductDetailBean data, EshopPayDataBean payData) {
        if (data == null) {
            // 从游戏跳过来的时候数据无效，
            if (fromGame) {
                activityRef.get().finish();
            } else {
                binding.rootLayout.setVisibility(View.GONE);
            }
        } else {
            // 上报
            EshopAioManager.recordDetailShow(data.getGoodsName() + "/" + data.getGoodsID());
            this.productDetail = data;
            contentView.bindProduct(data, buttonType);
            clickBinder.refresh(buttonType, data, payData);
            // 设置底部视图数据
            binding.bottomView.setFrom("详情");
            binding.bottomView.updateView();
        }
    }

    /**
     * A visible VIP view pauses the content video; hiding it resumes the video.
     */
    public void setVipViewVisible(boolean visible) {
        contentView.setVideoPaused(visible);
    }

    /**
     * 关闭详情页，重置状态并上报停留时长
     */
    private void resetState() {
        isShowing = false;
        contentView.setVideoPaused(false);
        contentView.reset();

        binding.rv.removeAllViews();
        binding.root.setVisibility(View.GONE);

        try {
            if (refreshSubscription != null) {
                refreshSubscription.unsubscribe();
                refreshSubscription = null;
            }
            if (productDetail != null) {
                SharjahEventManager.get().recordStayTime(startTime, "商城详情页", String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName());
            } else {
                SharjahEventManager.get().recordStayTime(startTime, "商城详情页", "", "");
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
        startTime = 0;
        SharjahEventManager.get().updateSource("");
    }

    /**
     * Does nothing without a product. It reports to two channels; goodState is added to the map
     * only when non-empty, so the map holds two or three entries.
     */
    private void trackButtonClick(String btnName, String goodState) {
        if (productDetail == null) {
            return;
        }

        // 上报
        EshopAioManager.recordBtnClick(productDetail.getGoodsName() + "/" + productDetail.getGoodsID(), btnName);
        HashMap<String, String> map = new HashMap<>(3);
        map.put("productId", String.valueOf(productDetail.getGoodsID()));
        map.put("productName", productDetail.getGoodsName());
        if (!TextUtils.isEmpty(goodState)) {
            map.put("goodState", goodState);
        }
        SharjahEventManager.get().recordDetailClick(new String[]{btnName}, map);
    }

    /**
     * Ignores fast repeat taps and taps made before canClose is set. A game jump records
     * RESULT_CODE_JUMP and finishes the activity; an in-shop open only resets state.
     */
    private void onCloseClick(View view) {
        if (CommonUtil.isFastDoubleClick()) return;
        if (!canClose) return;
        SoundManager.INSTANCE.playClickSound(view.getContext());
        if (productDetail != null) {
            SharjahEventManager.get().recordDetailClickFeedback(SharjahEvent.CREATE.detailClickFeedback(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), "关闭页面"));
            // 上报
            EshopAioManager.recordBtnClick(productDetail.getGoodsID() + "/" + productDetail.getGoodsName(), "关闭页面");
        }
        if (fromGame) {
            resultCode = RESULT_CODE_JUMP;
            activityRef.get().finish();
        } else {
            resetState();
        }
    }

    /**
     * Every call blocks closing again and posts a new 1000 ms task that re-enables it, so the
     * close button and back key do nothing during the first second.
     */
    private void delayEnableClose() {
        canClose = false;
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                canClose = true;
            }
        }, 1000);
    }

    /**
     * 创建渐显动画
     */
    public ObjectAnimator createFadeAnimator(View view, long offset, long duration) {
        view.setAlpha(0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(offset);
        return objectAnimator;
    }

    private ObjectAnimator createFadeInAnimator(View view, long duration, long offset) {
        view.setAlpha(0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(offset);
        return objectAnimator;
    }

    /**
     * Entry point used when the detail page itself is being shown. It stores the ids and the
     * clear-on-exit and single-goods flags, marks the detail as showing, and loads without playing
     * the enter animation.
     */
    public void showDetailPage(String goodsId, String moduleId, boolean clearDataOnExit, boolean singleGoods, String source) {
        this.moduleId = moduleId;
        this.goodsId = goodsId;
        this.clearDataOnExit = clearDataOnExit;
        this.singleGoods = singleGoods;
        this.isShowing = true;
        loadGoodsDetail(moduleId, goodsId);
    }

    /**
     * Without a network it shows a toast and the error layout. Otherwise it clears the error
     * layout, records the start time, and asks the repository for products; both callbacks switch
     * to the UI thread before touching views.
     */
    public void loadGoodsDetail(String moduleId, String goodsId) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net);
            if (loadingView != null) {
                loadingView.hideLoading();
            }

            if (errorLayout != null) {
                errorLayout.showNetError();
            }
        } else {
            // The loading view is shown only for game jumps.
            if (fromGame && loadingView != null) {
                loadingView.showLoading();
            }

            if (errorLayout != null) {
                errorLayout.hideLayout();
            }

            startTime = System.currentTimeMillis();
            InAppGoodsRepository.LoadCallback loadCallback = new InAppGoodsRepository.LoadCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // Results that arrive after the activity is destroyed or finishing are
                        // dropped, so no views are updated on a dead screen.
                        if (activityRef.get() != null) {
                            if (activityRef.get().isDestroyed()) {
                                return;
                            }
                        }
                        if (activityRef.get().isFinishing()) {
                            return;
                        }
                        HandlerUtil.runOnUiThread(() -> handleLoadSuccess(moduleId, goodsId));
                    } catch (Exception e) {
                        EshopLogUtil.logException(e);
                    }
                }

                @Override
                public void onFailure() {
                    HandlerUtil.runOnUiThread(() -> showLoadError(moduleId, goodsId));
                }

                private void handleLoadSuccess(String moduleId, String goodsId) {
                    // A repository load can succeed without containing the requested goods; that
                    // case shows the same network error as a failed load.
                    ProductDetailBean bean =
                            InAppGoodsRepository.instance.findProduct(moduleId, goodsId);
                    if (bean == null) {
                        EshopLogUtil.e(TAG, "矩阵商城详情页数据加载失败 moduleId: " + moduleId + " goodsId: " + goodsId);
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        if (errorLayout != null) {
                            errorLayout.showNetError();
                        }
                    } else {
                        EshopLogUtil.e(TAG, "矩阵商城详情页数据加载成功 moduleId: " + moduleId + " goodsId: " + goodsId);
                        productDetail = bean;
                        // goodsId and payData are replaced from the found product, so later
                        // refreshes and retries key on the product's own id.
                        DetailPresenter.this.goodsId = String.valueOf(bean.getGoodsID());
                        DetailPresenter.this.payData = PayDataFactory.get().create().getPayDataByGoodsId(String.valueOf(bean.getGoodsID()));

                        if (fromGame) {
                            // Game jumps render after DEF_SHOT_DURATION (800 ms); in-shop opens
                            // render at once.
                            HandlerUtil.postTaskDelay(new Runnable() {
                                @Override
                                public void run() {
                                    computeButtonType();
                                    reportDetailShow();
                                    if (loadingView != null) {
                                        loadingView.hideLoading();
                                    }
                                }
                            }, DEF_SHOT_DURATION);
                        } else {
                            computeButtonType();
                            reportDetailShow();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                    }
                }

                private void showLoadError(String moduleId, String goodsId) {
                    EshopLogUtil.e(TAG, "矩阵商城详情页数据加载失败 moduleId: " + moduleId + " goodsId: " + goodsId);
                    if (loadingView != null) {
                        loadingView.hideLoading();
                    }

                    if (errorLayout != null) {
                        errorLayout.showNetError();
                    }
                }
            };

            // International apps always start a product load, while other apps load only when
            // products are not yet present.
            if (ShopManager.INSTANCE.isInternationalApp()) {
                InAppGoodsRepository.instance.initProductData(loadCallback);
            } else {
                InAppGoodsRepository.instance.loadProductsIfAbsent(loadCallback);
            }
        }
    }

    /**
     * 上报详情页展示行为
     */
    private void reportDetailShow() {
        if (productDetail == null) {
            return;
        }
        String typeName = null;
        String buttonName = null;
        switch (buttonType) {
            case 6:
                int freeTryState = FreeTryManager.getInstance().createFreeTry(String.valueOf(productDetail.getGoodsID())).getFreeTryState();
                // Free-try states 1 and 2 share the free-unlock label; state 3 gets the prop-trial
                // label.
                if (freeTryState == 1 || freeTryState == 2) {
                    typeName = "免费解锁";
                } else if (freeTryState == 3) {
                    typeName = "道具试玩";
                }
                buttonName = "购买按钮";
                break;
            case 10:
                typeName = "特惠购买";
                buttonName = "购买按钮";
                break;
            case 1:
                typeName = "限时免费";
                break;
            case 2:
            case 3:
                typeName = "立即前往";
                break;
            case 4:
                buttonName = "购买按钮";
                break;
        }
        // The source counts as the game entry only for game jumps that came with a module id;
        // every other case counts as the shop home page.
        String source = (fromGame && !TextUtils.isEmpty(moduleId)) ? "游戏入口" : "商城首页";
        SharjahEvent eshopDetailEvent = SharjahEvent.CREATE.detailShow(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), typeName, buttonName);
        Boolean watchingPreview = contentView.shouldShowPreview(String.valueOf(productDetail.getGoodsID()), buttonType, productDetail);
        SharjahEventManager.get().recordDetailShow(source, eshopDetailEvent, watchingPreview);
        SharjahEventManager.get().recordDetailEnter(SharjahEvent.CREATE.detailShow(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), null, null));
    }

    /**
     * Forwards the padding to the content view's auto-layout margins.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        contentView.applyAutoLayoutMargin(left, top, right, bottom);
    }

    public boolean isRefreshed() {
        return isRefreshed;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }

    /**
     * 处理物理返回键，详情页未显示或暂不可关闭时返回false，
     * 否则关闭详情页并返回true
     */
    public boolean handleBack() {
        if (binding.root.getVisibility() == View.VISIBLE) {
            if (!canClose) return false;
            if (productDetail != null) {
                SharjahEventManager.get().recordDetailClickFeedback(SharjahEvent.CREATE.detailClickFeedback(String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName(), "关闭页面"));
                // 上报
                EshopAioManager.recordBtnClick(productDetail.getGoodsID() + "/" + productDetail.getGoodsName(), "关闭页面");
            }
            resetState();
            return true;
        }
        return false;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean hasResult() {
        return hasResult;
    }
}
