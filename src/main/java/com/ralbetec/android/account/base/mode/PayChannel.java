/*
 * String identifiers for payment channels, compared as exact, case-sensitive text, with a
 * StringDef so lint checks that a value is one of the declared constants. Many values are
 * identical to those in PayProvider, such as "Weixinpay" or "Hisensepay", so a string from one
 * class compares equal to the matching constant in the other. Channels such as WeixinNativepay,
 * WeixinMinipay and the Aggregate scan values exist only here.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayChannel {
    public final static String NATIVE_PAY = "Nativepay"; // 原生
    public final static String WEIXIN_NATIVE_PAY = "WeixinNativepay"; // 微信原生
    public final static String ALI_NATIVE_PAY = "AliNativepay"; // 支付宝原生
    public final static String BAIDU_WALLET = "BaiduWallet"; // 百度钱包
    public final static String WEIXIN_PAY = "Weixinpay"; // 微信
    public final static String ALI_PAY = "Alipay"; // 支付宝
    public final static String TEN_PAY = "Tenpay"; // 财付通
    /**
     * GOLD_PAY ("Goldpay") and GOLD ("Gold") are different strings, so a check against one does
     * not match the other.
     */
    public final static String GOLD_PAY = "Goldpay"; // 金币
    public final static String XA_PAY = "XApay"; // XA
    public final static String GOOGLE_PAY = "Googlepay"; // 谷歌
    public final static String HMS_PAY = "Hmspay"; // 华为
    public final static String OPPO_PAY = "OPPOpay"; // OPPO
    public final static String VIVO_PAY = "Vivopay"; // VIVO
    public final static String MI_PAY = "MIpay"; // 小米
    public final static String MI_TV_PAY = "MITVpay"; // 小米TV
    public final static String APPLE_PAY = "Applepay"; // 苹果
    public final static String HISENSE_PAY = "Hisensepay"; // 海信
    /**
     * Casing differs between entries, as in "LenovoPay" and "Hisensepay", and it must be matched
     * exactly.
     */
    public final static String LENOVO_PAY = "LenovoPay"; // 联想支付
    public final static String DANGBEI_PAY = "Dangbeipay"; // 当贝支付
    public final static String WEIXIN_MINI_PAY = "WeixinMinipay"; // 微信小程序支付
    public static final String UNION_PAY = "UnionPay";
    //聚合支付
    public static final String AGGREGATE_SCANNING = "AggregateScanning";
    public static final String AGGREGATE_SUBSCRIBE_SCANNING = "AggregateSubscribeScanning"; //聚合包月
    public static final String AGGREGATE_SCAN_ALIPAY = "AggregateScanAlipay";
    public static final String AGGREGATE_SCAN_WECHAT = "AggregateScanWechat";

    public final static String LENOVO_NATIVE_PAY = "LenovoNativePay"; // 联想原生支付
    public final static String GOLD = "Gold"; // 金币

    /**
     * All 27 constants are listed. Retention is SOURCE, so values are not checked at runtime.
     */
    @StringDef(value = {NATIVE_PAY, WEIXIN_NATIVE_PAY, ALI_NATIVE_PAY, BAIDU_WALLET, WEIXIN_PAY, ALI_PAY,
            TEN_PAY, GOLD_PAY, XA_PAY, GOOGLE_PAY, HMS_PAY, OPPO_PAY, VIVO_PAY, MI_PAY, MI_TV_PAY, APPLE_PAY,
            HISENSE_PAY, LENOVO_PAY, DANGBEI_PAY, WEIXIN_MINI_PAY, UNION_PAY, GOLD,AGGREGATE_SCANNING,AGGREGATE_SUBSCRIBE_SCANNING,
            LENOVO_NATIVE_PAY, AGGREGATE_SCAN_ALIPAY, AGGREGATE_SCAN_WECHAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayChannelDef {

    }
}
