/*
 * Names three payment channels as String constants, so compare them with equals; the marker
 * annotation is source-only.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayChannel {
    public static final String ALIPAY = "Alipay";
    public static final String HMS = "Hms";
    public static final String THIRD_PARTY = "ThirdParty";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayChannelDef {
    }

}
