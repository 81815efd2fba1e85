package com.jalnoren.plugin;

import static org.junit.Assert.assertEquals;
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
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(SplashVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DefaultSplashVideo.getPath().replace("assets/", ""), started.getStringExtra(SplashVideoActivity.VIDEO_PATH_KEY));
        Robolectric.buildActivity(SplashVideoActivity.class, started).setup();
    }
}
