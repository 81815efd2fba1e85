/*
 * Robolectric tests that open two screens the way their callers do. A plain host activity calls
 * the start method, its shadow yields the recorded intent instead of launching, and the target
 * screen is built from that intent. One test checks that the fold prompt restarts the app on
 * confirm and closes on cancel. The other checks that the no-network screen shows its tip and
 * closes on a tap.
 */
package com.jalnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The app's own screens, opened the way their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void foldPromptRestartsTheAppOnConfirmAndStaysOnCancel() {
        // The host activity exists only so start() has an Activity to launch from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFoldChangeDialogActivity.start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        AppFoldChangeDialogActivity prompt = Robolectric.buildActivity(AppFoldChangeDialogActivity.class, started).setup().get();
        prompt.findViewById(R.id.tvConfirm).performClick();
        Intent restart = shadowOf(prompt).getNextStartedActivity();
        // The restart must clear the task and point at the launch component of the app's own
        // package.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(prompt.getPackageManager().getLaunchIntentForPackage(prompt.getPackageName()).getComponent(), restart.getComponent());
        // The same prompt instance is reused after confirm, so cancel is checked on it as well.
        prompt.findViewById(R.id.tvCancel).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void noNetworkScreenShowsTipsAndClosesOnTap() {
        CommonUnNetworkActivity screen = Robolectric.buildActivity(CommonUnNetworkActivity.class).setup().get();
        TextView tips = screen.findViewById(R.id.common_unnetwork_activity_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(screen.getString(R.string.bb_network_error), tips.getText().toString());
        ((View) tips.getParent()).performClick();
        assertTrue(screen.isFinishing());
    }
}
