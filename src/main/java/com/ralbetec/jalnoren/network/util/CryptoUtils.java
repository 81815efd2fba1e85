package com.ralbetec.jalnoren.network.util;

import android.text.TextUtils;
import android.util.Base64;

import com.ralbetec.jalnoren.network.encrypt.EncryptType;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The client's encodings: text is encrypted with XXTEA or AES-128/ECB/PKCS5 under the first 16
 * bytes of the key (zero padded), and carried as Base64. decrypt gives null when the text does
 * not decrypt under the key.
 */
public class CryptoUtils {

    static byte[] key16(String key) {
        return Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 16);
    }

    public static String encrypt(EncryptType type, String key, String plain) {
        if (plain == null) return null;
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        try {
            byte[] out = type == EncryptType.AES ? aes(Cipher.ENCRYPT_MODE, key, data) : XXTEA.encrypt(data, key16(key));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(EncryptType type, String key, String encoded) {
        if (TextUtils.isEmpty(encoded)) return encoded;
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            byte[] out = type == EncryptType.AES ? aes(Cipher.DECRYPT_MODE, key, data) : XXTEA.decrypt(data, key16(key));
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key16(key), "AES"));
        return cipher.doFinal(data);
    }
}
