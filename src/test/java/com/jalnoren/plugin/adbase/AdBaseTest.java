package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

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
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizAdBaseHelper;
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyViewModel;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import jonathanfinerty.once.Once;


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

    /** Back on the game opens the exit screen with the WeMedia app of the exit place, from the promotion server. */
    private static ActivityController<BBWeMediaExitActivity> exitScreen(Activity game) throws Exception {
        assertTrue(AdShowTest.waitFor(() -> AdRegistry.shutdownAd.isLoaded()));
        drainStartedActivities();
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<BBWeMediaExitActivity> exit = Robolectric.buildActivity(BBWeMediaExitActivity.class, nextStarted(BBWeMediaExitActivity.class)).setup();
        assertEquals("Exit pick game", ((TextView) exit.get().findViewById(R.id.ad_title)).getText().toString());
        return exit;
    }

    /** The parent gate's six answers. */
    private static final int[] ANSWERS = {com.ralbetec.jalnoren.verify.base.R.id.verify_google_result1_layout,
            com.ralbetec.jalnoren.verify.base.R.id.verify_google_result2_layout, com.ralbetec.jalnoren.verify.base.R.id.verify_google_result3_layout,
            com.ralbetec.jalnoren.verify.base.R.id.verify_google_result4_layout, com.ralbetec.jalnoren.verify.base.R.id.verify_google_result5_layout,
            com.ralbetec.jalnoren.verify.base.R.id.verify_google_result6_layout};

    /** The next started activity of that class, skipping others; null when none. */
    static Intent nextStarted(Class<?> type) {
        Intent shown;
        do {
            shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (shown != null && (shown.getComponent() == null || !type.getName().equals(shown.getComponent().getClassName())));
        return shown;
    }

    /** The store page the app opened last since the previous call (market://details), or null. */
    static String nextStorePage() {
        String page = null;
        for (Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); shown != null;
             shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(shown.getAction()) && "market".equals(shown.getScheme())) page = shown.getDataString();
        }
        return page;
    }

    /** The device on mobile data, where ad downloads ask the parent first. */
    private static void onMobileData(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);
    }

    @Test
    public void gameSeesTheInterstitialLoadedShowsItAndClosesItBySkipOrBack() throws Exception {
        StartHost.launch();
        // closed by its skip view once the countdown has run out; the remove-ads offer follows
        Activity bridge = openInterstitial();
        ViewGroup content = bridge.findViewById(android.R.id.content);
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        TextView skip = (TextView) ad.getChildAt(ad.getChildCount() - 1);
        // the ad's picture, which the app loads itself for the interstitial
        ImageView picture = bridge.findViewById(R.id.iv_ad);
        assertTrue(AdShowTest.waitFor(() -> picture.getDrawable() != null));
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
        onMobileData(game);
        ActivityController<BBWeMediaExitActivity> first = exitScreen(game);
        // back on the exit screen returns to the game; the screen goes as the system ends it
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        assertFalse(game.isFinishing());

        // shown again; Download on mobile data: the parent gate first, the app's store page once it is passed
        ActivityController<BBWeMediaExitActivity> second = exitScreen(game);
        Activity exit = second.get();
        exit.findViewById(com.jalnoren.plugin.shutdown.R.id.tv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MultiVerifyActivity gate = Robolectric.buildActivity(MultiVerifyActivity.class, nextStarted(MultiVerifyActivity.class)).setup().get();
        assertNull(nextStorePage());
        MultiVerifyViewModel model = new ViewModelProvider(gate,
                ViewModelProvider.AndroidViewModelFactory.getInstance(gate.getApplication())).get(MultiVerifyViewModel.class);
        int[] q = model.getQuestionNumbers().getValue();
        int[] options = model.getAnswerOptions().getValue();
        for (int i = 0; i < options.length; i++) {
            if (options[i] == q[0] * q[1]) gate.findViewById(ANSWERS[i]).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("market://details?id=com.example.exitpick", nextStorePage());
        assertTrue(exit.isFinishing());
        second.pause().stop().destroy();
    }

    /** The game comes back home: the welcome insert shows the WeMedia app of the welcome place. */
    static Activity welcomeInsert() throws Exception {
        assertTrue(AdShowTest.waitFor(() -> AdRegistry.welcomeInsertAd.isLoaded()));
        drainStartedActivities(); // the home page at the start came before the insert loaded
        EngineManager.goBackToHomePage();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = nextStarted(WelcomeInsertActivity.class);
        assertTrue("welcome insert not started", shown != null);
        Activity welcome = Robolectric.buildActivity(WelcomeInsertActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the WeMedia app of the welcome place, rendered by the ad SDK's worker
        assertTrue(AdShowTest.waitFor(() -> welcome.findViewById(R.id.tv_app_name) != null));
        assertEquals("Welcome pick game", ((TextView) welcome.findViewById(R.id.tv_app_name)).getText().toString());
        return welcome;
    }

    @Test
    public void welcomeInsertShowsWhenTheGameComesBackHome() throws Exception {
        onMobileData(StartHost.launch());
        Activity welcome = welcomeInsert();

        // its download on mobile data asks the parent, and the click waits for the game's answer
        // (a parent confirmation of another test today is forgotten: this is a new install)
        Once.clearDone("ad_traffic_parent_confirm");
        welcome.findViewById(R.id.rl_install_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertTrue(nextStarted(MultiVerifyActivity.class) != null);
        assertNull(nextStorePage());
        BizAdBaseHelper.getInstance().getImpl().weMediaNext("com.example.welcomepick", "Welcome pick game", "21", false);
        assertEquals("market://details?id=com.example.welcomepick", nextStorePage());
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
        assertTrue(AdShowTest.waitFor(() -> ((ImageView) dialog.findViewById(R.id.iv_ad)).getDrawable() != null));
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
