/*
 * Hands out the encrypt type held by the shared NetworkClientFactory instance.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.network.encrypt.EncryptType;

public final class EncryptorProvider {
    public static EncryptType getEncryptor(RxApi rxApi) {
        return NetworkClientFactory.getInstance().getEncryptor();
    }
}
