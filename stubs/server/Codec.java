package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement server: the client's encodings, on the server side. Text is XXTEA or
 * AES-128/ECB/PKCS5 under the first 16 bytes of the key (zero padded), carried as Base64;
 * signatures are md5 hex.
 */
public final class Codec {
    private static final int DELTA = 0x9E3779B9;

    static byte[] key16(String key) {
        return Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 16);
    }

    public static String encrypt(String type, String key, String plain) {
        try {
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            byte[] out = "AES".equals(type) ? aes(Cipher.ENCRYPT_MODE, key, data) : xxtea(data, key16(key), true);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when the text does not decrypt under the key.
     */
    public static String decrypt(String type, String key, String encoded) {
        try {
            byte[] data = Base64.getDecoder().decode(encoded);
            byte[] out = "AES".equals(type) ? aes(Cipher.DECRYPT_MODE, key, data) : xxtea(data, key16(key), false);
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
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

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key16(key), "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] xxtea(byte[] data, byte[] key, boolean encrypt) {
        if (data.length == 0) return data;
        int[] k = words(key, false);
        if (encrypt) {
            int[] v = words(data, true);
            int n = v.length - 1, z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
            while (q-- > 0) {
                sum += DELTA;
                e = (sum >>> 2) & 3;
                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    z = v[p] += mx(sum, y, z, p, e, k);
                }
                y = v[0];
                z = v[n] += mx(sum, y, z, p, e, k);
            }
            return bytes(v, v.length << 2);
        }
        if ((data.length & 3) != 0 || data.length < 8) return null;
        int[] v = words(data, false);
        int n = v.length - 1, z, y = v[0], e, p, q = 6 + 52 / (n + 1), sum = q * DELTA;
        while (sum != 0) {
            e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        int len = v[n];
        return len < 0 || len > n * 4 || len < n * 4 - 3 ? null : bytes(v, len);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] words(byte[] data, boolean withLength) {
        int n = (data.length + 3) >>> 2;
        int[] w = new int[withLength ? n + 1 : n];
        if (withLength) w[n] = data.length;
        for (int i = 0; i < data.length; i++) w[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        return w;
    }

    private static byte[] bytes(int[] w, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) out[i] = (byte) (w[i >>> 2] >>> ((i & 3) << 3));
        return out;
    }
}
