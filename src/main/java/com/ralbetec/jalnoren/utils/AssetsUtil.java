/*
 * Loads an asset file as UTF-8 text and caches it by path in a concurrent map, so later calls skip
 * the read. onLowMemory empties the cache.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads text files from assets, cached until memory runs low.
 */
public class AssetsUtil {
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    public static String getAssetsString(Context context, String path) {
        String cached = CACHE.get(path);
        // Two calls that miss on the same path at the same time may both read the file; the last
        // put stores the same text.
        if (cached != null) return cached;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the file in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            CACHE.put(path, text);
            return text;
        } catch (Exception e) {
            // A missing or unreadable file gives an empty string that isn't cached, so the next
            // call tries again.
            return "";
        }
    }

    public static void onLowMemory() {
        CACHE.clear();
    }
}
