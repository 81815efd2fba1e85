// Stand-in for the closed autolayout library: shared logic of AutoParams.
package com.superdo.magina.autolayout.widget;

import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.ScaleConfig;

public class AutoParamsHelper {
    /** Params scale only when they carry a design size. */
    public static boolean isAutoEnabled(AutoParams params) {
        return params.getDesignWidth() > 0 || params.getDesignHeight() > 0;
    }

    public static ScaleConfig getConfig(AutoParams params, View view) {
        return AutoLayout.getConfig(view);
    }
}
