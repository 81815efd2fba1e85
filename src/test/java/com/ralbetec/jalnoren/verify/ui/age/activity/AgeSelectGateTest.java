/*
 * Drives the age-select gate opened through ParentVerifyDialog, where the arrows step the shown
 * year and confirm checks it. One test confirms a year too recent, steps one year older and
 * passes; the other finishes without answering and checks that the cancel result reaches both the
 * activity result and the fail listener. tap spaces each click 510 ms in wall and looper time,
 * then idles a second so the click's work has run.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.managers.verify.ParentVerifyDialog;
import com.ralbetec.jalnoren.verify.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The age gate where the user picks the birth year (newest first) with the arrows.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeSelectGateTest {

    private static void tap(Activity gate, int id) throws InterruptedException {
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        gate.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aYearTooRecentIsRefusedAndTheFirstOldEnoughPasses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count success calls.
        int[] passed = new int[1];
        ParentVerifyDialog.create().setVerifyType(ParentVerifyDialog.TYPE_AGE_SELECT)
                .addSuccessListener(free -> passed[0]++).show(caller);
        VerifyAgeSelectActivity gate = Robolectric.buildActivity(VerifyAgeSelectActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        tap(gate, R.id.verify_ui_age_ic_arrow_left); // 15 years old
        tap(gate, R.id.verify_ui_age_ic_btn_conform);
        assertFalse(gate.isFinishing());
        // The refused year neither finishes the gate nor calls the listener.
        assertEquals(0, passed[0]);
        tap(gate, R.id.verify_ui_age_ic_arrow_right); // 16, the default minimum
        tap(gate, R.id.verify_ui_age_ic_btn_conform);
        // The second confirm both finishes the gate and calls the listener exactly once.
        assertTrue(gate.isFinishing());
        assertEquals(1, passed[0]);
    }

    /**
     * Left without an answer (back ends in finish(); Robolectric's back sets the flag instead),
     * the gate is cancelled (-1), as its result and to the caller's listener.
     */
    @Test
    public void leavingTheGateCancelsIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The array records the flag the fail listener receives.
        boolean[] cancelled = new boolean[1];
        ParentVerifyDialog.create().setVerifyType(ParentVerifyDialog.TYPE_AGE_SELECT)
                .addFailListener(isCancel -> cancelled[0] = isCancel).show(caller);
        VerifyAgeSelectActivity gate = Robolectric.buildActivity(VerifyAgeSelectActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        gate.finish();
        assertTrue(gate.isFinishing());
        // The result code is checked on the gate's shadow, and the flag on the caller's listener.
        assertEquals(-1, shadowOf(gate).getResultCode());
        assertTrue(cancelled[0]);
    }
}
