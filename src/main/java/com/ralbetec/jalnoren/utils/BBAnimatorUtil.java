/*
 * Attaches touch listeners that play the click sound on press. One of them also shrinks the view
 * to 90% while pressed and restores it on release or cancel. Each listener replaces any touch
 * listener set before.
 */
package com.ralbetec.jalnoren.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for buttons: shrink while pressed, and the click sound.
 */
public class BBAnimatorUtil {
    private static final float PRESSED_SCALE = 0.9f;

    @SuppressLint("ClickableViewAccessibility")
    public static void setClickScaleAndSound(View view) {
        // A null view is ignored.
        if (view != null) {
            view.setOnTouchListener(new OnScaleAndSoundTouchListener());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setClickSound(View view) {
        if (view != null) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    BBSoundUtil.get().playClickSound();
                }
                // Returning false leaves the event to the view, so its click listener still fires.
                return false;
            });
        }
    }

    public static class OnScaleAndSoundTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    BBSoundUtil.get().playClickSound();
                    // Shrinks the view to 0.9 over 80 ms.
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(80).start();
                    break;
                case MotionEvent.ACTION_UP:
                // Restoring on cancel too means a press taken over by a scrolling parent doesn't
                // leave the view shrunk.
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(80).start();
                    break;
                // Moves are ignored, so the view stays shrunk while the finger is down, even
                // outside its bounds.
                default:
                    break;
            }
            return false;
        }
    }
}
