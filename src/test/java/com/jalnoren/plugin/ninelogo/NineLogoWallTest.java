package com.jalnoren.plugin.ninelogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView;
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.ReplacementServer;
import server.WallApi;

/**
 * The nine-logo walls the home page opens (portrait: nine logos, landscape: pages of six): the
 * promotion server's apps, and the play button that closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class NineLogoWallTest {

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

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
        ReplacementServer.get().api(WallApi.class).putApp("9", RuntimeEnvironment.getApplication().getPackageName(), "This game");
        // The tracker registers with the first Application of the JVM only; this test's app may be a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity home = StartHost.launch();
        View play = awaitView(home, R.id.nine_logo_play_btn);
        View wall = (View) play.getParent().getParent();
        assertEquals(NineLogoVerticalMainView.class, wall.getClass());
        assertEquals("Promoted game 1", ((TextView) home.findViewById(R.id.nine_logo_icon1)).getText().toString());
        assertEquals("Promoted game 6", ((TextView) home.findViewById(R.id.nine_logo_icon6)).getText().toString());
        assertEquals("", ((TextView) home.findViewById(R.id.nine_logo_icon7)).getText().toString());

        touch(play, MotionEvent.ACTION_DOWN);
        touch(play, MotionEvent.ACTION_UP);
        assertNull(wall.getParent());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeWallPagesTheServedAppsAndPlayClosesIt() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity home = StartHost.launch();
        View play = awaitView(home, R.id.play_button);
        View wall = (View) play.getParent().getParent();
        assertEquals(SixLogoMainView.class, wall.getClass());
        assertEquals("Promoted game 6", ((TextView) home.findViewById(R.id.nine_logo_icon6)).getText().toString());

        play.performClick();
        assertNull(wall.getParent());
    }
}
