/*
 * Produces a blurred copy of the source at width x height; a null source or a non-positive size
 * returns the source unchanged.
 */
package com.ralbetec.jalnoren.utils;

import android.graphics.Bitmap;

/**
 * Blurs a picture for a background: shrink to 1/8, box-blur, and scale to width x height.
 */
public class ImageBlurUtil {
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    public static Bitmap blurBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) return source;
        // Integer division with a floor of 1: width 1080 gives 135, and width 5 gives 1.
        int w = Math.max(1, width / SCALE), h = Math.max(1, height / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        // Edge coordinates are clamped rather than skipped, so every window takes
                        // 25 samples (RADIUS 2 gives a 5x5 box).
                        int xx = Math.min(w - 1, Math.max(0, x + dx)), yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = px[yy * w + xx];
                        // c >>> 24 keeps alpha unsigned and the other channels are masked to
                        // 0..255, so each average fits back into its byte.
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        // The filtered upscale interpolates between the blurred pixels rather than producing
        // blocks.
        return Bitmap.createScaledBitmap(blurred, width, height, true);
    }
}
