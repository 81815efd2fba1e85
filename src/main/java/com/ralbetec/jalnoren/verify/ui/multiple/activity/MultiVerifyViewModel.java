/*
 * Makes the times-table question for the parent check. refreshQuestion draws two factors,
 * publishes them and six answer options through two LiveData fields that screens observe, and
 * plays the voice sound if one is set. Because LiveData.setValue is used, refreshQuestion must run
 * on the main thread. The digit drawables are indexed by digit.
 */
package com.ralbetec.jalnoren.verify.ui.multiple.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.verify.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The arithmetic question of the parent check: two numbers from 2 to 9 to multiply, and six
 * different answers from 0 to 99 to choose from, one of them right, in random places.
 */
public class MultiVerifyViewModel extends AndroidViewModel {
    public static final int OPTION_COUNT = 6;
    /**
     * The entry at index i is the drawable for digit i.
     */
    private static final int[] NUMBER_IMAGES = {R.drawable.verify_number_0, R.drawable.verify_number_1,
            R.drawable.verify_number_2, R.drawable.verify_number_3, R.drawable.verify_number_4,
            R.drawable.verify_number_5, R.drawable.verify_number_6, R.drawable.verify_number_7,
            R.drawable.verify_number_8, R.drawable.verify_number_9};
    private final MutableLiveData<int[]> questionNumbers = new MutableLiveData<>();
    private final MutableLiveData<int[]> answerOptions = new MutableLiveData<>();
    private final Random random = new Random();
    private int verifyType = 1;
    /**
     * -1 means silent; any other value is passed to SoundUtil on every refresh.
     */
    private int voiceId = -1;

    public MultiVerifyViewModel(@NonNull Application application) {
        super(application);
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    /** The sound read out with each question; -1 for none. */
    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public MutableLiveData<int[]> getQuestionNumbers() {
        return questionNumbers;
    }

    public MutableLiveData<int[]> getAnswerOptions() {
        return answerOptions;
    }

    public int[] getNumberImages() {
        return NUMBER_IMAGES;
    }

    public void refreshQuestion() {
        // nextInt(8) gives 0 to 7, so each factor is 2 to 9 and the product is 4 to 81.
        int a = 2 + random.nextInt(8);
        int b = 2 + random.nextInt(8);
        questionNumbers.setValue(new int[]{a, b});
        // The options are published after the question, and both come from the same draw.
        answerOptions.setValue(buildOptions(a * b, random));
        if (voiceId != -1) {
            SoundUtil.get().playEffect(voiceId);
        }
    }

    /** The right answer and five wrong ones close to it, all different, shuffled. */
    static int[] buildOptions(int answer, Random random) {
        List<Integer> options = new ArrayList<>();
        options.add(answer);
        while (options.size() < OPTION_COUNT) {
            // nextInt(21) - 10 gives an offset from -10 to +10, so candidates lie within ten of
            // the answer. Even the smallest answer, 4, leaves 15 allowed values (0 to 14), more
            // than the five wrong ones needed, so the loop ends.
            int candidate = answer + random.nextInt(21) - 10;
            // Candidates outside 0 to 99 and repeats, including the right answer itself, are
            // dropped and drawn again.
            if (candidate >= 0 && candidate <= 99 && !options.contains(candidate)) {
                options.add(candidate);
            }
        }
        // Shuffling puts the right answer at a random one of the six positions.
        Collections.shuffle(options, random);
        int[] result = new int[OPTION_COUNT];
        for (int i = 0; i < OPTION_COUNT; i++) {
            result[i] = options.get(i);
        }
        return result;
    }
}
