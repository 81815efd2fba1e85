/*
 * Checks the unified web page that BaseUnifyWebViewActivity.launch opens on a landscape device.
 * The test verifies which activity is started, that the title and back texts fit on one unclipped
 * line, that the given URL is loaded, and that the close control finishes the page. findWebView
 * locates the page's WebView by type from the decor view.
 */
package com.jalnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The unified web page as the ad web helper opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * A depth-first search that returns the first WebView met, or null if the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text stands on one line and whole in its view. */
    static void assertFits(TextView text) {
        // Fails when the text wraps to more than one line or its laid-out height exceeds the
        // view's height; the message starts with the text itself.
        assertTrue(text.getText() + " clipped", text.getLineCount() == 1 && text.getLayout().getHeight() <= text.getHeight());
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font sizes
    public void pageLoadsItsUrlUnderItsTitleAndClosesOnClose() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With these arguments the helper must start the landscape variant, as the next assertion
        // requires.
        BaseUnifyWebViewActivity.launch(caller, false, "https://www.vendor.example/page.html", "Help", false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(UnifyWebViewLandscapeActivity.class.getName(), started.getComponent().getClassName());
        UnifyWebViewLandscapeActivity page = Robolectric.buildActivity(UnifyWebViewLandscapeActivity.class, started).setup().get();
        // Lets posted main-thread work, such as the page load, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Help", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertFits(page.findViewById(R.id.tv_title));
        // The back control is checked as a TextView, so its label must fit just like the title.
        assertFits(page.findViewById(R.id.iv_back));
        // The WebView's shadow records the last URL passed to loadUrl.
        assertEquals("https://www.vendor.example/page.html", shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
        page.findViewById(R.id.rl_close_container).performClick();
        assertTrue(page.isFinishing());
    }
}
