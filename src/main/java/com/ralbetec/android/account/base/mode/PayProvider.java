/*
 * String identifiers for payment providers, matched as exact, case-sensitive text and grouped by a
 * source-only StringDef covering all 22 constants. The aggregate case is the single value
 * "AggregatePay". HmsIAPpay, AliGeniepay and LenovoSDKPay have no counterpart in PayChannel.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayProvider {
    public final static String NATIVE_PAY = "Nativepay"; // 原生
    public final static String WEIXIN_PAY = "Weixinpay"; // 微信
    public final static String ALI_PAY = "Alipay"; // 支付宝
    public final static String TEN_PAY = "Tenpay"; // 财付通
    public final static String GOLD_PAY = "Goldpay"; // 金币
    /**
     * Distinct from HMS_PAY ("Hmspay"); the two never compare equal.
     */
    public final static String HMS_IAP_PAY = "HmsIAPpay"; // IAP
    public final static String XA_PAY = "XApay"; // XA
    public final static String GOOGLE_PAY = "Googlepay"; // 谷歌
    public final static String HMS_PAY = "Hmspay"; // 华为
    public final static String OPPO_PAY = "OPPOpay"; // OPPO
    public final static String VIVO_PAY = "Vivopay"; // VIVO
    public final static String MI_PAY = "MIpay"; // 小米
    public final static String MI_TV_PAY = "MITVpay"; // 小米TV
    public final static String ALI_GENIE_PAY = "AliGeniepay"; // 阿里精灵
    public final static String BAIDU_WALLET = "BaiduWallet"; // 百度钱包
    public final static String APPLE_PAY = "Applepay"; // 苹果
    public final static String HISENSE_PAY = "Hisensepay"; // 海信
    public final static String LENOVO_PAY = "LenovoPay"; // 联想支付
    /**
     * Differs in text from LENOVO_PAY ("LenovoPay"), so the two are separate values.
     */
    public final static String LENOVO_SDK_PAY = "LenovoSDKPay"; // 联想支付SDK
    public final static String DANGBEI_PAY = "Dangbeipay"; // 当贝支付
    public final static String AGGREGATE_PAY = "AggregatePay"; // 聚合
    public static final String UNION_PAY = "UnionPay";

    /**
     * Retention is SOURCE, so any String still passes at runtime.
     */
    @StringDef(value = {NATIVE_PAY, WEIXIN_PAY, ALI_PAY, TEN_PAY, GOLD_PAY, HMS_IAP_PAY, XA_PAY, GOOGLE_PAY,
            HMS_PAY, OPPO_PAY, VIVO_PAY, MI_PAY, MI_TV_PAY, ALI_GENIE_PAY, BAIDU_WALLET, APPLE_PAY, HISENSE_PAY,
            LENOVO_PAY, LENOVO_SDK_PAY, DANGBEI_PAY,AGGREGATE_PAY, UNION_PAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayProviderDef {

    }
}
