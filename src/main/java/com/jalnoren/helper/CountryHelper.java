/*
 * getCountry asks the telephony service of BBHelper's context for the SIM country and falls back
 * to the default locale; printCountry only logs that answer.
 */
package com.jalnoren.helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Locale;

/**
 * 设备所在国家：SIM 卡国家，没有 SIM 时用系统语言的国家。
 */
public class CountryHelper {

    public static String getCountry() {
        TelephonyManager tm = (TelephonyManager) BBHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String sim = tm == null ? null : tm.getSimCountryIso();
        // The SIM code is upper-cased with Locale.ROOT, so "us" becomes "US" whatever the device
        // language; the locale fallback is returned as the locale gives it.
        return TextUtils.isEmpty(sim) ? Locale.getDefault().getCountry() : sim.toUpperCase(Locale.ROOT);
    }

    public static void printCountry() {
        LogUtil.d("CountryHelper", "country: " + getCountry());
    }
}
