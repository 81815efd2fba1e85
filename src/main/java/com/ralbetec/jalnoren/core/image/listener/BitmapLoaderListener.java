/*
 * Callback for a load that yields a Bitmap on success or reports failure.
 */
package com.ralbetec.jalnoren.core.image.listener;

import android.graphics.Bitmap;

public interface BitmapLoaderListener {
    void onSuccess(Bitmap bitmap);

    void onError();
}
