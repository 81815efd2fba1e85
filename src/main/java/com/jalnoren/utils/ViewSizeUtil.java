/*
 * Sets a view's layout width and height in pixels, creating layout params if the view has none
 * yet.
 */
package com.jalnoren.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewSizeUtil {

    /**
     * Sets the view's layout size in pixels.
     */
    public static void setSize(View view, float width, float height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Sizes are truncated to int, so 10.9 becomes 10, and -1 (MATCH_PARENT) passes through
        // unchanged.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams((int) width, (int) height);
        } else {
            lp.width = (int) width;
            lp.height = (int) height;
        }
        view.setLayoutParams(lp);
    }
}
