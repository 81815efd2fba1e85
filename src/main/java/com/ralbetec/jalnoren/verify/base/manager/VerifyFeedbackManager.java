package com.ralbetec.jalnoren.verify.base.manager;

import com.ralbetec.jalnoren.utils.SoundUtil;

/**
 * Spoken feedback on an answer, when the app gives a sound for it.
 */
public class VerifyFeedbackManager {
    private static int correctSound;
    private static int wrongSound;

    public static void setFeedbackSounds(int correctRawRes, int wrongRawRes) {
        correctSound = correctRawRes;
        wrongSound = wrongRawRes;
    }

    /**
     * @return true when a sound answered; false leaves the feedback to the caller
     */
    public static boolean feedBackCorrect(boolean correct) {
        int sound = correct ? correctSound : wrongSound;
        if (sound == 0) {
            return false;
        }
        SoundUtil.get().playEffect(sound);
        return true;
    }
}
