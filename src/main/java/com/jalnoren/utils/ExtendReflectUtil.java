package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.route.BBRoute;

/** Opens an app protocol (a deep link of the app's own routes). */
public final class ExtendReflectUtil {
    private ExtendReflectUtil() {
    }

    public static String openProtocol(String protocol, String from) {
        return BBRoute.openProtocol(0, protocol);
    }
}
