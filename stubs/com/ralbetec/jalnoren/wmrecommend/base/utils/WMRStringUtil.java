package com.ralbetec.jalnoren.wmrecommend.base.utils;

/**
 * Stand-in for the WeMedia recommend SDK (not in the sources): a version name as a number, two
 * digits a part ("5.4.7" is 50407).
 */
public final class WMRStringUtil {
    public static int getVersionCode(String versionName) {
        int code = 0;
        for (String part : versionName.split("\\.")) {
            code = code * 100 + Integer.parseInt(part.trim());
        }
        return code;
    }
}
