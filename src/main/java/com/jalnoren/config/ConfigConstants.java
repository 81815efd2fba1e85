/*
 * Holds the string keys of configuration switches. Every value starts with matrix_, which the
 * field names omit. The parent-center, in-app shop and reward keys are final compile-time
 * constants; the others are plain static fields that can be reassigned at run time.
 */
package com.jalnoren.config;

public class ConfigConstants {

    /**
     * 家长中心-联系客服
     */
    public static final String PARENT_CENTER_CONTACT  = "matrix_GP_PC_contact";
    /**
     * 家长中心-活动
     */
    public static final String PARENT_CENTER_ACTIVITY = "matrix_GP_PC_activity";
    /**
     * 二维码开关
     */
    public static String       PC_QRCode              = "matrix_PC_QRCode";
    /**
     * The value "matrix_GP_9Logo_bg" shares no words with the field name WALL_VIEW_BG.
     */
    public static String       WALL_VIEW_BG           = "matrix_GP_9Logo_bg";
    /**
     * 华为应用市场预下载
     */
    public static String       HW_MARKET_DOWNLOAD     = "matrix_Hw_Market_Download";
    /**
     * 七七配置开关
     */
    public static String       QIQI_INTRODUCTION_AUDIO= "matrix_QIQI_Introduction_audio";

    public static String       HOME_AUDIO_ALBUM       = "matrix_HomeAudioAlbum";

    public static String       WelcomeScene_Push_Icon = "matrix_WelcomeScene_Push_Icon";

    public static final String MATRIX_INAPPSHOP_COMMON  = "matrix_InAppShop_Common";
    public static final String MATRIX_INAPPSHOP_VIPLINK = "matrix_InAppShop_VipLink";

    public static final String PURCHASE_REWARD_TYPE   = "matrix_Overseas_Reward_Config";

}
