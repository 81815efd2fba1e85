/*
 * Checks placement rules without a server: each placement is built from JSON with Gson, loaded as
 * an interstitial, and its outcome is caught in the loaded and failed fields. The first case shows
 * price ordering with a failing source, the second shows the day cap and show interval blocking a
 * later load, and the third shows the placement's nested config JSON being read. Each load clears
 * both fields, and every step drains the work and main loopers.
 */
package com.ralbetec.jalnoren.ad.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * 广告位规则：瀑布流顺序与失败切换、频控与展示间隔、广告位配置解析。
 */
@RunWith(RobolectricTestRunner.class)
public class AdStrategyRuleTest {
    /**
     * Material JSON with its id used twice, once for materialId and once in the title, plus one
     * image URL.
     */
    private static final String MATERIAL = "{\"materialId\":%d,\"title\":\"t%d\",\"imgList\":[\"http://127.0.0.1/x.png\"]}";
    private Activity activity;
    private BAdInfo loaded;
    private AdError failed;

    @Before
    public void setUp() {
        BBAdPlatform.getInstance().init(RuntimeEnvironment.getApplication(), new AdConfig());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String unit(String provider, String id, float price, int materialId) {
        // A materialId of 0 gives a unit with an empty materials list, so that unit has nothing to
        // load.
        String materials = materialId == 0 ? "[]" : "[" + String.format(MATERIAL, materialId, materialId) + "]";
        return "{\"adProviderType\":\"" + provider + "\",\"unitId\":\"" + id + "\",\"price\":" + price + ",\"materials\":" + materials + "}";
    }

    private static AdPlacement placement(String id, String extra, String... units) {
        // The extra fragment is spliced in raw, so it must begin with a comma or be empty; format
        // is fixed at 2.
        return new Gson().fromJson("{\"placementId\":\"" + id + "\",\"format\":2" + extra
                + ",\"adUnitList\":[" + String.join(",", units) + "]}", AdPlacement.class);
    }

    private void drain() {
        for (int i = 0; i < 20; i++) {
            shadowOf(ThreadHelper.getWorkLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BInterstitial load(AdPlacement placement) {
        // Both fields are cleared so a result left over from an earlier load cannot satisfy the
        // next assertion.
        loaded = null;
        failed = null;
        BInterstitial ad = new BInterstitial();
        ad.setAdPlacement(placement);
        ad.setParam(new AdParam.Interstitial());
        ad.setListener(new BInterstitialListener() {
            @Override
            public void onLoad(BAdInfo info) {
                loaded = info;
            }

            @Override
            public void onFail(AdError error) {
                failed = error;
            }
        });
        ad.load(activity);
        drain();
        return ad;
    }

    private void showAndRecord(BInterstitial ad) {
        assertTrue(ad.show(activity));
        drain();
        // Advances the main clock three seconds so delayed tasks the shown ad posted have run
        // before the next load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drain();
    }

    @Test
    public void waterfallRequestsByPriceAndSkipsFailedSources() {
        // Prices are 10, 30 and 20. The 30 unit has no materials, and the asserted winner is the
        // 20 unit with material 2, not the cheaper 10 unit.
        load(placement("901", "", unit("OWN", "low", 10, 1), unit("ADMOB", "third", 30, 0), unit("OWN", "high", 20, 2)));
        assertNull(failed);
        assertEquals("high", loaded.getAdUnit().getUnitId());
        assertEquals(2, loaded.getAdNativeBean().getContent().getMaterialId());
    }

    @Test
    public void dayCapAndShowIntervalBlockTheNextRequest() {
        BInterstitial ad = load(placement("902", ",\"capsByDay\":1", unit("OWN", "u", 10, 3)));
        assertNotNull(loaded);
        showAndRecord(ad);
        load(placement("902", ",\"capsByDay\":1", unit("OWN", "u", 10, 3)));
        // With capsByDay at 1, the one recorded show makes a second load of the same placement
        // fail with code "303".
        assertEquals("303", failed.getCode());

        // A fresh placement id with only a 600000 ms show interval; loading again right after a
        // show fails with "304".
        ad = load(placement("903", ",\"showIntervalLimitMs\":600000", unit("OWN", "v", 10, 4)));
        showAndRecord(ad);
        load(placement("903", ",\"showIntervalLimitMs\":600000", unit("OWN", "v", 10, 4)));
        assertEquals("304", failed.getCode());
    }

    @Test
    public void placementConfigValueIsParsed() {
        // configValue is itself a JSON string inside the JSON, so its quotes are escaped once for
        // JSON and once for Java.
        String config = ",\"configValue\":\"{\\\"showTime\\\":7,\\\"closeType\\\":1,\\\"showAdAfteractivatedMinite\\\":5}\"";
        AdPlacement placement = placement("904", config, unit("OWN", "w", 10, 5));
        BInterstitial ad = load(placement);
        // showTime 7 becomes a 7000 timeout, so the value is multiplied by 1000; closeType 1 is
        // read as auto close.
        assertEquals(7000, ad.getmParam().getTimeOut());
        assertTrue(ad.getmParam().isAutoClose());
        assertEquals(5, new BPlacementConfig(placement).showAdAfteractivatedMinite);
    }
}
