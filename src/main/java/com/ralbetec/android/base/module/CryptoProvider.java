/*
 * Declares signature checking, AES encryption and decryption of strings with a given key, and
 * getters for several keys, most of which read from an Android Context.
 */
package com.ralbetec.android.base.module;

import android.content.Context;

public interface CryptoProvider {
    /**
     * A compile-time String constant that every implementer inherits.
     */
    public static final String BRAND_NAME = "examplebrand";

    boolean checkSignature(Context context);

    String decryptByAes(String data, String key);

    String encryptByAes(String data, String key);

    String getADSecretKey(Context context);

    String getADXXTeaKey(Context context);

    String getAesKey(Context context, String value);

    String getCustomSecretKey(Context context, String code);

    String getCustomXXTeaKey(Context context, String code);

    String getSecretKey(Context context);

    String getXXTeaKey(Context context);
}
