package com.jalnoren.app;

import android.content.Context;

import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;

import com.jalnoren.plugins.pao.BillingClientHolder;

import java.io.File;

import server.ReplacementServer;
import standin.billing.PlayStoreStandIn;

/**
 * The Application under Robolectric (found by its name): the replacement server is started
 * before the app builds its network clients, whichever test runs first. Robolectric's StatFs
 * reports a disk with no free space, so the device's disk is given the host disk's. The device has
 * no framework credential service (Robolectric's never answers): Credential Manager signs in
 * through the provider the manifest names, the sign-in stand-in. There is no Play store: billing
 * reaches its stand-in.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ReplacementServer.get();
        int free = (int) Math.min(Integer.MAX_VALUE, new File("/").getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats("/", free, free, free);
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        BillingClientHolder.newClient = PlayStoreStandIn::new;
        super.onCreate();
    }
}
