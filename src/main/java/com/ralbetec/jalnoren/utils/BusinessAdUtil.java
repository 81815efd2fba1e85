package com.ralbetec.jalnoren.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Ad jumps that leave the app: stores and mini programs.
 */
public class BusinessAdUtil {

    /**
     * This app's store channel (meta-data UMENG_CHANNEL) when the ad's market tag lists it, e.g.
     * channel "google" and tag "huawei,google" gives "google"; else "".
     */
    public static String getChannelWithMarketTag(String marketTag) {
        String channel = BBHelper.getMetaDataString("UMENG_CHANNEL", "");
        if (TextUtils.isEmpty(marketTag) || TextUtils.isEmpty(channel)) return "";
        for (String tag : marketTag.split("[,|]")) {
            if (channel.equalsIgnoreCase(tag.trim())) return channel;
        }
        return "";
    }

    /**
     * Mini programs need the WeChat SDK, which this build does not carry: the jump is logged only.
     */
    public static boolean openMiniProgram(int type, String userName, String path) {
        LogUtil.w("BusinessAdUtil", "openMiniProgram not supported: " + userName + " " + path + " " + type);
        return false;
    }
}
