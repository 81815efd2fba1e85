/*
 * Checks how FreeTryManager picks a free-try strategy for each goods. loadServerGoods first fills
 * the goods repository from the replacement server, and parseConfigs sets each goods' unlock type
 * and counts. createFreeTry then returns the prop, direct, ad or normal strategy. The test covers
 * the prop count, the used/max limit, the ad strategy falling back to normal without a loaded
 * video, and unsold goods. It then launches the app so a reward video loads, plays it through the
 * native reward activity, and expects an unlock broadcast.
 */
package com.ralbetec.jalnoren.eshop.freetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.rewardvideo.NativeRewardActivity;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.plugins.ad.AdRewardVideoCallback;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.eshop.freetry.imp.AdFreeTryImp;

import com.ralbetec.jalnoren.eshop.freetry.imp.DirectFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.NormalFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.PropFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicBoolean;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FreeTryManagerTest {

    /**
     * Both callbacks end the wait. A timeout does not fail here, but later strategy checks would.
     */
    private static void loadServerGoods() throws InterruptedException {
        // Creates the replacement server before the repository starts loading.
        ReplacementServer.get();
        AtomicBoolean done = new AtomicBoolean();
        InAppGoodsRepository.instance.load(new InAppGoodsRepository.LoadCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure() {
                done.set(true);
            }
        });
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(50);
            // Callbacks posted to the main looper run only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void strategiesFollowTheGoodsConfigAndItsLimits() throws Exception {
        loadServerGoods();
        FreeTryManager manager = FreeTryManager.getInstance();
        // 1001 needs 2 props; 1002 has used 2 of its 2 plays; 1003 has used 1 of 2; 1004 is an ad
        // unlock with 1 play.
        manager.parseConfigs("[{\"goodsId\":\"1001\",\"unlockType\":3,\"needPropsNum\":2,\"maxFreePlay\":1,\"isLocked\":true},"
                + "{\"goodsId\":\"1002\",\"unlockType\":1,\"maxFreePlay\":2,\"usedTimes\":2,\"isLocked\":true},"
                + "{\"goodsId\":\"1003\",\"unlockType\":1,\"maxFreePlay\":2,\"usedTimes\":1,\"isLocked\":true},"
                + "{\"goodsId\":\"1004\",\"unlockType\":2,\"maxFreePlay\":1,\"isLocked\":true}]");

        FreeTryService prop = manager.createFreeTry("1001");
        assertTrue(prop instanceof PropFreeTryImp);
        // 1 prop is below needPropsNum 2, so the request is refused; unlocked starts true so that
        // the false answer is visible.
        manager.setOwnedProps(1);
        assertFalse(prop.isFreeTryAllowed("1001"));
        AtomicBoolean unlocked = new AtomicBoolean(true);
        prop.requestFreeTry("1001", "detail", ok -> { unlocked.set(ok); return null; });
        assertFalse(unlocked.get());
        // With exactly 2 props, the goods is allowed and the callback answers true.
        manager.setOwnedProps(2);
        assertTrue(prop.isFreeTryAllowed("1001"));
        prop.requestFreeTry("1001", "detail", ok -> { unlocked.set(ok); return null; });
        assertTrue(unlocked.get());

        assertTrue(manager.createFreeTry("1002") instanceof DirectFreeTryImp);
        // usedTimes 2 equals maxFreePlay 2, so 1002 is refused, while 1003, at 1 of 2, is allowed.
        assertFalse(manager.createFreeTry("1002").isFreeTryAllowed("1002"));
        assertTrue(manager.createFreeTry("1003").isFreeTryAllowed("1003"));
        // no reward video loaded (an earlier test's app may have left one): the ad strategy shows as a normal goods
        AdRewardVideoCallback loaded = AdRegistry.videoAd;
        AdRegistry.videoAd = AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT;
        assertTrue(manager.createFreeTry("1004") instanceof NormalFreeTryImp);
        // The earlier video is put back so the rest of the test sees the real registry.
        AdRegistry.videoAd = loaded;
        // goods the server does not sell
        assertTrue(manager.createFreeTry("1005") instanceof NormalFreeTryImp);

        // the app started, a reward video loads: the ad strategy plays it and, watched to its end,
        // the goods is unlocked for the game
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        StartHost.launch();
        // Each round idles the work looper and advances the main looper by 500 ms of scheduled
        // time, so delayed loading steps can run.
        for (int i = 0; i < 200 && !AdRegistry.videoAd.isLoaded(); i++) {
            Thread.sleep(50);
            shadowOf(ThreadHelper.getWorkLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        FreeTryService ad = manager.createFreeTry("1004");
        assertTrue(ad instanceof AdFreeTryImp);
        AtomicBoolean adUnlocked = new AtomicBoolean();
        ad.requestFreeTry("1004", "detail", ok -> { adUnlocked.set(ok); return null; });
        // Still allowed just after the request, while the video has yet to play.
        assertTrue(ad.isFreeTryAllowed("1004"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeRewardActivity.class.getName(), video.getComponent().getClassName());
        // The recorded start is not launched, so the player is built from its intent.
        Activity player = Robolectric.buildActivity(NativeRewardActivity.class, video).setup().get();
        Thread.sleep(1000); // the player takes no close in its first second (wall clock)
        // Runs six seconds of the player's scheduled main-looper work before close is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        player.findViewById(R.id.close_view).performClick();
        for (int i = 0; i < 100 && !adUnlocked.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(adUnlocked.get());
        boolean told = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Any broadcast with this action whose RESULT contains the goods id counts; |= keeps
            // the flag once it is found.
            told |= "CAMERA_CALLBACK_UNLOCK".equals(sent.getAction()) && sent.getStringExtra("RESULT").contains("1004");
        }
        assertTrue(told);
        // its tries used up, no video is played
        manager.parseConfigs("[{\"goodsId\":\"1004\",\"unlockType\":2,\"maxFreePlay\":1,\"usedTimes\":1,\"isLocked\":true}]");
        assertFalse(manager.createFreeTry("1004").isFreeTryAllowed("1004"));
    }
}
