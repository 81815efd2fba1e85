/*
 * Follows the splash video from the video module's start call to the end of playback.
 * playSplashMaterial must start SplashVideoActivity with the default video's path relative to
 * assets. The media player's duration is then fixed, and the looper is advanced in steps, so the
 * test shows the screen stays open during the clip and finishes once it ends.
 */
package com.jalnoren.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.business.videoview.activity.SplashVideoActivity;
import com.jalnoren.business.videoview.manager.DefaultSplashVideo;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The opening splash video as the video module's start process plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashVideoTest {

    @Test
    public void splashPlaysTheDefaultVideoInItsScreen() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new PluginVideoView(caller.getApplication()).playSplashMaterial(caller);
        // Runs the main-thread work behind playSplashMaterial, which starts the screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(SplashVideoActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the path with its "assets/" part removed.
        assertEquals(DefaultSplashVideo.getPath().replace("assets/", ""), started.getStringExtra(SplashVideoActivity.VIDEO_PATH_KEY));
        // the device's decoder: any clip lasts 1.5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        Activity splash = Robolectric.buildActivity(SplashVideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 0.5 s the 1.5 s clip is still playing, so the screen is open.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 2.5 s the clip has ended, so the screen is finishing.
        assertTrue(splash.isFinishing());
    }
}
