package com.jalnoren.plugin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.app.StartHost;
import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.plugin.adbase.rewardvideo.NativeRewardActivity;
import com.jalnoren.plugin.removeads.R;
import com.jalnoren.plugin.removeads.activity.PurchaseActivity;
import com.jalnoren.plugin.removeads.help.RemoveAdsHelper;
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.plugins.pao.RemoveAdsConfigHolder;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;


/**
 * The base module as the start runs it, and the remove-ads page it keeps the config of: buying
 * starts with the parent check, a reward video watched to its end counts toward the ad-free time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PluginBaseTest {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static JsonObject engineCall(String protocol) {
        return JsonParser.parseString(EngineMessageManager.dispatchProtocol(protocol)).getAsJsonObject();
    }

    @Test
    public void startRoutesTheGamesProtocolsAndTheRemoveAdsPageBuysUnpaidAndWatchesAVideo() throws Exception {
        // The tracker registers with the first Application of the JVM only; this test's app may be a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity home = StartHost.launch();
        assertTrue(AppModuleManager.get().getModule("BB_BUSINESS_Base") instanceof PluginBase);
        assertTrue(AppModuleManager.get().getReachedSteps("BB_BUSINESS_Base").contains("onHomePageCreate"));

        // the game's protocol strings reach the route tables the base module registered
        assertEquals(0, engineCall("jalnoren://storage/setItem?{\"key\":\"level\",\"value\":\"7\"}").get("code").getAsInt());
        assertEquals("7", engineCall("jalnoren://storage/getItem?key=level").get("data").getAsString());

        // after an interstitial the ad code asks for the remove-ads page; the server's config and a reward video are in
        idleUntil(() -> RemoveAdEntryConfigBean.Companion.create().getRewardRemoveAd() != null && AdRegistry.videoAd.isLoaded());
        RemoveAdsConfigHolder.INSTANCE.showRemoveAds(0, true, new SubscribeSourceRouteBean("游戏层页面", "插屏关闭后弹窗"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        PurchaseActivity page = Robolectric.buildActivity(PurchaseActivity.class, started).setup().get();
        assertTrue(Aiolos.getInstance().recorded().contains("recordEvent [E7F7B63D3_2B5B_4D49_BF05_5C22238DD5ED, 插屏关闭后弹窗]"));
        LayoutRemoveAdsBinding removeAds = LayoutRemoveAdsBinding.bind(page.findViewById(R.id.layoutRemoveAds));
        // the store prices the package, not purchased; the watch-ad entry is on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$2.99", removeAds.name.getText().toString());
        assertEquals(View.GONE, removeAds.purchased.getVisibility());
        assertEquals(View.VISIBLE, removeAds.watch.getVisibility());

        // unpaid: buying starts with the parent check
        removeAds.buy.performClick();
        assertEquals(MultiVerifyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // watching starts the loaded reward video; watched to its end, it counts toward the ad-free time
        int watched = RemoveAdsHelper.INSTANCE.getRewardWatched();
        removeAds.watch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(NativeRewardActivity.class.getName(), video.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(NativeRewardActivity.class, video).setup().get();
        Thread.sleep(1000); // the player takes no close in its first second (wall clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        player.findViewById(R.id.close_view).performClick();
        idleUntil(() -> RemoveAdsHelper.INSTANCE.getRewardWatched() == watched + 1);
        assertEquals(watched + 1, RemoveAdsHelper.INSTANCE.getRewardWatched());
        assertTrue(removeAds.rewardTime.getText().toString().endsWith("(" + (watched + 1) + "/3)"));
    }
}
