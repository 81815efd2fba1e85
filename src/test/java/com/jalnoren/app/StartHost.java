package com.jalnoren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part of the start: opens the launcher that the manifest names, as the system would,
 * and lets the main looper run for a few seconds of app time.
 */
public final class StartHost {

    private static boolean launched;

    @SuppressWarnings("unchecked")
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        launched = true;
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * After a test that started the app: lets the ad loads in flight land (2 s, some seconds of app
     * time). The next test's app shares this JVM's ad SDK, and a load whose callback the looper
     * reset drops stays "loading" for good.
     */
    static void landTheAdLoadsInFlight() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 2000; launched && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(ThreadHelper.getWorkLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        launched = false;
    }

    private StartHost() {
    }
}
