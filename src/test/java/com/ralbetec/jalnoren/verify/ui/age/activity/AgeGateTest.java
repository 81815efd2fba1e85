/*
 * Opens the age-input gate through ParentVerifyDialog from a bare activity and types birth years
 * digit by digit on its number pad. A year five years back leaves the gate open with no success
 * call; thirty years back finishes it and fires the success listener once. type spaces every press
 * in both wall and looper time before checking.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.managers.verify.ParentVerifyDialog;
import com.ralbetec.jalnoren.verify.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

/**
 * The age gate where the user types the birth year on the number pad.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {
    /**
     * Indexed by digit value, so c - '0' maps the character 7 to the seventh-digit button at index
     * 7.
     */
    private static final int[] DIGITS = {R.id.verify_ui_age_number_zero, R.id.verify_ui_age_number_one,
            R.id.verify_ui_age_number_two, R.id.verify_ui_age_number_three, R.id.verify_ui_age_number_four,
            R.id.verify_ui_age_number_five, R.id.verify_ui_age_number_six, R.id.verify_ui_age_number_seven,
            R.id.verify_ui_age_number_eight, R.id.verify_ui_age_number_nine};

    private static void type(Activity gate, int year) throws InterruptedException {
        for (char c : String.valueOf(year).toCharArray()) {
            // Each press comes 510 ms after the last in wall time and looper time alike.
            Thread.sleep(510);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
            gate.findViewById(DIGITS[c - '0']).performClick();
        }
        // A final second of looper time lets the gate check the complete year before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tooYoungIsRefusedAndAnAdultYearPasses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count success calls.
        int[] passed = new int[1];
        ParentVerifyDialog.create().setVerifyType(ParentVerifyDialog.TYPE_AGE_INPUT)
                .addSuccessListener(free -> passed[0]++).show(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        VerifyAgeInputActivity gate = Robolectric.buildActivity(VerifyAgeInputActivity.class, started).setup().get();
        // Years are relative to the device clock, so the typed values stay five and thirty years
        // before the current year whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        type(gate, year - 5);
        assertFalse(gate.isFinishing());
        assertEquals(0, passed[0]);
        type(gate, year - 30);
        assertTrue(gate.isFinishing());
        assertEquals(1, passed[0]);
    }
}
