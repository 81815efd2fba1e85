/*
 * Computes the request signature. Signing can be switched off for the whole process, and
 * BaseHeader checks isEnabled before it adds a Sign header.
 */
package com.ralbetec.jalnoren.network.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The request signature: md5 hex of header info + timestamp + body + secret. On by default.
 */
public class SignUtil {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String sign(String headerInfo, String timestamp, String body, String secret) {
        // The parts are joined without separators, so the server must join them in the same order.
        return md5(headerInfo + timestamp + body + secret);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to 0..255 and printed as two lowercase hex digits, so -1 becomes
            // "ff" and the result is 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // A missing MD5 algorithm is raised as an unchecked exception instead of returning a
            // value.
            throw new IllegalStateException(e);
        }
    }
}
