/*
 * Gathers fixed keys for the subscribe module: config names for the entry sound, banner, welfare,
 * statement, product extra info and success text; a member center category; intent extra keys; and
 * the feedback endpoint path. The class cannot be built from outside, yet it exposes one INSTANCE
 * made through its private constructor.
 */
package com.ralbetec.jalnoren.subscribe.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

public final class SubscribeConstants {
    private SubscribeConstants() {
    }

    // 首页声音配置
    public final static String SUBSCRIBE_ENTER_SOUND = "matrix_Oversea_Vip_Enter_Sound";
    public final static String SUBSCRIBE_ENTER_SOUND_KEY = "sound";
    // banner配置
    public final static String SUBSCRIBE_BANNER = "matrix_Oversea_Vip_Promotional_Image";
    // 福利配置
    public final static String SUBSCRIBE_WELFARE = "matrix_Oversea_Vip_Benefit_Introduction";
    // 须知配置
    public final static String SUBSCRIBE_STATEMENT = "matrix_Oversea_Vip_Statement";
    // 产品额外信息配置
    public final static String SUBSCRIBE_PRODUCT_INFO = "matrix_Oversea_Vip_Product_Extra_Info";
    //订阅成功提示文案配置
    public final static String SUBSCRIBE_SUCCESS_TXT = "matrix_Oversea_Subscribe_Success_Txt";

    public final static String CATEGORY_OVERSEAS_MEMBER_CENTER = "OverseaMembershipCenter";

    // 传递给外部的 post 等的key
    public final static String INTENT_CALLBACK_METHOD = "intent_callback_method";
    // 传递给外部的图地址
    public final static String INTENT_BANNER_PATHS = "intent_banner_paths";
    // 是否展示激励视频
    public final static String INTENT_IS_SHOW_REWARD = "intent_is_show_reward";

    public final static SubscribeConstants INSTANCE = new SubscribeConstants();

    /**
     * Url is kept only in source, so reflection cannot find it at run time; its string fields
     * serve only as constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface Url {
        String VIP_FEEDBACK_ADD = "FeedBack/SetFeedBack";
        Companion COMPANION = Companion.INSTANCE;

        final class Companion {
            public final static String VIP_FEEDBACK_ADD = "FeedBack/SetFeedBack";
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }
    }
}
