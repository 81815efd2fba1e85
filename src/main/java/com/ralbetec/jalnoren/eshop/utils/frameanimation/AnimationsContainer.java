/*
 * Reads the drawable IDs listed in an array resource and wraps them, with the frame rate, in a
 * FramesSequenceAnimation. The listener interface is how that animation reports frames, loops and
 * its end.
 */
package com.ralbetec.jalnoren.eshop.utils.frameanimation;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Builds frame animations from an array resource of drawables.
 */
public final class AnimationsContainer {

    public interface OnAnimationListener {
        void onUpdate(int frameIndex, Bitmap bitmap);

        void onAnimationRepeat();

        void AnimationStopped();
    }

    private AnimationsContainer() {
    }

    /**
     * Null when the array holds no frames.
     */
    public static FramesSequenceAnimation createAnim(ImageView imageView, int framesArrayRes, int fps) {
        TypedArray array = imageView.getResources().obtainTypedArray(framesArrayRes);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            // An entry that is not a resource yields 0 here.
            frames[i] = array.getResourceId(i, 0);
        }
        // Recycled before the empty check, so the typed array is released on both return paths.
        array.recycle();
        if (frames.length == 0) {
            return null;
        }
        return new FramesSequenceAnimation(imageView, frames, fps);
    }
}
