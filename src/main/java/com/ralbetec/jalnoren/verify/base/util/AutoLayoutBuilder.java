/*
 * Holds one shared instance whose only query tells whether the context's current configuration is
 * landscape. Portrait and undefined orientations both give false.
 */
package com.ralbetec.jalnoren.verify.base.util;

import android.content.Context;
import android.content.res.Configuration;

public class AutoLayoutBuilder {
    private static final AutoLayoutBuilder INSTANCE = new AutoLayoutBuilder();

    public static AutoLayoutBuilder get() {
        return INSTANCE;
    }

    public boolean isOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
