/*
 * Keeps the fold state in step with ScreenFoldManager and, for subclasses that opt in, reports the
 * display cutout's safe insets. onCreate feeds the current configuration to the manager and
 * records the folded flag. onConfigurationChanged compares the new state with that flag and calls
 * onFoldChange only when it flips. When registerOrientationEventListener returns true, the
 * orientation listener and onAttachedToWindow both go through updateNotch to onNotchUpdate, and
 * onDestroy disables the listener.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbetec.jalnoren.baseservice.ScreenFoldManager;

/**
 * Base of the module screens: full screen, told of notch insets (when it asks to follow the
 * orientation) and of fold changes.
 */
public class BaseActivity extends AppCompatActivity {

    private OrientationEventListener orientationListener;
    private boolean folded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is updated before isFolded is read, so the recorded flag matches the
        // configuration this screen starts with.
        ScreenFoldManager.INSTANCE.onConfigurationChanged(getResources().getConfiguration());
        folded = ScreenFoldManager.INSTANCE.isFolded();
        if (registerOrientationEventListener()) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    updateNotch();
                }
            };
            // On a device that cannot detect orientation the listener stays off, and notch values
            // then come only from onAttachedToWindow.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (registerOrientationEventListener()) {
            // Root window insets are only available once the decor view is attached, so this gives
            // the subclass a first value before any rotation.
            updateNotch();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenFoldManager.INSTANCE.onConfigurationChanged(newConfig);
        if (folded != ScreenFoldManager.INSTANCE.isFolded()) {
            // The states are known to differ here, so toggling equals copying; onFoldChange fires
            // once per flip, not once per configuration change.
            folded = !folded;
            onFoldChange(folded);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the subclass did not opt in, because onCreate only builds the listener in that
        // case.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Whether the screen wants onNotchUpdate calls.
     */
    protected boolean registerOrientationEventListener() {
        return false;
    }

    /**
     * The notch insets in pixels, 0 where there is none.
     */
    public void onNotchUpdate(int left, int top, int right, int bottom) {
    }

    public void onFoldChange(boolean isFolded) {
    }

    private void updateNotch() {
        View decor = getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // Display cutouts exist from API 28 (P); below that, or with no insets or no cutout, all
        // four values are reported as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null && insets.getDisplayCutout() != null) {
            DisplayCutout cutout = insets.getDisplayCutout();
            onNotchUpdate(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        } else {
            onNotchUpdate(0, 0, 0, 0);
        }
    }
}
