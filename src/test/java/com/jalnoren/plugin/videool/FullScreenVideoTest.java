package com.jalnoren.plugin.videool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * The game asks for a local video: the full-screen player opens, plays it, and back reports the
 * result to the game; a missing video gets the error page, whose retry reports the error.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {

    @Before
    public void trackThisAppsActivities() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
    }

    @Test
    public void gameOpensLocalVideoWhichPlaysAndBackReportsToTheGame() throws Exception {
        Activity game = StartHost.launch();
        File clip = new File(game.getCacheDir(), "clip.wav");
        try (InputStream in = game.getResources().openRawResource(R.raw.nonet)) {
            Files.copy(in, clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        EngineMessageManager.dispatchProtocol("jalnoren://videool/playLocalVideo?{\"path\":\"" + clip.getAbsolutePath() + "\"}");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());

        Activity player = Robolectric.buildActivity(FullScreenVideoActivity.class, started).setup().get();
        View loading = player.findViewById(R.id.loading_layout);
        // Less than the page's first 2 seconds pass until it plays and shows the video, so an end
        // of the short clip reported meanwhile is dropped, as a back would be.
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        assertEquals(View.GONE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view).getVisibility());
        // The 2 seconds are over; back comes before any later report of the player reaches the page.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        player.onBackPressed();
        assertTrue(player.isFinishing());
        Intent result = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("PLAY_LOCAL_VIDEO_RESULT".equals(sent.getAction())) result = sent;
        }
        assertEquals("3", result.getStringExtra("PLAY_LOCAL_VIDEO_RESULT_STATUS"));
    }

    @Test
    public void aVideoThatIsNotThereShowsTheErrorPageWhoseRetryEndsThePageWithTheErrorResult() throws Exception {
        Activity game = StartHost.launch();
        File missing = new File(game.getCacheDir(), "missing.mp4");
        EngineMessageManager.dispatchProtocol("jalnoren://videool/playLocalVideo?{\"path\":\"" + missing.getAbsolutePath() + "\"}");
        Activity player = Robolectric.buildActivity(FullScreenVideoActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        View error = player.findViewById(R.id.error_layout);
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // the page's first 2 seconds are over; its retry fails again
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        error.performClick();
        for (int i = 0; i < 200 && !player.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(player.isFinishing());
        Intent result = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("PLAY_LOCAL_VIDEO_RESULT".equals(sent.getAction())) result = sent;
        }
        assertEquals("-2", result.getStringExtra("PLAY_LOCAL_VIDEO_RESULT_STATUS"));
    }
}
