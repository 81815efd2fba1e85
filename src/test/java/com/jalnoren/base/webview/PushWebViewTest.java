/*
 * Checks the page a push message opens. The static start records its intent on the application's
 * shadow, and the page built from that intent must load the URL with an AppId header. A script
 * posted on the RxBus topic must then reach the WebView with its "javascript:" prefix removed.
 */
package com.jalnoren.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page a push message opens, and the script the app posts to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushWebViewTest {

    @Test
    public void pushPageLoadsWithHeadersAndRunsPostedScript() {
        Application app = RuntimeEnvironment.getApplication();
        // This start has no caller activity, so the intent is read from the application shadow
        // below.
        PushWebViewActivity.start("https://www.vendor.example/push.html", false, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        PushWebViewActivity page = Robolectric.buildActivity(PushWebViewActivity.class, started).setup().get();
        // The test reads the page's webView field directly from the same package.
        assertEquals("https://www.vendor.example/push.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(shadowOf(page.webView).getLastAdditionalHttpHeaders().containsKey("AppId"));
        RxBus.get().post("WEBVIEW_LOAD_JS", "javascript:refresh()");
        // Runs the main looper so the bus delivery reaches the page before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The page evaluates "refresh()", not the "javascript:refresh()" that was posted.
        assertEquals("refresh()", shadowOf(page.webView).getLastEvaluatedJavascript());
    }
}
