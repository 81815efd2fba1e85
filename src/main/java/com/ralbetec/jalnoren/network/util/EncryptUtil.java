/*
 * Passes through to CryptoUtils.encrypt, which returns null for null input or on failure.
 */
package com.ralbetec.jalnoren.network.util;

import com.ralbetec.jalnoren.network.encrypt.EncryptType;

public class EncryptUtil {

    public static String encrypt(EncryptType type, String key, String plain) {
        return CryptoUtils.encrypt(type, key, plain);
    }
}
