/*
 * Checks the minors mode module against system state faked through Robolectric. An app metadata
 * flag turns support on and a secure setting turns the mode on. The parental check starts an
 * activity for a result, and that result comes back through the callback. One API object from
 * ModuleManager serves every step, and the main looper is idled both before the started intent is
 * read and after the result is fed back.
 */
package com.ralbetec.android.minors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.minors.api.IMinorsModeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The minors mode module on a device and app that support it: the system's switch is read, and
 * the parent's credential check goes to the system page and reports its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MinorsModeTest {
    @Test
    public void stateAndParentCheckFollowTheSystem() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The flag goes into the package info that Robolectric's package manager keeps for this
        // app, and with it at 1 supportMinorsMode is asserted true.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putInt("support_minors_mode", 1);
        Settings.Secure.putInt(app.getContentResolver(), "minors_mode", 1);
        IMinorsModeApi api = (IMinorsModeApi) ModuleManager.getModule(MinorsModeModule.NAME).getIModuleImpl();
        assertTrue(api.supportMinorsMode());
        // A value of 1 under "minors_mode" alone still leaves the mode reported off; it turns on
        // only after "minors_mode_enabled" is set to 1 below.
        assertFalse(api.isEnableMinorsMode());
        Settings.Secure.putInt(app.getContentResolver(), "minors_mode_enabled", 1);
        assertTrue(api.isEnableMinorsMode());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each callback appends one tagged string, so the final equality shows which callback ran
        // and that it ran once.
        List<String> answers = new ArrayList<>();
        api.verifyParentalCredential(host, new IMinorsModeApi.CredentialCallback() {
            @Override
            public void onSucceeded(int type) {
                answers.add("ok " + type);
            }

            @Override
            public void onFailed() {
                answers.add("failed");
            }

            @Override
            public void onHelp(String message) {
                answers.add("help");
            }

            @Override
            public void onError(String message) {
                answers.add("error " + message);
            }
        });
        // Runs main-thread work queued by the call, so the activity start is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.action.PARENTAL_CREDENTIAL_AUTHENTICATE", asked.getAction());
        // Feeds back result code 100 with authentication type 1; the callback is expected to
        // report that type as "ok 1".
        shadowOf(host).receiveResult(asked, 100, new Intent().putExtra("key_authentication_type", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ok 1"), answers);
    }
}
