/*
 * Encrypts by packing the bytes into little-endian ints with the byte count appended, mixing the
 * words with the 16-byte key over several rounds and unpacking them again. Decryption runs the
 * rounds backwards, then checks the stored count before trimming the padding.
 */
package com.ralbetec.jalnoren.network.util;

/**
 * XXTEA block cipher over byte arrays; the plain length is stored in the last word, the key is 16
 * bytes.
 */
final class XXTEA {
    private static final int DELTA = 0x9E3779B9;

    static byte[] encrypt(byte[] data, byte[] key) {
        // Empty input is returned as it is, without a length word.
        if (data.length == 0) return data;
        return toBytes(encrypt(toInts(data, true), toInts(key, false)), false);
    }

    static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0) return data;
        return toBytes(decrypt(toInts(data, false), toInts(key, false)), true);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) return v;
        // The round count falls with length: 3 words give n = 2 and 6 + 52 / 3 = 23 rounds, while
        // a single word is returned unmixed.
        int z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                // Each word adds a mix of its two neighbours; the last word wraps round and uses
                // v[0].
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) return v;
        int z, y = v[0], sum, e, p, q = 6 + 52 / (n + 1);
        // sum starts where encryption ended, and taking DELTA off once per round brings it back to
        // 0 after the same number of rounds.
        sum = q * DELTA;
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
        return v;
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        // Length is rounded up to whole words: 5 bytes give 2 words, plus one length word makes 3.
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result = new int[withLength ? n + 1 : n];
        if (withLength) result[n] = data.length;
        for (int i = 0; i < data.length; i++) {
            // Byte i goes into word i/4 at bit 8*(i%4), so byte 5 fills bits 8 to 15 of word 1.
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            // The stored count must fall in the last data word: with 3 words n = 12, so only 5 to
            // 8 pass. Anything else gives null, which CryptoUtils passes on as a null result.
            if (m < n - 7 || m > n - 4) return null;
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
