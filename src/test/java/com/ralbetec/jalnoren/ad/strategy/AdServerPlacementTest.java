/*
 * Runs the whole ad path against the replacement ad server: placement configs are fetched, an
 * interstitial is built from one fetched placement, and the loaded ad is shown. Two loopers carry
 * the work, the module's work looper and the main looper, and idle() drains both in that order.
 * The config fetch finishes on its own time, so it is polled with real sleeps. The load and show
 * are only idled.
 */
package com.ralbetec.jalnoren.ad.strategy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener;
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;

/**
 * 广告位配置从（替代）广告服务器拉取，自有广告源加载素材并在页面上展示。
 */
@RunWith(RobolectricTestRunner.class)
public class AdServerPlacementTest {

    @BeforeClass
    public static void startServer() {
        // Obtains the shared server instance once before any test in the class sends requests to
        // it.
        ReplacementServer.get();
    }

    /**
     * The work looper goes first so anything it posts to the main looper is run in the same call.
     */
    private static void idle() {
        shadowOf(ThreadHelper.getWorkLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ImageView in child order, or null when the tree
     * has none.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ownInterstitialFromServerConfigLoadsAndShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BBAdPlatformStrategy.init(app, new AdConfig());
        AtomicReference<Map<Integer, BPlacementConfig>> configs = new AtomicReference<>();
        AtomicReference<AdError> configError = new AtomicReference<>();
        BBAdPlatformStrategy.getAds(app, new BAdConfigsListener() {
            @Override
            public void success(Map<Integer, BPlacementConfig> available, Map<Integer, BPlacementConfig> unavailable) {
                configs.set(available);
            }

            @Override
            public void onFail(AdError adError) {
                configError.set(adError);
            }
        });
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, and stops as soon as either
        // callback has fired.
        for (int i = 0; i < 200 && configs.get() == null && configError.get() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNull(configError.get());
        assertTrue(configs.get().containsKey(21));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<BAdInfo> loaded = new AtomicReference<>();
        BInterstitial ad = new BInterstitial();
        // The placement is looked up in the request manager's map by the string key "21", which
        // the test expects the fetch above to have filled.
        ad.setAdPlacement(AdPlacementRequestManager.getInstance(app).getAdPlacementHashMap().get("21"));
        ad.setParam(new AdParam.Interstitial());
        ad.setListener(new BInterstitialListener() {
            @Override
            public void onLoad(BAdInfo info) {
                loaded.set(info);
            }

            @Override
            public void onFail(AdError error) {
            }
        });
        ad.load(activity);
        // Twenty rounds of idling with no sleep are expected to be enough for the material to
        // load.
        for (int i = 0; i < 20; i++) idle();
        assertNotNull(loaded.get());
        assertTrue(ad.show(activity));
        idle();
        // The shown ad must put some ImageView under the activity's content view.
        assertNotNull(findImage(activity.findViewById(android.R.id.content)));
    }
}
