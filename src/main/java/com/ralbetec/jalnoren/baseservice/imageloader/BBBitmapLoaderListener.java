/*
 * Receives the decoded Bitmap when a load succeeds, or onError when it fails.
 */
package com.ralbetec.jalnoren.baseservice.imageloader;

import android.graphics.Bitmap;

public interface BBBitmapLoaderListener {
    void onSuccess(Bitmap bitmap);

    void onError();
}
