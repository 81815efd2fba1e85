package com.jalnoren.app;

import android.content.Context;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;

import com.jalnoren.plugins.pao.BillingClientHolder;

import java.io.File;
import java.lang.reflect.Method;

import server.ReplacementServer;
import standin.billing.PlayStoreStandIn;

/**
 * The Application under Robolectric (found by its name): the replacement server is started
 * before the app builds its network clients, whichever test runs first. Robolectric's StatFs
 * reports a disk with no free space, so the device's disk is given the host disk's. The device has
 * no framework credential service (Robolectric's never answers): Credential Manager signs in
 * through the provider the manifest names, the sign-in stand-in. There is no Play store: billing
 * reaches its stand-in. A test that started the app ends once the ad loads in flight have landed.
 */
public class TestApp extends App implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        ReplacementServer.get();
        int free = (int) Math.min(Integer.MAX_VALUE, new File("/").getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats("/", free, free, free);
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        BillingClientHolder.newClient = PlayStoreStandIn::new;
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            StartHost.landTheAdLoadsInFlight();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
