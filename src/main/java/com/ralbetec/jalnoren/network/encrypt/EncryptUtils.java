package com.ralbetec.jalnoren.network.encrypt;

import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.util.CryptoUtils;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

/**
 * Encrypts a secret field (a password) under the product's secret, as the account server reads it.
 */
public final class EncryptUtils {

    public static String encrypt(String plain) {
        return CryptoUtils.encrypt(NetworkClientFactory.getInstance().getEncryptHeader(), NetworkSettings.getSecretKey(), plain);
    }
}
