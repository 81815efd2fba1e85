/*
 * Sends events through AnalysisManager and checks that they reach the Aiolos and Sharjah
 * recorders, which log each call as a string.
 */
package com.ralbetec.jalnoren.analysis;

import static org.junit.Assert.assertTrue;

import com.jalnoren.aiolos.Aiolos;
import com.ralbetec.android.analysis.helper.BaseSharjahAssistHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsReachTheSdksInstalledAtStart() {
        AnalysisManager.recordEvent("E_OPEN", "home");
        AnalysisManager.aiolos().startEvent("E_TIMED");
        // The map is a HashMap so it can be changed; the recorded params show an isDebug=0 entry
        // next to k=v.
        AnalysisManager.sharjah().recordEventImmediate("S_CLICK", new String[]{"sec", "page"}, new HashMap<>(Collections.singletonMap("k", "v")));

        assertTrue(Aiolos.getInstance().recorded().contains("recordEvent [E_OPEN, home]"));
        assertTrue(Aiolos.getInstance().recorded().contains("startEvent [E_TIMED]"));
        String sharjah = String.join("\n", BaseSharjahAssistHelper.recorded());
        // Both key orders are accepted because HashMap iteration order is not fixed.
        assertTrue(sharjah, sharjah.contains("immediate S_CLICK sec/page/null {k=v, isDebug=0}")
                || sharjah.contains("immediate S_CLICK sec/page/null {isDebug=0, k=v}"));
    }
}
