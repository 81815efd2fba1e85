/*
 * Robolectric tests that launch the home page and wait for the nine-logo wall built from the apps
 * the server returns. In portrait the wall is a NineLogoVerticalMainView filled from icon 1 on,
 * and a down/up touch on play detaches it. In landscape it is a SixLogoMainView that a click on
 * play removes. A logo tap starts the store guide only when it is due, and the store page in
 * either case. startedGuideAndStore drains the recorded starts and keeps the last guide intent in
 * a static field that the tap test reads; AdShowTest reuses storeAppOnTheDevice.
 */
package com.jalnoren.plugin.ninelogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.markettip.ui.LandscapeMarketTipsActivity;
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView;
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.ReplacementServer;
import server.WeMediaApi;

/**
 * The nine-logo walls the home page opens (portrait: nine logos, landscape: pages of six): the
 * WeMedia apps of the wall's place, a logo's tap, and the play button that closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class NineLogoWallTest {

    /**
     * The event goes straight to the view at (1, 1) with no meta state; the down and up pair used
     * below makes a tap.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /**
     * Polls up to 50 times, sleeping 100 ms and advancing the main looper 50 ms each time, then
     * returns null if the view never appears.
     */
    private static View awaitView(Activity home, int id) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 50 && view == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view = home.findViewById(id);
        }
        return view;
    }

    @Test
    public void homeWallShowsServedAppsAndPlayClosesIt() throws Exception {
        // the server leaves the asking app out of its own wall
        ReplacementServer.get().api(WeMediaApi.class).putApp(9, RuntimeEnvironment.getApplication().getPackageName(), "This game");
        // The tracker registers with the first Application of the JVM only; this test's app may be a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity home = StartHost.launch();
        View play = awaitView(home, R.id.nine_logo_play_btn);
        // The wall is the play button's grandparent.
        View wall = (View) play.getParent().getParent();
        assertEquals(NineLogoVerticalMainView.class, wall.getClass());
        assertEquals("Promoted game 1", ((TextView) home.findViewById(R.id.nine_logo_icon1)).getText().toString());
        assertEquals("Promoted game 6", ((TextView) home.findViewById(R.id.nine_logo_icon6)).getText().toString());
        // Icon 7 has empty text, so only six names fill the wall although the game's own package
        // was added to the server's list above.
        assertEquals("", ((TextView) home.findViewById(R.id.nine_logo_icon7)).getText().toString());

        touch(play, MotionEvent.ACTION_DOWN);
        touch(play, MotionEvent.ACTION_UP);
        // After the down/up pair, the wall has no parent, so play removed it from the home page.
        assertNull(wall.getParent());
    }

    /**
     * The last guide intent seen by startedGuideAndStore, or null when none was started; it is
     * reset on every call.
     */
    private static Intent guide;

    /** What the app started since the last call: whether the store guide, and the store page opened. */
    private static String[] startedGuideAndStore() {
        guide = null;
        String[] seen = {null, null};
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // When several guides start, the later one overwrites seen[0] and guide.
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("MarketTipsActivity")) seen[0] = (guide = i).getStringExtra("APP_KEY");
            // Only market-scheme VIEW intents count, and the last one wins.
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "market".equals(i.getScheme())) seen[1] = i.getDataString();
        }
        return seen;
    }

    /** A store app on the device, which shows apps' pages (market://details). */
    public static void storeAppOnTheDevice() {
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    @Test
    public void logoTapShowsTheStoreGuideAtMostOncePerFourHoursAndOpensTheStore() throws Exception {
        storeAppOnTheDevice();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity home = StartHost.launch();
        awaitView(home, R.id.nine_logo_play_btn);
        View logo = home.findViewById(R.id.nine_logo_icon1);
        // Drains the starts from launch, so the next read sees only what the tap started.
        startedGuideAndStore();

        logo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the guide and the store page show up in this one drain after the first tap.
        String[] first = startedGuideAndStore();
        // the guide shows when due
        assertEquals("com.example.promoted1", first[0]);
        assertEquals("market://details?id=com.example.promoted1", first[1]);
        // the guide stays up with its content; a tap on it closes it, back to the wall
        Activity tip = Robolectric.buildActivity(LandscapeMarketTipsActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) tip.findViewById(com.jalnoren.plugin.markettip.R.id.contentLayout)).getChildAt(0).performClick();
        assertTrue(tip.isFinishing());
        // The wall's logo is still attached once the guide closes.
        assertTrue(logo.isAttachedToWindow());

        logo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] second = startedGuideAndStore();
        // A second tap soon after gets no guide, only the store page.
        assertNull(second[0]);
        assertEquals("market://details?id=com.example.promoted1", second[1]);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeWallPagesTheServedAppsAndPlayClosesIt() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity home = StartHost.launch();
        // The landscape wall's play button has its own id, play_button.
        View play = awaitView(home, R.id.play_button);
        View wall = (View) play.getParent().getParent();
        assertEquals(SixLogoMainView.class, wall.getClass());
        assertEquals("Promoted game 6", ((TextView) home.findViewById(R.id.nine_logo_icon6)).getText().toString());

        // A plain click on play is enough here to remove the wall.
        play.performClick();
        assertNull(wall.getParent());
    }
}
