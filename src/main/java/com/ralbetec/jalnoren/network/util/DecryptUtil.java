/*
 * Passes through to CryptoUtils.decrypt: empty input comes back as it is, and text that does not
 * decrypt comes back as null.
 */
package com.ralbetec.jalnoren.network.util;

import com.ralbetec.jalnoren.network.encrypt.EncryptType;

public class DecryptUtil {

    public static String decrypt(EncryptType type, String key, String encoded) {
        return CryptoUtils.decrypt(type, key, encoded);
    }
}
