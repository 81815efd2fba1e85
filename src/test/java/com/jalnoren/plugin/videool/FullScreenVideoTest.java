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

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The game asks for a local video: the full-screen player opens, plays it, and back reports the
 * result to the game.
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
        // A minute of silence (8 kHz, 8-bit mono): the clip must not end before back is pressed,
        // or the page reports its end ("0") instead.
        File clip = new File(game.getCacheDir(), "clip.wav");
        int samples = 8000 * 60;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        Files.write(clip.toPath(), wav.array());
        EngineMessageManager.dispatchProtocol("jalnoren://videool/playLocalVideo?{\"path\":\"" + clip.getAbsolutePath() + "\"}");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());

        Activity player = Robolectric.buildActivity(FullScreenVideoActivity.class, started).setup().get();
        View loading = player.findViewById(R.id.loading_layout);
        for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view).getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        Intent result = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("PLAY_LOCAL_VIDEO_RESULT".equals(sent.getAction())) result = sent;
        }
        assertEquals("3", result.getStringExtra("PLAY_LOCAL_VIDEO_RESULT_STATUS"));
    }
}
