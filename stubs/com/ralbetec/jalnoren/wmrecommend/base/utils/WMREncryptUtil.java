package com.ralbetec.jalnoren.wmrecommend.base.utils;

/**
 * Stand-in for the WeMedia recommend SDK (not in the sources): its decoder of the SDK's hidden
 * key is not rebuilt. It decodes nothing and throws, so WMRApiClient's own catch leaves its
 * secret key empty.
 */
public final class WMREncryptUtil {
    public static byte[] base64Decode(byte[] data) {
        throw new UnsupportedOperationException("the SDK's key decoder is not part of this build");
    }
}
