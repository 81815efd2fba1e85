/*
 * Keeps one flag, in memory and in the preferences, that decides whether a photo permission
 * request goes straight to the system or first through the explanation dialog. init loads the flag
 * and needs to run before the first request, and setShowPhotoAccessRationaleDialog sets it for
 * good.
 */
package com.ralbetec.jalnoren.baseservice.logic;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.widget.PhotoAccessRationaleDialog;

/**
 * Before the app first asks for access to the photos, it explains why in a dialog; once the user
 * confirmed it, later requests go to the system at once.
 */
public class PhotoAccessRationaleLogic {
    private static final String KEY_SHOWN = "BB_PHOTO_ACCESS_RATIONALE_SHOWN";
    private static final PhotoAccessRationaleLogic INSTANCE = new PhotoAccessRationaleLogic();
    /**
     * False until init reads true from the preferences or setShowPhotoAccessRationaleDialog runs,
     * so before init the dialog shows even if it was confirmed in an earlier run.
     */
    private boolean shown;

    public static PhotoAccessRationaleLogic get() {
        return INSTANCE;
    }

    public static void showLog(String msg) {
        LogUtil.d("PhotoAccessRationale", msg);
    }

    public void init() {
        shown = PreferenceUtil.getBoolean(KEY_SHOWN, false);
    }

    public void setShowPhotoAccessRationaleDialog() {
        shown = true;
        PreferenceUtil.putBoolean(KEY_SHOWN, true);
    }

    public void requestPermission(Activity activity, String[] permissions, int requestCode, Runnable onCancel) {
        // With no activity, nothing is shown and onCancel is not run.
        if (activity == null) {
            return;
        }
        if (shown) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        // Confirming the dialog makes the same system request; onCancel is handed to the dialog as
        // given.
        new PhotoAccessRationaleDialog(activity, BBHelper.getContext().getString(R.string.photo_access_rationale_content),
                () -> ActivityCompat.requestPermissions(activity, permissions, requestCode), onCancel).show();
    }
}
