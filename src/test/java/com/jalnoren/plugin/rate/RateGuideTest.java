/*
 * Checks the star rating screen that the rate dialog manager opens, run under Robolectric. A route
 * request starts the screen, and open() builds the activity from the intent the application
 * recorded. A one-star tap is expected to show the submit-success toast, finish the page and leave
 * the manager not operated. Feedback then sent through the rate module must appear on the
 * replacement server. A four-star tap finishes the page, marks the manager as operated and stops
 * further dialogs. Both halves share the manager singleton, so their order matters.
 */
package com.jalnoren.plugin.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.plugin.rate.manager.RateDialogManager;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.plugins.interfaces.RateModule;
import com.jalnoren.route.BBRouteUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.PcApi;
import server.ReplacementServer;

/**
 * The star rating screen as the rate dialog manager opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RateGuideTest {

    /**
     * Reads the next activity intent the shadow application recorded, which also removes it from
     * the list, so every call needs exactly one fresh start before it.
     */
    private RateGuideActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RateGuideActivity.class, started).setup().get();
    }

    @Test
    public void lowStarsThankAndCloseHighStarsGoToReviewAndEndThePrompt() throws Exception {
        // The game asks for the rate dialog through the route the rate debug page sends.
        BBRouteUtil.openProtocol("babybus://business/openRateDialog?{\"scene\":\"1\"}");
        RateGuideActivity low = open();
        low.findViewById(R.id.rl_rate_star1).performClick();
        // idleFor moves the paused main looper's clock forward 2 seconds, so work the tap posts
        // with a delay runs before the toast and finishing are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(low.getString(R.string.ate_btn_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(low.isFinishing());
        assertFalse(RateDialogManager.getInstance().hasOperated());
        // the feedback the game then sends through the rate module reaches the feedback server with its description
        AppModuleManager.get().getModule("BB_BUSINESS_Rate", RateModule.class).postFeedback("Too hard", "Level 3 cannot be passed", "feedback");
        // Feedback is answered on another thread, so the server is polled every 50 ms for at most
        // 100 tries, about 5 seconds, and polling stops at the first feedback with this
        // description.
        boolean arrived = false;
        for (int i = 0; i < 100 && !arrived; i++) {
            Thread.sleep(50);
            arrived = ReplacementServer.get().api(PcApi.class).feedbacks().stream().anyMatch(f -> f.content.equals("Level 3 cannot be passed"));
        }
        assertTrue(arrived);

        // The first intent was used up by open(), so a second start is needed, made directly on
        // the activity this time rather than through the route.
        RateGuideActivity.start(RuntimeEnvironment.getApplication());
        RateGuideActivity high = open();
        high.findViewById(R.id.rl_rate_star4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(high.isFinishing());
        assertTrue(RateDialogManager.getInstance().hasOperated());
        assertFalse(RateDialogManager.getInstance().canShowDialog());
    }
}
