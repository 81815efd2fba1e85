package com.ralbetec.jalnoren.baseservice.manager;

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

    /** The system's answer to the request with this code goes to the callback, once. */
    public static void await(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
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
