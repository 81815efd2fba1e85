/*
 * Robolectric tests in landscape that launch the app through StartHost, wait for the ad server's
 * placement config and loaded ads, then drive the banner, the reward video, a paying user and the
 * welcome insert's store click. waitFor turns the loopers by hand until a condition holds, and
 * AdBaseTest calls it too. Each test that changes static state puts it back in a finally block, so
 * later tests in the same JVM start clean. That state is the paused Choreographer, the RxBus
 * subscription and the BillingClientHolder store client.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.Purchase;
import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.ninelogo.NineLogoWallTest;
import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.plugin.adbase.rewardvideo.NativeRewardActivity;
import com.jalnoren.plugin.markettip.ui.LandscapeMarketTipsActivity;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.jalnoren.plugins.pao.BillingClientHolderTest;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import rx.Subscription;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Banner, reward video, the paying user and the welcome insert's store click, each from the start
 * against the replacement ad server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AdShowTest {

    /**
     * Robolectric gives each test a fresh Application, so the foreground tracker is registered
     * again before every test, ahead of StartHost.launch.
     */
    @Before
    public void trackThisAppsActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
    }

    /** Lets the work and main loopers run until done holds (the ads load on both), or gives up. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each about 50 ms of wall time (about 15 s in all) plus 500 ms of
        // main-looper time (150 s in all). The condition is checked before each round, so a
        // condition that already holds turns no looper.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The work looper is idled first so that results it posts to the main looper run in
            // the same round.
            shadowOf(ThreadHelper.getWorkLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // A last check gives the answer instead of throwing, so callers wrap the call in
        // assertTrue.
        return done.getAsBoolean();
    }

    /**
     * Depth-first search for the first ImageView that is shown and has a drawable. isShown fails
     * when any ancestor is hidden, so a hidden container stops the search of its whole subtree.
     */
    private static ImageView shownImage(View view) {
        if (view == null || !view.isShown()) return null;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = shownImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void gameBannerShowsOnTheGameStaysAcrossAnotherScreenAndGoesWhenRemoved() throws Exception {
        Activity game = StartHost.launch();
        // Placement 17 is the banner's; without its config the preload below would have nothing to
        // load.
        assertTrue(waitFor(() -> AdConfigManager.INSTANCE.getPlacementConfig(17) != null));
        AdManager.banner.preLoad(); // as on resume; the start's own preload runs once per process
        assertTrue(waitFor(() -> AdRegistry.bannerAd.isSuppressedFor(game.toString())));
        assertTrue(BBRoute.openProtocol(1, "jalnoren://ad/showBanner").contains("\"code\":0"));
        assertTrue(waitFor(() -> shownImage(game.findViewById(R.id.adContentRl)) != null));
        // a strip of the banner's size (50dp high) at the top, the game seen below it
        View strip = (View) game.findViewById(R.id.adContentRl).getParent();
        // 50 dp in pixels, rounded: density 1.5 gives 75 px and density 2.0 gives 100 px.
        assertEquals(Math.round(50 * game.getResources().getDisplayMetrics().density), strip.getHeight());
        // The strip must take under a quarter of the decor view, so most of the game stays visible
        // below it.
        assertTrue(strip.getHeight() < game.getWindow().getDecorView().getHeight() / 4);

        // A pause and resume through the instrumentation stand in for a trip to another screen.
        // The banner image must still be shown afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shownImage(game.findViewById(R.id.adContentRl)));

        // The route's reply is not checked; only the container's visibility counts.
        BBRoute.openProtocol(1, "jalnoren://ad/removeBanner");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, game.findViewById(R.id.adContentRl).getVisibility());
    }

    /**
     * Takes the very next started activity, so nothing else may be queued when this is called.
     */
    private static Activity openRewardVideo() throws Exception {
        assertTrue(waitFor(AdRegistry.videoAd::isLoaded));
        AdRegistry.videoAd.show();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeRewardActivity.class.getName(), shown.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NativeRewardActivity.class, shown).setup().get();
        Thread.sleep(1000); // the page takes no close in its first second (wall clock)
        return page;
    }

    @Test
    public void rewardVideoWatchedToItsEndRewardsAndGivenUpDoesNot() throws Exception {
        StartHost.launch();
        List<Boolean> results = new ArrayList<>();
        // Each RewardRxBean's isReward goes into results in the order it was posted, so index 0 is
        // the first show and index 1 the second.
        Subscription results$ = RxBus.get().autoUnRegister(RewardRxBean.TAG, RewardRxBean.class).subscribe(r -> results.add(r.isReward()));
        try {
            // watched: the own ad's countdown runs out (frames advance the clock), then the close button
            Activity page = openRewardVideo();
            // Six seconds of main-looper time let the countdown run out before the close is
            // clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            page.findViewById(R.id.close_view).performClick();
            assertTrue(waitFor(() -> results.size() == 1));
            assertTrue(results.get(0) && page.isFinishing());

            // given up: closed while the countdown still runs, then "quit" in the quit dialog
            ShadowChoreographer.setPaused(true);
            // With frames paused just above, the countdown cannot finish, so the close click opens
            // the quit dialog instead of ending the video.
            page = openRewardVideo();
            page.findViewById(R.id.close_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The latest dialog is the quit dialog, and close_video_ll is its quit.
            ShadowDialog.getLatestDialog().findViewById(R.id.close_video_ll).performClick();
            assertTrue(waitFor(() -> results.size() == 2));
            assertFalse(results.get(1));
            assertTrue(page.isFinishing());
        } finally {
            // Runs even when an assertion fails, so frames are not left paused and the bus
            // subscription does not outlive the test.
            ShadowChoreographer.setPaused(false);
            results$.unsubscribe();
        }
    }

    @Test
    public void payingUserGetsNoInterstitialAndNoBanner() throws Exception {
        Activity game = StartHost.launch();
        // Both the interstitial (21) and banner (17) configs must be loaded, so any missing ad
        // below comes from the paid state and not from missing config.
        assertTrue(waitFor(() -> AdConfigManager.INSTANCE.getPlacementConfig(21) != null && AdConfigManager.INSTANCE.getPlacementConfig(17) != null));
        // test code only: the store answers that "remove ads" was bought
        BillingClientHolder.client = new BillingClientHolderTest.PaidStore(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"remove_ads\",\"purchaseTime\":" + System.currentTimeMillis()
                        + ",\"purchaseState\":0,\"purchaseToken\":\"t-1\",\"acknowledged\":true}", "")), Collections.emptyList());
        try {
            // The null-argument query makes the holder read the stubbed purchase, which is what
            // isPaid reports on the next line.
            BillingClientHolder.INSTANCE.queryPurchases(null);
            assertTrue(BBPayHelper.isPaid());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // For a paying user the native interstitial refuses to show and returns false.
            assertFalse(AdRegistry.nativeAd.show(true));
            BBRoute.openProtocol(1, "jalnoren://ad/showBanner");
            // Three seconds give any delayed start or banner view time to appear before the two
            // checks of absence.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNull(game.findViewById(R.id.adContentRl));
        } finally {
            // Swaps in a store with no purchases and queries it again, so the paid state does not
            // carry over; then the holder is released.
            BillingClientHolder.client = new BillingClientHolderTest.PaidStore(Collections.emptyList(), Collections.emptyList());
            BillingClientHolder.INSTANCE.queryPurchases(null);
            BillingClientHolder.INSTANCE.release();
        }
    }

    @Test
    public void welcomeInsertDownloadWithAStoreShowsTheMarketTipWhoseGoOpensTheStorePage() throws Exception {
        NineLogoWallTest.storeAppOnTheDevice();
        StartHost.launch();
        // the welcome insert loads once a process: this class's one show of it
        Activity welcome = AdBaseTest.welcomeInsert();
        welcome.findViewById(R.id.rl_install_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the tip shows when due and holds the click until its go
        Intent tip = AdBaseTest.nextStarted(LandscapeMarketTipsActivity.class);
        // Right after the tip starts, no store page has opened: the click is held.
        assertNull(AdBaseTest.nextStorePage());
        Activity guide = Robolectric.buildActivity(LandscapeMarketTipsActivity.class, tip).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) guide.findViewById(com.jalnoren.plugin.markettip.R.id.contentLayout)).getChildAt(0).performClick();
        // The first child of contentLayout, clicked just above, is the tip's go. It finishes the
        // tip and releases the held click to the store.
        assertTrue(guide.isFinishing());
        assertEquals("market://details?id=com.example.welcomepick", AdBaseTest.nextStorePage());
    }
}
