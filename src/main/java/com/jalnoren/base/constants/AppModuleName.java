/*
 * Holds the string names that identify modules, as public static String fields of one class. Some
 * fields are final. The rest are plain static fields, and the @SuppressWarnings entry for
 * CanBeFinal silences the hint that they could be final. Final fields are compile-time constants:
 * they are copied into callers' bytecode and can serve as switch case labels. Non-final fields are
 * read at run time, and any code can reassign them, so every later reader sees the new string. The
 * field name and the string often differ, and callers receive only the string.
 */
package com.jalnoren.base.constants;

/**
 * 模块名称
 */
@SuppressWarnings({"unused", "CanBeFinal"})
public class AppModuleName {

    /**
     * 通用公共模块配置名称
     */
    public static final String Config                           = "BBConfig";
    // Final, like Config above, so javac inlines the literal into callers, and a changed value
    // reaches them only once they are recompiled.
    public static final String AdBase                           = "AdBase";
    public static final String Sharjah                          = "Sharjah";
    public static final String PayBase                          = "PayBase";
    // Last of the opening final group. Its value matches the field name exactly, unlike Config,
    // whose value is "BBConfig".
    public static final String GoogleIdentifier                 = "GoogleIdentifier";

    /**
     * 支付
     */
    public static final String Shop                             = "Shop";

    // The upper-case field name IMAGE_CROP is not the key; callers get only the string
    // "ImageCrop".
    public static final String IMAGE_CROP                       = "ImageCrop";

    // First non-final field. ACCOUNT_LOGOUT and every later field without final can be reassigned
    // at run time. Code that copied the value earlier keeps the old string, and such fields cannot
    // be switch case labels.
    public static String       ACCOUNT_LOGOUT                   = "AccountLogout";

    public static String       World                            = "World";

    // The PC_ prefix exists only in the field name; the value is plain "AboutUs".
    public static String       PC_AboutUs                       = "AboutUs";

    public static String       Main                             = "Main";

    public static String       CharactersBase                   = "CharactersBase";

    // Final, unlike CharactersBase and CharactersRest around it, so only this one of the three can
    // be a switch case label.
    public static final String CharactersLoading                = "CharactersLoading";

    public static String       Rest                             = "Rest";

    public static String       CharactersRest                   = "CharactersRest";

    public static String       Course                           = "Course";

    public static String       VideoView                        = "VideoView";

    public static String       Cer                              = "Cer";

    public static String       Unity3d                          = "Unity3d";

    public static String       GameAssets                       = "GameAssets";

    public static String       GameFix                          = "GameFix";

    public static String       RecordNew                        = "RecordNew";

    // Field AIOLOS maps to the mixed-case "Aiolos". String.equals is case-sensitive, so a caller
    // comparing against "AIOLOS" would not match.
    public static String       AIOLOS                           = "Aiolos";

    public static String       SuperApp                         = "SuperApp";

    public static String       Verify                           = "Verify";

    public static String       SoundEvaluation                  = "SoundEvaluation";

    public static String       AudioPlay                        = "AudioPlay";

    public static String       PermissionsDialog                = "PermissionsDialog";

    public static String       UninstallFeedback                = "UninstallFeedback";

    public static String       Cocos2dx                         = "Cocos2dx";

    public static String       MathCustom                       = "MathCustom";

    public static String       UmAnalysis                       = "UmAnalysis";

    public static String       Timer                            = "Timer";

    /**
     * 广告
     */
    public static String       TopOn                            = "TopOn";

    // IronSource and the other entries under the 广告 heading are non-final, like most of the class,
    // so each can be reassigned at run time.
    public static String       IronSource                       = "IronSource";

    public static String       ToutiaoSdk                       = "ToutiaoSdk";

    public static String       ToutiaoAd                        = "ToutiaoAd";

    public static String       Gdt                              = "Gdt";

    // Gdt and GdtSdk are different keys, as are Mintegral and MintegralSdk below. The Sdk suffix
    // makes a separate string, not a variant of the same one.
    public static String       GdtSdk                           = "GdtSdk";

    public static String       Mobvista                         = "Mobvista";

    public static String       KuaiShouAd                       = "KuaiShouAd";

    public static String       HuaweiAd                         = "HuaweiAd";

    public static String       VivoAd                           = "VivoAd";

    public static String       UnityAds                         = "UnityAds";

    public static String       Vungle                           = "Vungle";

    public static String       Mintegral                        = "Mintegral";

    public static String       MintegralSdk                     = "MintegralSdk";

    public static String       JalnorenAd                        = "JalnorenAd";

    public static String       RewardedVideo                    = "RewardedVideo";

    public static String       CustomRewardedVideo              = "CustomRewardedVideo";

    public static String       NewGamePop                       = "NewGamePop";

    public static String       VivoUnion                        = "VivoUnion";

    public static String       XiaomiUnion                      = "XiaomiUnion";

    public static String       SigmobSdk                        = "SigmobSdk";

    public static String       JalnorenUpdate                    = "JalnorenUpdate";

    public static String       GoogleUpdate                     = "GoogleUpdate";

    public static String       HuaweiAnalytics                  = "HuaweiAnalytics";

    public static String       GoogleVerify                     = "GoogleVerify";

    public static String       TencentWebView                   = "TencentWebView";

    public static String       GoogleWebView                    = "GoogleWebView";

    public static String       AgeSetting                       = "AgeSetting";

    public static String       HuaweiAccount                    = "HuaweiAccount";

    public static String       HuaweiPush                       = "HuaweiPush";

    // Field name and value share the same spelling, so any caller matching this key must use
    // exactly "FirebaseAnalytis".
    public static String       FirebaseAnalytis                 = "FirebaseAnalytis";

    public static String       Deeplink                         = "Deeplink";

    public static String       FcmPush                          = "FcmPush";

    public static String       NineLogo                         = "NineLogo";

    public static String       GoogleDownloadSound              = "GoogleDownloadSound";

    public static String       GooglePlayBilling                = "GooglePlayBilling";

    public static String       GoogleSubscribe                  = "GoogleSubscribe";

    public static String       GooglePlayPurchases              = "GooglePlayPurchases";

    public static String       Subscribe                        = "Subscribe";

    public static String       VideoOl                          = "VideoOl";

    public static String       StartupView                      = "StartupView";

    public static String       Download                         = "Download";

    public static String       HwChannel                        = "HwChannel";

    public static String       Box                              = "Box";

    public static String       PayView                          = "PayView";

    public static String       Shutdown                         = "Shutdown";

    public static String       CustomShutdown                   = "CustomShutdown";

    public static String       Interstitial                     = "Interstitial";

    public static String       GoogleAd                         = "GoogleAd";

    public static String       ScenePause                       = "ScenePause";

    // Final again, as are BopuAd and ThirdAdShower further down. Finality does not follow the
    // comment headings, so check each field before using it as a constant expression.
    public static final String UnityAVProVideo                  = "UnityAVProVideo";

    /**
     * 模块名称：游戏页面-需要玩了才能玩的游戏
     */
    public static String       MustPlayGames                    = "MustPlayGames";

    public static final String BopuAd                           = "BopuAd";

    public static String       Sentry                           = "Sentry";

    public static String       WebView                          = "WebView";

    public static String       ParentCenter                     = "ParentCenter";

    public static String       WorldParentCenter                = "WorldParentCenter";

    public static String       WorldNetImageManager             = "WorldNetImageManager";

    // ACCOUNT gives "Account" and ACCOUNT_LOGOUT gives "AccountLogout". The two share a prefix,
    // but equals treats them as unrelated keys.
    public static String       ACCOUNT                          = "Account";

    public static String       UmengShare                       = "UmengShare";

    public static String       ShanYan                          = "ShanYan";

    public static String       WanYu                            = "WanYu";

    public static String       SplashAdManager                  = "SplashAdManager";

    public static String       WelcomeInsert                    = "WelcomeInsert";

    public static String       MagicView                        = "MagicView";

    public static String       BackgroundManager                = "BackgroundManager";

    public static String       MarketTip                        = "MarketTip";

    public static String       HuaweiDrm                        = "HuaweiDrm";

    public static String       OppoPay                          = "OppoPay";

    public static String       HuaweiPay                        = "HuaweiPay";

    public static String       BaseService                      = "BaseService";

    // The value "SDK_DebugSystem" carries an SDK_ prefix that the field name DebugSystem lacks, so
    // matching on the field name's text would miss it.
    public static String       DebugSystem                      = "SDK_DebugSystem";

    /**
     * 天猫精灵
     */
    public static String       TmallGenie                       = "TmallGenie";

    /**
     * 下载管理器
     */
    public static String       DownloadManager                  = "DownloadManager";
    // A Javadoc attaches only to the next declaration, so the 下载管理器 comment documents
    // DownloadManager alone. ThreadManager, Dueros and ThirdPayManager have no heading of their
    // own.
    public static String       ThreadManager                    = "ThreadManager";
    public static String       Dueros                           = "Dueros";
    public static String       ThirdPayManager                  = "ThirdPayManager";
    // The only final field of these four, so only this one can be a switch case label.
    public static final String ThirdAdShower                    = "ThirdAdShower";

    /**
     * 广告
     */
    public static String       AD_Adcolony                      = "Adcolony";
    // The AD_ prefix exists only in this block's field names. For example, AD_Admob gives "Admob"
    // and AD_Inmobi gives "Inmobi".
    public static String       AD_Admob                         = "Admob";
    public static String       AD_Inmobi                        = "Inmobi";
    public static String       AD_Applovin                      = "Applovin";
    public static String       AD_JalnorenInterstitial           = "JalnorenInterstitial";
    public static String       AD_AdManager                     = "AdManager";
    public static String       AD_BannerManager                 = "BannerManager";
    public static String       AD_BaiduSdk                      = "BaiduSdk";
    // "BdAd" is not derived from the field name and differs from AD_BaiduSdk's "BaiduSdk", so the
    // two Baidu entries are separate keys.
    public static String       AD_BaiduMobAds                   = "BdAd";

    // CustomBanner and the entries after it have no AD_ prefix, even in the field name.
    public static String       CustomBanner                     = "CustomBanner";
    public static String       Agreement                        = "Agreement";

    public static String       Sign                             = "Sign";

    public static String       GoogleadClickCheck               = "GoogleadClickCheck";

    public static String       TradPlus                         = "TradPlus";
    public static String       OppoNativeBanner                 = "OppoNativeBanner";
    public static String       ParentCenterInsert               = "ParentCenterInsert";
    public static String       MusicBoxCustom                   = "MusicBoxCustom";
    public static String       MusicAlbum                       = "MusicAlbum";
    /**
     * 闹钟
     */
    public static String       Alarm                            = "Alarm";
    // The 闹钟 Javadoc above covers only Alarm. Notification and HotFix are undocumented.
    public static String       Notification                     = "Notification";
    public static String       HotFix                           = "HotFix";

    /**
     * 会员中心
     */
    public static String       MemberCenter                     = "MemberCenter";
    public static String       AudioFocus                       = "AudioFocus";
    /**
     * 远程配置
     */
    public static String       RemoteConfig                     = "RemoteConfig";

    /**
     * 调起摄像头
     */
    public static String       Camera                           = "Camera";

    public static String       Album                            = "Album";
    public static String       Bugly                            = "Bugly";

    // Last entry, and non-final like most here. A key that must be a switch label or an annotation
    // value needs final, because a non-final field is not a constant expression.
    public static String       MsaSdk                           = "MsaSdk";
}
