/*
 * Rate module facade. Each public method hands off to the RateDialogManager or RateWindowManager
 * singleton, or to a new RateManager per call. initSDK registers a route that opens the rate
 * dialog. afterSDKInit, in the main process only, links config refreshes to the dialog manager and
 * initializes the window manager. The one domestic-only call is logged and refused.
 */
package com.jalnoren.plugin.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.plugin.rate.manager.RateDebugPage;
import com.jalnoren.plugin.rate.manager.RateDialogManager;
import com.jalnoren.plugin.rate.manager.RateManager;
import com.jalnoren.plugin.rate.manager.RateWindowManager;
import com.jalnoren.plugins.interfaces.RateModule;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IPlugin;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

public class PluginRate extends BaseAppModule<RateModule> implements RateModule {

    /**
     * Also serves as the module description and the log tag.
     */
    public static final String TAG = "评分组件";

    public PluginRate(Context context) {
        super(context);
    }

    /**
     * Logs at info level under TAG.
     */
    public static void showLog(String log) {
        LogUtil.i(TAG, log);
    }

    @Override
    protected RateModule getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Rate";
    }

    @Override
    public String desc() {
        return TAG;
    }

    @Override
    public boolean isModuleExist() {
        // Both the existence and the enable check are answered by IPlugin for this module.
        return IPlugin.isModuleExist(this);
    }

    @Override
    public boolean isModuleEnable() {
        return IPlugin.isModuleEnable(this);
    }

    /**
     * 欢迎页获取弹框展示权限
     *
     * @return 是否展示
     */
    @Override
    public boolean canShowRateInWelcomePage() {
        return RateWindowManager.getInstance().canShowInWelcomePage();
    }

    /**
     * 路由弹框
     *
     * @param activityName 页面名称
     * @param type         评论的类型
     * @param dialogTips   评论的标题文案
     */
    @Override
    public void showRateDialogFromRoute(String activityName, String type, String dialogTips) {
        RateDialogManager.getInstance().showDialogFromRoute(activityName, type, dialogTips);
    }

    /**
     * 手动弹框
     *
     * @param activityName 页面名称
     */
    @Override
    public void showRateDialog(String activityName) {
        RateDialogManager.getInstance().showDialog(activityName);
    }

    /**
     * 路由 business/openRateDialog?{"scene":"1"} 请求评分弹框（RateDebugPage 的路由按钮）
     */
    @Override
    public void initSDK() {
        super.initSDK();
        // Example: the request business/openRateDialog?{"scene":"1"} calls
        // showRateDialogFromRoute("route", "1", ""), because a missing tips parameter defaults to
        // an empty string. The route always reports success, whether or not a dialog appears.
        BBRoute.addAction("business", "openRateDialog", request -> {
            showRateDialogFromRoute("route", request.getStringParam("scene", ""), request.getStringParam("tips", ""));
            return BBRoute.getRequestSuccess();
        });
    }

    /**
     * 模块初始化支持
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Other processes skip both steps, so the window manager is not initialized there by this
        // module.
        if (BBHelper.isMainProcessCached()) {
            // Calls onConfigUpdated after every config request, whatever the value of isSuccess.
            ConfigManager.getInstance().addRequestCallback(isSuccess -> RateDialogManager.getInstance().onConfigUpdated());
            RateWindowManager.getInstance().init();
        }
    }

    /**
     * 获取弹框的展示权限
     *
     * @return 可以展示
     */
    @Override
    public boolean canShowRateDialog() {
        return RateDialogManager.getInstance().canShowDialog();
    }

    /**
     * 获取流量池的评分展示权限
     *
     * @return 是否可以展示
     */
    @Override
    public boolean canShowRateDialogInWindowLinks() {
        return RateWindowManager.getInstance().canShowInWindowLinks();
    }

    /**
     * 谷歌的评分
     *
     * @param activityName       页面名称
     * @param elementContentName 方式
     */
    @Override
    public void googleRateInApp(String activityName, String elementContentName) {
        // Creates a fresh RateManager for each call and ties the review to App's current activity
        // at the time of the call.
        new RateManager().requestReviewTracked(activityName, elementContentName, App.get().curActivity);
    }

    /**
     * 提交反馈
     *
     * @param title        标题
     * @param content      问题描述
     * @param mailCategory 类别
     */
    @Override
    public void postFeedback(String title, String content, String mailCategory) {
        // Creates a fresh RateManager for each submission and passes content, title and category
        // in that order.
        new RateManager().submitFeedback(content, title, mailCategory);
    }

    /**
     * 国内专有业务，此处不实现
     *
     * @param dialogTitle      评论的标题
     * @param dialogContent    评论的内容
     * @param isOpenInWelcome  是否开启欢迎页
     * @param isOpenInDialog   是否开启弹框管理器
     * @return 是否能够展示
     */
    @Override
    public boolean showRate(String dialogTitle, String dialogContent, boolean isOpenInWelcome,
            boolean isOpenInDialog) {
        // Only logs and always returns false, so callers are always told the rate was not shown.
        showLog("调整businessSDK的时候发现此api是国内专有业务，谷歌不用实现");
        return false;
    }

    /**
     * 首页生命周期
     *
     * @param activity Activity
     * @param savedInstanceState Bundle
     */
    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        // Calls RateDebugPage.showDebugPage on every home page creation, after the base handling.
        RateDebugPage.showDebugPage();
    }

    /**
     * 首页生命周期
     *
     * @param activity Activity
     */
    @Override
    public void onHomePageResume(Activity activity) {
        // Adds nothing to the base handling.
        super.onHomePageResume(activity);
    }
}
