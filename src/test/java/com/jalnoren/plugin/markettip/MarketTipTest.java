/*
 * Tests of the store-jump guide: when BizMarketTipHelper starts it and when isShow lets it show
 * again, and how back on the guide cancels a held WeMedia click. The two tests share the show time
 * saved under MARKET_SHOW_TIME and the WeMediaManager registry, keyed here by place "21".
 */
package com.jalnoren.plugin.markettip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackImpl;
import com.jalnoren.plugin.adbase.wemedia.WeMediaManager;
import com.jalnoren.plugin.markettip.ui.LandscapeMarketTipsActivity;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizMarketTipHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The store-jump guide as the ad and shutdown walls reach it, with its show-frequency rule.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTipTest {

    @Test
    public void guideShowsThenWaitsFourHours() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        // A set-up plain Activity is in the foreground, and its shadow reads the next started
        // activity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BizMarketTipHelper helper = BizMarketTipHelper.getInstance();
        helper.show("com.example.game", "Game", "2");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LandscapeMarketTipsActivity.class.getName(), started.getComponent().getClassName());
        // The guide's activity is built before the checks, so isShow answers as it would right
        // after a show.
        Robolectric.buildActivity(LandscapeMarketTipsActivity.class, started).setup();

        assertFalse(helper.isShow("com.example.game", "2"));
        // An empty app key is refused even for a valid place.
        assertFalse(helper.isShow("", "2"));
        // Moves the saved show time 5 × 3,600,000 ms = 18,000,000 ms back, which is past the wait,
        // so the same app and place are due again.
        PreferenceUtil.putLong("MARKET_SHOW_TIME", System.currentTimeMillis() - 5 * 3600_000L);
        assertTrue(helper.isShow("com.example.game", "2"));
    }

    @Test
    public void backOnTheGuideCancelsTheHeldWeMediaClick() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the welcome insert's click to the store, held while the guide shows
        WeMediaData data = new WeMediaData();
        data.setPlaces("21");
        WeMediaClickCallbackImpl click = new WeMediaClickCallbackImpl(data);
        // Registers the click under the same place as its data, so the guide can find the held
        // click by place.
        WeMediaManager.getInstance().put("21", click);
        Map<String, String> extras = new HashMap<>();
        extras.put("appKey", "com.example.game");
        // Index 0 is set by the go-on callback, index 1 by the cancel callback.
        boolean[] wentOnOrCancelled = {false, false};
        click.actionState(1, extras, () -> wentOnOrCancelled[0] = true, () -> wentOnOrCancelled[1] = true);
        Intent guide = shadowOf(caller).getNextStartedActivity();
        // Back on the guide must run only the cancel callback, which the assertion below checks.
        Robolectric.buildActivity(LandscapeMarketTipsActivity.class, guide).setup().get().onBackPressed();
        assertArrayEquals(new boolean[]{false, true}, wentOnOrCancelled);
    }
}
