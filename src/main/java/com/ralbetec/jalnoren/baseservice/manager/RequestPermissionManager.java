package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

/**
 * Runtime permission requests: the answer goes to the callback given for its request code.
 */
public class RequestPermissionManager {
    private static final SparseArray<Callback> callbacks = new SparseArray<>();

    public interface Callback {
        void onResult(boolean granted);
    }

    public static void request(Activity activity, int requestCode, String[] permissions, Callback callback) {
        callbacks.put(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        callbacks.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        callback.onResult(granted);
    }
}
