package server;

import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.util.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Replacement server: the client's encodings (network.util.CryptoUtils: XXTEA or AES-128 under
 * the first 16 bytes of the key, carried as Base64), on the server side; signatures are md5 hex.
 */
public final class Codec {

    private static EncryptType of(String type) {
        return "AES".equals(type) ? EncryptType.AES : EncryptType.XXTEA;
    }

    public static String encrypt(String type, String key, String plain) {
        return CryptoUtils.encrypt(of(type), key, plain);
    }

    /**
     * Null when the text does not decrypt under the key.
     */
    public static String decrypt(String type, String key, String encoded) {
        return CryptoUtils.decrypt(of(type), key, encoded);
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
