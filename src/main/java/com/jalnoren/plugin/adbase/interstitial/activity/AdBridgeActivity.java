/*
 * A bridge activity that requests an interstitial through InterstitialManager, optionally behind
 * loading screens, and when the ad closes finishes itself and may show a remove-ads dialog. In
 * loading mode, onCreate shows the ad loading view and calls startLoading after 3000 ms;
 * startLoading requests the ad and sets a 2000 ms safety deadline that runs forceCloseLoading.
 * Without loading views, showLoading requests the ad after 100 ms. The manager's onFinish and
 * every onResume lead to onAdClosed, which acts only while loadingShown is set. It finishes either
 * at once or after a 3000 ms closing animation, then calls dealShowRemoveAds. The flags
 * loadingShown and adShown and the safeActionTime deadline are shared by the posted runnables, and
 * finish and onDestroy cancel all of them.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.AppLog;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.bean.CommonConfig;
import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugin.adbase.interstitial.InterstitialListener;
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager;
import com.jalnoren.plugins.pao.RemoveAdsConfigHolder;
import com.jalnoren.utils.DebugLog;
import com.jalnoren.utils.PreferenceUtil;
import com.jalnoren.widgets.loading.BBLoadingLayout;
import com.jalnoren.widgets.loading.InterstitialAdLoadingLayout;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import jonathanfinerty.once.Once;

/**
 * 插屏广告中转页 Activity
 * <p>
 * 通过InterstitialManager展示广告，可选显示Loading界面，
 * 广告关闭后根据配置展示去广告引导弹窗。
 * <p>
 * 使用方式：
 * 
 * <pre>
 * // 普通模式启动
 * AdBridgeActivity.start(activity, false);
 * // Loading模式启动
 * AdBridgeActivity.start(activity, true);
 * </pre>
 *
 * @see InterstitialManager
 * @see InterstitialListener
 * @see InterstitialAdLoadingLayout
 */
public class AdBridgeActivity extends BaseAppActivity implements InterstitialListener {

    /** Loading显示标志的Intent key */
    private static final String SHOW_LOADING_EXTRA = "is_show_loading";

    /** Loading超时时间（毫秒） */
    private static final long LOADING_TIMEOUT_MS = 3000;

    /** 安全延迟时间（毫秒） */
    private static final long SAFE_DELAY_MS = 2000;

    /** 插屏广告Loading布局 */
    private InterstitialAdLoadingLayout adLoadingLayout;

    /** 传统Loading布局容器 */
    private BBLoadingLayout loadingLayout;

    /** 插屏广告后弹窗配置 */
    private RemoveAdEntryConfigBean.InsertAfterDialog insertAfterDialog;

    /** 是否已请求展示广告 */
    private boolean loadingShown = false;

    /** 是否允许通过点击或返回键关闭页面 */
    private boolean adShown = false;

    /** 安全延迟任务的触发时间戳 */
    private long safeActionTime = 0;

    /**
     * 安全延迟停止Loading的Runnable
     * <p>
     * 超时后强制关闭Loading并结束页面
     */
    private final Runnable safeActionRunnable = this::forceCloseLoading;


    /**
     * Posted only when interstitialEnableLoadingEnd is on; it swaps the ad loading view for the
     * BBLoadingLayout that onAdClosed later animates.
     */
    private final Runnable hideStartLoadingRunnable = this::hideStartLoading;

    /**
     * 隐藏Loading的Runnable
     * <p>
     * 配置不展示结束Loading时隐藏所有Loading界面
     */
    private final Runnable hideLoadingRunnable = this::hideLoading;

    /**
     * 启动Loading的Runnable
     * <p>
     * 请求展示广告并设置安全延迟
     */
    private final Runnable startLoadingRunnable = this::startLoading;

    /**
     * 无Loading界面时请求展示广告的Runnable
     */
    private final Runnable showLoadingRunnable = this::showLoading;

    /**
     * 启动Activity的便捷方法
     * <p>
     * 根据是否需要显示Loading启动AdBridgeActivity
     *
     * @param activity 调用的Activity上下文
     * @param isShowLoading 是否显示Loading
     */
    public static void start(Activity activity, Boolean isShowLoading) {
        // A null activity falls back to the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        Context context = activity == null ? App.getAppContext() : activity;
        Intent intent = new Intent(context, AdBridgeActivity.class);
        // A null isShowLoading is read back as false by the default of getBooleanExtra in
        // initContentView.
        intent.putExtra(SHOW_LOADING_EXTRA, isShowLoading);
        LogUtil.e("BBAd", "showNative() toActivity");
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置新任务标志
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.logAdTag("Interstitial loading，3s后展示广告");
        // Drops any startLoading still pending so that only one request is queued.
        HandlerUtil.cancel(startLoadingRunnable);
        // adLoadingLayout is non-null only when initContentView built the loading views, so this
        // picks between the plain mode and the loading mode.
        if (null == adLoadingLayout) {
            HandlerUtil.postTaskDelay(showLoadingRunnable, 100);
        } else {
            adLoadingLayout.showLoading();
            // In loading mode the ad is requested only after LOADING_TIMEOUT_MS, which is 3000 ms.
            HandlerUtil.postTaskDelay(startLoadingRunnable, LOADING_TIMEOUT_MS);
        }
        if (CommonConfig.get().interstitialEnableLoadingEnd) {
            // 不管广告是否加载好，3s之后关闭
            HandlerUtil.postTaskDelay(hideStartLoadingRunnable, LOADING_TIMEOUT_MS);
        }
        // Read once here; dealShowRemoveAds uses it and returns early when it is null.
        insertAfterDialog = RemoveAdEntryConfigBean.Companion.create().getInsertAfterDialog();

    }

    /**
     * 初始化内容视图
     * <p>
     * 根据Intent中的Loading标志决定是否创建Loading布局
     *
     * @return 内容视图对象
     */
    @Override
    protected View initContentView() {
        FrameLayout root = new FrameLayout(this);
        Intent intent = getIntent();
        // A missing intent or a missing extra means no loading views.
        boolean isShowLoading = intent != null && intent.getBooleanExtra(SHOW_LOADING_EXTRA, false);
        if (isShowLoading) {
            this.adLoadingLayout = new InterstitialAdLoadingLayout(this);
            this.loadingLayout = new BBLoadingLayout(this);
            root.addView(this.adLoadingLayout, MATCH_PARENT, MATCH_PARENT);
            root.addView(this.loadingLayout, MATCH_PARENT, MATCH_PARENT);
        }
        // The count is zero only in plain mode; a full-size transparent view is then added so the
        // root still has content.
        if (root.getChildCount() == 0) {
            View view = new View(this);
            view.setBackgroundColor(Color.TRANSPARENT);
            root.addView(view, MATCH_PARENT, MATCH_PARENT);
        }
        // Clicks on the root reach onLoadingClick, which ignores them until adShown is set.
        root.setOnClickListener(this::onLoadingClick);
        return root;
    }

    @Override
    protected void onPause() {
        // Stops both animations and cancels the safety runnable, but leaves safeActionTime set so
        // onResume can work out the time left.
        super.onPause();
        // adLoadingLayout
        if (adLoadingLayout != null) {
            adLoadingLayout.stopLoadingAnimation();
        }

        // loadingLayout
        if (loadingLayout != null) {
            loadingLayout.stopLoadingAnimation();
        }

        DebugLog.logAdTag("Interstitial loading onPause 广告展示");
        HandlerUtil.cancel(safeActionRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: startLoading at t=10000 sets the deadline to 12000; resuming at 11200 reposts
        // with 800 ms left and then still goes on to onAdClosed, while resuming at 12500 runs
        // forceCloseLoading at once and returns.
        if (loadingShown && !adShown && safeActionTime > 0) {
            long delaySafeAction = safeActionTime - System.currentTimeMillis();
            if (delaySafeAction > 0) {
                DebugLog.logAdTag(
                        "Interstitial loading onResume，重新投递 delaySafeAction，剩余时间：" + delaySafeAction);
                HandlerUtil.postTaskDelay(safeActionRunnable, delaySafeAction);
            } else {
                DebugLog.logAdTag("Interstitial loading onResume，delaySafeAction 已超时，立即触发");
                safeActionRunnable.run();
                return;
            }
        }
        // On the first resume after onCreate loadingShown is still false, so onAdClosed returns at
        // once; after an ad request it ends the page.
        onAdClosed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 点击事件处理
     * <p>
     * 允许关闭时点击界面结束当前Activity
     *
     * @param v 被点击的视图
     */
    private void onLoadingClick(View v) {
        // adShown is set by forceCloseLoading, or by showLoading once the ad is asked for.
        if (adShown) {
            DebugLog.logAdTag("Interstitial loading onClick");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until adShown; after that the manager closes the ad and
        // super.onBackPressed ends the page.
        if (adShown) {
            DebugLog.logAdTag("Interstitial loading onBackPressed");
            // A shown ad is closed too, so that its close runs on to the remove-ads offer.
            InterstitialManager.INSTANCE.closeAd(this);
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Removes every posted runnable so none of them runs on a finishing activity; onDestroy
        // repeats this in case the activity is destroyed without finish.
        HandlerUtil.cancel(startLoadingRunnable);
        HandlerUtil.cancel(safeActionRunnable);
        HandlerUtil.cancel(finishAndDealRunnable);
        HandlerUtil.cancel(hideLoadingRunnable);
        HandlerUtil.cancel(hideStartLoadingRunnable);
        HandlerUtil.cancel(showLoadingRunnable);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is notified after super.onDestroy, the reverse of the order in onPause.
        InterstitialManager.INSTANCE.onDestroy(this);
        HandlerUtil.cancel(startLoadingRunnable);
        HandlerUtil.cancel(safeActionRunnable);
        HandlerUtil.cancel(finishAndDealRunnable);
        HandlerUtil.cancel(hideLoadingRunnable);
        HandlerUtil.cancel(hideStartLoadingRunnable);
        HandlerUtil.cancel(showLoadingRunnable);
    }

    @Override
    public void onFinish() {
        // The manager's finish callback follows the same close path as a resume.
        onAdClosed();
    }

    private void showLoading() {
        // Set before showAd so a close that arrives at once still gets past the guard in
        // onAdClosed.
        loadingShown = true;
        InterstitialManager.INSTANCE.showAd(this, this);
        // No safety close runs without the loading views: back may close the ad from now on.
        adShown = true;
    }

    /**
     * 启动Loading的私有方法
     * <p>
     * 请求展示广告并设置安全延迟，根据配置决定是否稍后隐藏Loading界面
     */
    private void startLoading() {

        loadingShown = true;
        InterstitialManager.INSTANCE.showAd(this, this);
        // Stored as an absolute time so onResume can re-arm the runnable with only the time left.
        safeActionTime = System.currentTimeMillis() + SAFE_DELAY_MS;
        HandlerUtil.postTaskDelay(safeActionRunnable, SAFE_DELAY_MS);

        // When the closing loading screen is off, all loading views are hidden 500 ms after the
        // request; with loadingLayout set to null, onAdClosed takes its no-animation branch.
        if (!CommonConfig.get().interstitialEnableLoadingEnd) {
            DebugLog.logAdTag("Interstitial firebase设置不展示结束Loading");
            // 关闭loading
            HandlerUtil.postTaskDelay(hideLoadingRunnable, 500);
        }
    }

    /**
     * 强制关闭Loading
     * <p>
     * 安全延迟到期时使用，隐藏所有Loading、关闭广告并结束Activity
     */
    private void forceCloseLoading() {
        DebugLog.logAdTag("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
        // Also allows click and back to close the page, then hides and drops both loading views
        // before closing the ad; this path does not call dealShowRemoveAds.
        adShown = true;
        hideAllLoading();
        InterstitialManager.INSTANCE.close();
        finish();
    }

    /**
     * 延迟处理Runnable
     * <p>
     * 广告关闭动画之后结束页面并处理插屏广告后弹窗
     */
    private final Runnable finishAndDealRunnable = this::finishAndDealShowRemoveAds;

    /**
     * 完成Activity并处理插屏广告后弹窗
     * <p>
     * 先结束当前Activity，然后处理插屏广告后弹窗逻辑
     */
    private void finishAndDealShowRemoveAds() {
        // finish cancels all pending runnables first, then the remove-ads check runs.
        finish();
        dealShowRemoveAds();
    }


    private void hideStartLoading() {
        DebugLog.logAdTag("Interstitial hideStartLoadingRunnable");
        // Only adLoadingLayout is cleared; loadingLayout is kept and shown so onAdClosed can still
        // run the closing animation on it.
        InterstitialAdLoadingLayout adLayout = adLoadingLayout;
        BBLoadingLayout layout = loadingLayout;
        adLoadingLayout = null;
        if (adLayout != null) {
            adLayout.hideLoading();
        }
        if (layout != null) {
            layout.showLoading();
        }
    }

    /**
     * Clears both references before hiding, so later code such as onAdClosed sees no layouts.
     */
    private void hideAllLoading(){
        InterstitialAdLoadingLayout adLayout = adLoadingLayout;
        BBLoadingLayout layout = loadingLayout;
        adLoadingLayout = null;
        loadingLayout = null;
        if (adLayout != null) {
            adLayout.hideLoading();
        }
        if (layout != null) {
            layout.hideLoading();
        }
    }

    /**
     * 隐藏Loading界面
     * <p>
     * 配置为不展示结束Loading时使用，隐藏所有Loading相关的界面元素
     */
    private void hideLoading() {
        DebugLog.logAdTag("Interstitial hideLoadingRunnable");
        InterstitialAdLoadingLayout adLayout = adLoadingLayout;
        BBLoadingLayout layout = loadingLayout;
        adLoadingLayout = null;
        loadingLayout = null;
        if (adLayout != null) {
            adLayout.hideLoading();
        }
        if (layout != null) {
            layout.hideLoading();
        }
    }

    /**
     * 广告关闭处理
     * <p>
     * 处理广告关闭后的逻辑，主要功能包括：
     * <ul>
     * <li>根据配置决定是否展示结束Loading动画</li>
     * <li>结束Activity并触发插屏广告后弹窗，展示动画时延迟执行</li>
     * </ul>
     */
    private void onAdClosed() {
        // loadingShown is cleared at the end, so a second call, for example onFinish followed by
        // onResume, does nothing.
        if (!loadingShown) {
            return;
        }

        DebugLog.logAdTag("Interstitial loading 广告关闭");
        //移除安全延迟任务
        HandlerUtil.cancel(safeActionRunnable);

        BBLoadingLayout layout = loadingLayout;

        // The animation branch needs both a kept BBLoadingLayout and the config flag; the page
        // then ends 3000 ms later through finishAndDealRunnable.
        if (null != layout && CommonConfig.get().interstitialEnableLoadingEnd) {
            DebugLog.logAdTag("Interstitial loading 展示 广告关闭动画");
            layout.startLoadingAnimation();

            // 动画展示一段时间后结束页面并处理去广告弹窗
            HandlerUtil.postTaskDelay(finishAndDealRunnable, LOADING_TIMEOUT_MS);
        } else{
            DebugLog.logAdTag("Interstitial loading 不展示 广告关闭动画 配置为"
                    + CommonConfig.get().interstitialEnableLoadingEnd + " layout is " + layout);
            if (layout != null){
                layout.hideLoading();
            }
            finish();
            dealShowRemoveAds();
        }

        // Reset on both branches so the close handling runs at most once per ad request.
        loadingShown = false;
    }

    /**
     * 记录去广告入口日志
     */
    private void logRemoveAd(String content){
        AppLog.INSTANCE.logEvent("remove_ad_entry_tag", content, "插屏位置");
    }

    /**
     * 处理显示去广告弹窗
     * <p>
     * 根据配置和订阅状态决定是否展示订阅弹窗
     * <p>
     * 该方法是插屏广告后弹窗的核心处理逻辑，主要功能包括：
     * <ul>
     * <li>检查广告展示状态和配置有效性</li>
     * <li>根据订阅状态决定是否展示弹窗</li>
     * <li>检查展示次数限制</li>
     * <li>更新展示次数</li>
     * </ul>
     */
    private void dealShowRemoveAds() {
        logRemoveAd("dealShowRemoveAds,开始");
        // The dialog is considered only if the manager marks an interstitial as shown; the mark is
        // cleared at once, so each shown ad is checked once.
        if (!InterstitialManager.INSTANCE.getInterstitialShowing()) {
            logRemoveAd("dealShowRemoveAds, 广告未展示");
            return;
        }
        InterstitialManager.INSTANCE.setInterstitialShowing(false);
        if (insertAfterDialog == null) {
            logRemoveAd("dealShowRemoveAds, 配置为空");
            return;
        }
        // Returns without the dialog whenever the manager's isReady is true.
        if (InterstitialManager.INSTANCE.isReady()) {
            logRemoveAd("dealShowRemoveAds, 内存限制错误");
            return;
        }
        logRemoveAd("dealShowRemoveAds, 后台配置：" + JsonUtil.toJson(insertAfterDialog));
        if (!insertAfterDialog.isShow()) {
            logRemoveAd("dealShowRemoveAds, 配置不展示");
            return;
        }
        int showLocation = insertAfterDialog.getShowType();
        // Members never get the dialog, and their count is not touched.
        if (BBPayHelper.isMembers()) {
            logRemoveAd("订阅用户或者是购买解锁全部全户，不需要展示:showType =" + showLocation);
            return;
        }
        int count = nextShowCount();
        if (count == -1) {
            logRemoveAd("dealShowRemoveAds, 展示次数耗尽，不展示");
            return;
        }
        RemoveAdsConfigHolder.INSTANCE
                .showRemoveAds(showLocation, true,
                        new SubscribeSourceRouteBean("游戏层页面", "插屏关闭后弹窗"));
        // 更新展示次数
        PreferenceUtil.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", count);
    }

    /**
     * 获取下次展示次数的私有方法
     * <p>
     * 每天首次调用时重置计数，计算下次展示次数并检查是否超过限制
     *
     * @return 下次展示次数，如果超过限制则返回-1
     */
    private int nextShowCount() {
        // The first call each day, as tracked by Once, resets the stored count to 0.
        if (!Once.todayBeenDone("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS")) {
            PreferenceUtil.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
            Once.markDone("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS");
        }
        int count = PreferenceUtil.getInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
        int limit = insertAfterDialog.getShowLimit();
        logRemoveAd("已展示次数：" + count);
        int nextCount = count + 1;
        // Example with limit 2: stored 0 gives 1, stored 1 gives 2, stored 2 gives 3, which is
        // over the limit, so it returns -1; a limit of 0 or less always gives -1.
        if (nextCount > limit) {
            return -1;
        }
        return nextCount;
    }
}
