/*
 * Tests the arithmetic parent gate through ParentVerifyDialog, reading the question and options
 * from the gate's MultiVerifyViewModel to pick a right or wrong answer. open builds the gate from
 * the intent the caller started and counts successes in results[0] and failures in results[1]. A
 * wrong answer keeps the gate open and a right one finishes it with one success; backing out after
 * a choice but before its check cancels once and leaves VerifyConfig unlocked.
 */
package com.ralbetec.jalnoren.verify.ui.multiple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoren.managers.verify.ParentVerifyDialog;
import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.util.VerifyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The arithmetic parent gate as the purchase screens ask for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentGateTest {
    private static final int[] ANSWERS = {R.id.verify_google_result1_layout, R.id.verify_google_result2_layout,
            R.id.verify_google_result3_layout, R.id.verify_google_result4_layout,
            R.id.verify_google_result5_layout, R.id.verify_google_result6_layout};

    /**
     * Choose plus a second of looper time, so the choice is checked; choose alone leaves the check
     * pending, which the back test relies on.
     */
    private static void answer(MultiVerifyActivity gate, boolean right) {
        choose(gate, right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void choose(MultiVerifyActivity gate, boolean right) {
        // The activity-scoped provider returns the gate's existing ViewModel, not a new one.
        MultiVerifyViewModel model = new ViewModelProvider(gate,
                ViewModelProvider.AndroidViewModelFactory.getInstance(gate.getApplication())).get(MultiVerifyViewModel.class);
        int[] q = model.getQuestionNumbers().getValue();
        int[] options = model.getAnswerOptions().getValue();
        for (int i = 0; i < options.length; i++) {
            // Picks the first option whose correctness equals right, e.g. question 6 and 7 with
            // right false clicks the first option other than 42; if none qualifies nothing is
            // clicked.
            if ((options[i] == q[0] * q[1]) == right) {
                gate.findViewById(ANSWERS[i]).performClick();
                return;
            }
        }
    }

    private static MultiVerifyActivity open(int[] results) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Both listeners count into the caller's array, success at index 0 and failure at index 1.
        ParentVerifyDialog.create().addSuccessListener(parent -> results[0]++).addFailListener(cancel -> results[1]++).show(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(MultiVerifyActivity.class, started).setup().get();
    }

    @Test
    public void wrongAnswerGivesANewQuestionAndTheProductPasses() {
        int[] results = new int[2];
        MultiVerifyActivity gate = open(results);
        answer(gate, false);
        assertFalse(gate.isFinishing());
        assertEquals(0, results[0]);
        answer(gate, true);
        assertTrue(gate.isFinishing());
        assertEquals(1, results[0]);
        assertEquals(0, results[1]);
    }

    @Test
    public void backBeforeTheCheckCancelsWithoutCountingTheAnswer() {
        int[] results = new int[2];
        MultiVerifyActivity gate = open(results);
        // Two wrong answers are checked in full; the third is only chosen before back is pressed.
        answer(gate, false);
        answer(gate, false);
        choose(gate, false);
        gate.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Wrong answers followed by back must not leave the gate locked.
        assertFalse(VerifyConfig.get().isLocked());
        assertEquals(0, results[0]);
        // Back counts as one failure and no success.
        assertEquals(1, results[1]);
    }
}
