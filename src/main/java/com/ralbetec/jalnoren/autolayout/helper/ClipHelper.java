package com.ralbetec.jalnoren.autolayout.helper;

/**
 * Slices of an image for nine-patch drawing.
 */
public class ClipHelper {
    /** A stretchable span of the image, from start (inclusive) to end (exclusive), in pixels. */
    public static class Region {
        public final int start;
        public final int end;

        public Region(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
