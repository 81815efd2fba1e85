// Stand-in for the closed autolayout library: layout params that know their design size and scale config.
package com.superdo.magina.autolayout.widget;

import android.view.View;

import com.superdo.magina.autolayout.ScaleConfig;

public interface AutoParams {
    int getDesignWidth();
    int getDesignHeight();
    boolean isAutoEnabled();
    ScaleConfig getConfig(View view);
}
