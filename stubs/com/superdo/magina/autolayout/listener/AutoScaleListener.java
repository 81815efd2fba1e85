// Stand-in for the closed autolayout library: a view that names the scale key it follows.
package com.superdo.magina.autolayout.listener;

public interface AutoScaleListener {
    String getScaleAllKey();
}
