package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.parentcenterinsert.dialog.AdMediaDialog;
import com.jalnoren.plugin.shutdown.activity.BBWeMediaExitActivity;
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager;
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.jalnoren.plugin.removeads.activity.PurchaseActivity;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertActivity;
import com.jalnoren.plugins.ad.AdRegistry;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


/**
 * The ads module as the app starts it: the placement config comes from the (replacement) ad
 * server, and once the game has loaded the interstitial preloads its own ad and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AdBaseTest {

    @Before
    public void trackThisAppsActivities() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
    }

    private static void drainStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static Activity openInterstitial() throws Exception {
        assertTrue(AdShowTest.waitFor(() -> EngineMessageManager.dispatchProtocol("jalnoren://ad/isInterstitialLoad").contains("\"data\":true")));
        drainStartedActivities();
        assertTrue(EngineMessageManager.dispatchProtocol("jalnoren://ad/showInterstitial").contains("\"code\":0"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdBridgeActivity.class.getName(), shown.getComponent().getClassName());
        Activity bridge = Robolectric.buildActivity(AdBridgeActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the ad is asked for 100 ms in
        return bridge;
    }

    @Test
    public void gameSeesTheInterstitialLoadedShowsItAndClosesItBySkipOrBack() throws Exception {
        StartHost.launch();
        // closed by its skip view once the countdown has run out; the remove-ads offer follows
        Activity bridge = openInterstitial();
        ViewGroup content = bridge.findViewById(android.R.id.content);
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        TextView skip = (TextView) ad.getChildAt(ad.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("0", skip.getText().toString());
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isFinishing());
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the next one, loaded again after the placement's 30 s between shows, is left by back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        bridge = openInterstitial();
        bridge.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isFinishing());
        assertFalse(InterstitialManager.INSTANCE.getInterstitialShowing());
    }

    @Test
    public void backOnTheGameShowsTheExitScreenAdEachTime() throws Exception {
        Activity game = StartHost.launch();
        for (int i = 0; i < 2; i++) {
            assertTrue(AdShowTest.waitFor(() -> AdRegistry.shutdownAd.isLoaded()));
            drainStartedActivities();
            game.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BBWeMediaExitActivity.class.getName(), shown.getComponent().getClassName());
            ActivityController<BBWeMediaExitActivity> exit = Robolectric.buildActivity(BBWeMediaExitActivity.class, shown).setup();
            assertTrue(((ViewGroup) exit.get().findViewById(R.id.rl_wemedia_view)).getChildCount() > 0);
            // back on the exit screen returns to the game; the screen goes as the system ends it
            exit.get().onBackPressed();
            assertTrue(exit.get().isFinishing());
            exit.pause().stop().destroy();
            assertFalse(game.isFinishing());
        }
    }

    @Test
    public void welcomeInsertShowsWhenTheGameComesBackHome() throws Exception {
        StartHost.launch();
        assertTrue(AdShowTest.waitFor(() -> AdRegistry.welcomeInsertAd.isLoaded()));
        drainStartedActivities(); // the home page at the start came before the insert loaded
        EngineManager.goBackToHomePage();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown;
        do {
            shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (shown != null && !WelcomeInsertActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertTrue("welcome insert not started", shown != null);
        Activity welcome = Robolectric.buildActivity(WelcomeInsertActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void gameOpensTheParentCenterInsertAndHearsItsClose() throws Exception {
        StartHost.launch();
        // the first ask starts the load when nothing is loaded yet
        assertTrue(EngineMessageManager.dispatchProtocol("jalnoren://ad/showAdMediaDialog").contains("\"data\":false"));
        AdShowTest.waitFor(() -> AdRegistry.pcInsertAd.isLoaded());
        assertTrue(EngineMessageManager.dispatchProtocol("jalnoren://ad/showAdMediaDialog").contains("\"data\":true"));
        shadowOf(Looper.getMainLooper()).idle();
        AdMediaDialog dialog = (AdMediaDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.getContentLayout().getChildCount() > 0);
        dialog.onBackPressed();
        boolean heard = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            heard |= "AD_MEDIA_DIALOG_CALLBACK".equals(sent.getAction()) && sent.hasExtra("close");
        }
        assertTrue(heard);
    }

    @Test
    public void gameGetsTheImmersiveAdInfo() throws Exception {
        StartHost.launch();
        assertTrue(AdShowTest.waitFor(() -> AdConfigManager.INSTANCE.getPlacementConfig(80) != null));
        String answer = EngineMessageManager.dispatchProtocol("jalnoren://ad/getImmersiveAdInfo");
        assertTrue(answer, answer.contains("\"code\":0") && answer.contains("\"data\":{\"placement\":{\"placementId\":\"80\""));
    }
}
