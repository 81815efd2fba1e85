package com.ralbetec.jalnoren.baseservice.interfaces;

/**
 * Told the screen's cut-out insets (in pixels) when a screen learns or changes them.
 */
public interface INotchChangeListener {
    void onNotchUpdate(int left, int top, int right, int bottom);
}
