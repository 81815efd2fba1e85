/*
 * Static holder for the sound hook and related flags, with a helper that plays the no-network
 * sound when a hook is set.
 */
package com.ralbetec.jalnoren.subscribe.helper;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound;

final public class SubscribeSoundHelper {

    /**
     * Evaluated once at class initialisation, so BBHelper.getApplication() must already return the
     * application by then.
     */
    public final static String audioDirectory = BBHelper.getApplication().getFilesDir().getAbsolutePath()
            + "/member/audio/";
    public static int soundState = -1;
    /**
     * subscribe sound
     */
    public static ISubscribeSound sound;
    public static boolean enabled = false;
    public static String userId;

    public static void playNoNetSound() {
        if (sound != null) {
            sound.playNoNet();
        }
    }
}
