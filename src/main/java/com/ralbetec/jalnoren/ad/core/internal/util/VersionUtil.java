package com.ralbetec.jalnoren.ad.core.internal.util;

public class VersionUtil {
    /** "1.8.3" -> 1080300，每段两位，最后补两位构建号 */
    public static int getVersionCode(String versionName) {
        // For "2.15", the parts 2 and 15 build 2, then 215, then 21500, and the method returns
        // 2150000. Missing or non-numeric parts count as 0, parts after the third are ignored, and
        // null gives 0.
        int code = 0;
        String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
        for (int i = 0; i < 3; i++) {
            int value = 0;
            if (i < parts.length) {
                try {
                    value = Integer.parseInt(parts[i]);
                } catch (NumberFormatException ignored) {
                }
            }
            code = code * 100 + value;
        }
        return code * 100;
    }
}
