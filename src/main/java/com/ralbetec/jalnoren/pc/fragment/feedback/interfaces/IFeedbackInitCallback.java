/*
 * Describes what a host supplies to configure the help-and-feedback screens: a title resource, an
 * image-click type, feature switches for contact, personalized recommendations, refund and account
 * cancellation, contact QR code data, an optional custom service logic object, and actions the
 * screens can trigger, such as opening the customer service page or rating the app. The nested
 * DefaultImpls class holds static fallback values for some of these methods. Each fallback takes
 * the implementing instance as its first argument but never reads it.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.interfaces;

import android.app.Activity;

import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 调用方实现的反馈界面参数配置接口
 */

public interface IFeedbackInitCallback {
    /**
     * 获取帮助与反馈界面标题资源ID
     */
    int getTitleResID();


    /**
     * 点击反馈图片的操作类型
     */
    int feedBackImgClickType();


    /**
     * 是否支持客服 if return false,本功能UI将不会启动
     */
    boolean isSupportContact();

    /**
     * 获取客服二维码数据
     */
    @Nullable
    List<ContactQrcodeBean> getContactQrcodeData();

    /**
     * 获取自定义客服逻辑实现
     */
    @Nullable
    ICustomServiceLogic getCustomServiceLogic();

    /**
     * 显示客服页面
     */
    void showCustomerServicePage(@NotNull Activity activity);

    /**
     * 是否支持关闭个性化推荐选项
     * return true,表示支持，本功能UI将会显示
     * return false,表示不支持，本功能UI将不会显示
     *
     * @return true,表示支持，本功能UI将会显示
     */
    boolean isSupportPersonalizedRecommendation();

    /**
     * 显示个性化推荐开关界面
     */
    @Deprecated
    void showPersonalizedRecommendationsPage(@NotNull Activity activity);

    /**
     * 该接口已不使用
     */
    @Deprecated
    boolean enableRefund();

    /**
     * 是否支持退款
     * return true,表示支持，本功能UI将会显示
     * return false,表示不支持，本功能UI将不会显示
     *
     * @return true,表示支持，本功能UI将会显示
     */
    @Deprecated
    boolean isSupportRefund();

    /**
     * 更新广告开关数据
     */
    @Deprecated
    void updateAdData(boolean isAdOpen);

    /**
     * 跳转到退款界面
     */
    @Deprecated
    void gotoRefundActivity();


    /**
     * 跳转到退出登录后的界面
     */
    @Deprecated
    void gotoLoginOutActivity();

    /**
     * 去第三方页面上进行评分
     */
    void rateTheApp();

    /**
     * 注销账号功能是否可用
     */
    boolean isSupportCancellationAccount();

    /**
     * 是否开启海外版问卷问题
     */
    boolean isUseOverSeaQuestion();

    /**
     * 该接口已不使用
     * 跳转到个性化推荐说明界面
     */
    @Deprecated
    void onPersonalizedRecommendationsPageExplore();

    /**
     * Static fallbacks an implementation can delegate to. None of them reads the instance
     * argument, so each result depends only on which method is called. Only six of the interface's
     * methods have a fallback here.
     */
    final class DefaultImpls {
        /**
         * 该接口已不使用
         */
        @Deprecated
        public static boolean enableRefund(@NotNull IFeedbackInitCallback instance) {
            return true;
        }

        /**
         * 是否支持退款
         * return true,表示支持，本功能UI将会显示
         * return false,表示不支持，本功能UI将不会显示
         *
         * @return true,表示支持，本功能UI将会显示
         */
        @Deprecated
        public static boolean isSupportRefund(@NotNull IFeedbackInitCallback instance) {
            return true;
        }

        /**
         * 更新广告开关数据
         */
        @Deprecated
        public static void updateAdData(@NotNull IFeedbackInitCallback instance, boolean isAdOpen) {
        }

        /**
         * Defaults to true, so account cancellation stays available unless the implementation
         * returns its own value instead of delegating here.
         */
        public static boolean isSupportCancellationAccount(@NotNull IFeedbackInitCallback instance) {
            return true;
        }

        /**
         * Returns 0, which is never a valid Android resource ID, so this fallback supplies no
         * title resource.
         */
        public static int getTitleResID(@NotNull IFeedbackInitCallback instance) {
            return 0;
        }

        /**
         * Fixed 0 for every instance; the other click types must come from the implementation
         * itself.
         */
        public static int feedBackImgClickType(@NotNull IFeedbackInitCallback instance) {
            return 0;
        }

        @Nullable
        public static List<ContactQrcodeBean> getContactQrcodeData(@NotNull IFeedbackInitCallback instance) {
            // Returns null rather than an empty list, so code that reads getContactQrcodeData
            // through this fallback must null-check the result before iterating.
            return null;
        }
    }
}
