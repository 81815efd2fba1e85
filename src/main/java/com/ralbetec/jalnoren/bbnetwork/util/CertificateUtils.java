/*
 * Holds the InitCallback set at start-up and asks it for the extra certificates on each call.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import com.ralbetec.jalnoren.bbnetwork.InitCallback;

import java.io.InputStream;

public class CertificateUtils {
    private static volatile InitCallback initCallback;

    public static void setInitCallback(InitCallback callback) {
        initCallback = callback;
    }

    public static InputStream[] getCertificates() {
        // Read once into a local, so a concurrent reset cannot null it between the check and the
        // call.
        InitCallback callback = initCallback;
        return callback == null ? null : callback.getCertificates();
    }
}
