/*
 * Opens the privacy policy through the agreement module and follows the started intent into the
 * page it names. The agreement server is seeded with the document first. The page is then polled
 * until its WebView receives the text. Finally the test checks the title bar layout, the offline
 * copy written under the files directory, and how a link is opened for a result.
 */
package com.ralbetec.jalnoren.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnoren.plugin.agreement.R;
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity;
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.plugins.agreement.IBusinessAgreement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.CoreApi;
import server.ReplacementServer;

/**
 * The privacy policy page as the agreement module opens it: its text comes from the agreement
 * server and is kept for reading offline.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementPageTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.get();
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font sizes
    public void privacyPolicyComesFromTheServer() throws Exception {
        // The same title and body are stored under both ids, so either id the module asks for
        // returns this text.
        for (String id : new String[]{"PA202201140001", "PA202201140004"}) {
            server.api(CoreApi.class).putDocument(id, "Privacy Policy", "Only what the app needs stays here.");
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IBusinessAgreement agreement = AppModuleManager.get().getModule("BB_BUSINESS_Agreement");
        assertTrue(agreement.toPrivacyAgreementH(host));
        Intent started = shadowOf(host).getNextStartedActivity();
        // The page class is read from the intent, so any subclass of AgreementTitleActivity
        // passes.
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        assertTrue(AgreementTitleActivity.class.isAssignableFrom(screen));
        // The page is built with the started intent so it gets whatever extras the module put
        // there.
        Activity page = Robolectric.buildActivity(screen, started).setup().get();
        assertEquals(page.getString(com.jalnoren.R.string.subs_privacy_protocol), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        WebView webView = page.findViewById(R.id.wv);
        // Up to 200 rounds, each moving the main clock 100 ms and sleeping 20 ms of real time,
        // until loadDataWithBaseURL has been called.
        for (int i = 0; i < 200 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertNotNull(shadowOf(webView).getLastLoadDataWithBaseURL());
        // the title bar's texts stand whole on one line
        for (TextView text : new TextView[]{page.findViewById(R.id.tv_title), (TextView) ((ViewGroup) page.findViewById(R.id.rl_back)).getChildAt(0)}) {
            // Fails if the text wraps or if its laid-out height is taller than the view, either of
            // which cuts it off in the landscape size set above.
            assertTrue(text.getText() + " clipped", text.getLineCount() == 1 && text.getLayout().getHeight() <= text.getHeight());
        }
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Only what the app needs stays here."));
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The fetched page is expected to be saved under web/ in the files directory.
        assertTrue(new File(page.getFilesDir(), "web/privacy_agreement_overseas.html").isFile());
        // a link opened in the browser for a result, whose result comes back to the page
        AgreementHelper2.INSTANCE.openUrl(page, "https://agreement.example/terms", 7);
        // A for-result start with FLAG_ACTIVITY_NEW_TASK gets a cancel result at once on Android,
        // so the flag must be absent.
        assertEquals(0, shadowOf(page).getNextStartedActivityForResult().intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
