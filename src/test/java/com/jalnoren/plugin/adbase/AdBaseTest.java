package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.parentcenterinsert.dialog.AdMediaDialog;
import com.jalnoren.plugin.shutdown.activity.BBWeMediaExitActivity;
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertActivity;
import com.jalnoren.plugins.ad.AdRegistry;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;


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

    @Test
    public void interstitialLoadsAfterTheGameLoadsAndShows() throws Exception {
        StartHost.launch();
        AdShowTest.waitFor(() -> InterstitialManager.INSTANCE.isReady());
        assertTrue("not ready: " + InterstitialManager.INSTANCE.isReady(), AdRegistry.nativeAd.show(true));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity", shown.getComponent().getClassName());
    }

    @Test
    public void backOnTheGameShowsTheExitScreenAd() throws Exception {
        Activity game = StartHost.launch();
        AdShowTest.waitFor(() -> AdRegistry.shutdownAd.isLoaded());
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BBWeMediaExitActivity.class.getName(), shown.getComponent().getClassName());
        Robolectric.buildActivity(BBWeMediaExitActivity.class, shown).setup();
        assertFalse(game.isFinishing());
    }

    @Test
    public void welcomeInsertShowsWhenTheGameComesBackHome() throws Exception {
        StartHost.launch();
        AdShowTest.waitFor(() -> AdRegistry.welcomeInsertAd.isLoaded());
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
}
