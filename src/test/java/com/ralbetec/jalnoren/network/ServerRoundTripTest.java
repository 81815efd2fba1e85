/*
 * Runs the app's network stack against an in-process replacement server. Config values are put on
 * the server, the business config manager is told to fetch, and the test blocks on the config
 * manager's request callback to learn the outcome. The one server instance is shared by every
 * test, so the refusal test swaps the product's registered secret and restores it afterwards.
 * Another test sets the platform network's settings, checks that they reach the OkHttp client and
 * cache client the app builds, and then puts them back. The last test checks that client and
 * server crypto agree for every encryption type.
 */
package com.ralbetec.jalnoren.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.manager.BusinessConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.bbnetwork.INetwork;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.util.CryptoUtils;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import server.Codec;
import server.CoreApi;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        // Read once for the class; every test talks to this one instance, so products or configs
        // changed on it stay changed until a test undoes them.
        server = ReplacementServer.get();
    }

    /**
     * The product id as a string, the key the server files both configs and registered secrets
     * under.
     */
    private static String productId() {
        return String.valueOf(NetworkSettings.getProductId());
    }

    /**
     * Rounds until one hears the expected outcome: requests the app's modules sent at its start,
     * before the test's setup, may still be out.
     */
    private static boolean fetchConfig(boolean expected, String qr) throws InterruptedException {
        // Starts at the opposite of the expected outcome, so the loop below always runs at least
        // once.
        boolean ok = !expected;
        // Runs up to four rounds, repeating while the outcome differs from the expected one or,
        // when qr is given, while the cached Matrix_PC_QRCode qr value is not yet qr; if all four
        // miss, the last outcome goes back to the caller's assertion.
        for (int i = 0; i < 4 && (ok != expected || qr != null && !qr.equals(ConfigManager.getInstance().getConfig("Matrix_PC_QRCode", "qr", ""))); i++) {
            ok = fetchOnce();
        }
        return ok;
    }

    private static boolean fetchOnce() throws InterruptedException {
        // A latch of one lets the test block until the config manager reports a result for this
        // round.
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        IConfigManager.RequestCallback callback = success -> {
            ok.set(success);
            done.countDown();
        };
        // Registered before init so this round's result can't slip past, and removed afterwards so
        // callbacks don't pile up across rounds.
        ConfigManager.getInstance().addRequestCallback(callback);
        // Calling init() is what sets off the config request here; the callback above fires when
        // it completes.
        BusinessConfigManager.getInstance().init();
        // Waits at most 20 seconds; a timeout fails the test rather than counting as a false
        // outcome.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        ConfigManager.getInstance().removeRequestCallback(callback);
        return ok.get();
    }

    @Test
    public void appConfigArrivesThroughSignedEncryptedRequest() throws Exception {
        JsonObject fields = new JsonObject();
        fields.addProperty("subTitle", "Join the club");
        // One value is filed under the app's own product and one under CoreApi.SHARED; the test
        // checks that both reach the same config manager.
        server.api(CoreApi.class).putConfig(productId(), "OverseaMembershipCenter", "matrix_Oversea_Vip_Statement", fields);
        JsonObject shared = new JsonObject();
        shared.addProperty("qr", "https://qr.example/1");
        server.api(CoreApi.class).putConfig(CoreApi.SHARED, "ParentCenter", "Matrix_PC_QRCode", shared);
        // The shared key is added before the fetch, and fetchConfig then waits until its value is
        // cached.
        ConfigManager.addMatrixConfigKey("Matrix_PC_QRCode");

        // Passing the qr keeps the rounds going until this run's value is cached, not a value left
        // by an earlier request.
        assertTrue(fetchConfig(true, "https://qr.example/1"));
        assertEquals("Join the club", ConfigManager.getInstance().getConfig("matrix_Oversea_Vip_Statement", "subTitle", ""));
        assertEquals("https://qr.example/1", ConfigManager.getInstance().getConfig("Matrix_PC_QRCode", "qr", ""));
        // the app's network, as its start set it up: at most 8 requests at once
        assertEquals(8, ((BBNetworkImpl) NetworkClientFactory.getClient()).getHttpClient().dispatcher().getMaxRequests());
    }

    /** The platform network's settings land on the app's client under their own names. */
    @Test
    public void platformNetworkSettingsReachTheAppsClient() {
        // Keeps the two values this test changes and can read back, so finally can restore them;
        // the retry and cache flags are restored to true whatever they were.
        INetwork network = NetworkManager.getInstance();
        long connectTimeout = network.getConnectTimeout();
        long cacheSize = network.getCacheSize();
        try {
            // The timeout is set in seconds and read from the client in milliseconds, so 25
            // becomes 25_000.
            network.setConnectTimeout(25).setRetryOnFailure(false).setCacheEnabled(false);
            // Set on the factory's config and read back through the platform network, so both
            // views must share one value.
            NetworkClientFactory.getConfig().setCacheMaxSize(12_345_678);
            OkHttpClient client = ((BBNetworkImpl) NetworkClientFactory.getClient()).getHttpClient();
            assertEquals(25_000, client.connectTimeoutMillis());
            assertEquals(25, network.getConnectTimeout());
            assertFalse(client.retryOnConnectionFailure());
            // With caching off, the cache client reports NO_CACHE.
            assertEquals(CacheModel.NO_CACHE, CacheClient.getInstance().getCacheModel());
            assertEquals(12_345_678, network.getCacheSize());
        } finally {
            network.setConnectTimeout(connectTimeout).setRetryOnFailure(true).setCacheEnabled(true);
            NetworkClientFactory.getConfig().setCacheMaxSize(cacheSize);
        }
    }

    @Test
    public void wrongSecretIsRefusedAndNothingChanges() throws Exception {
        // Registers the product with a secret that differs from the app's, so the server refuses
        // the app's signed requests.
        server.registerProduct(productId(), NetworkSettings.getXXteaKey(), "another-secret");
        try {
            // With qr null only the outcome steers the loop, so rounds repeat, up to four, until
            // one is refused.
            assertFalse(fetchConfig(false, null));
            // The default comes back for a key never put on the server.
            assertEquals("none", ConfigManager.getInstance().getConfig("no_such_key", "x", "none"));
        } finally {
            // Puts the app's own secret back so later tests in the class sign correctly.
            server.registerProduct(productId(), NetworkSettings.getXXteaKey(), NetworkSettings.getSecretKey());
        }
    }

    @Test
    public void clientAndServerEncodingsAgree() {
        // The sample mixes ASCII, CJK and accented letters, so multi-byte UTF-8 must survive each
        // encryption type.
        String text = "{\"ProductID\":\"20001\",\"Lang\":\"zh\",\"x\":\"长文本 with ünïcode\"}";
        for (EncryptType type : EncryptType.values()) {
            // Each type is checked both ways: the client seals and the server opens, then the
            // server seals and the client opens.
            String sealed = CryptoUtils.encrypt(type, "k3y", text);
            assertEquals(text, Codec.decrypt(type.type(), "k3y", sealed));
            assertEquals(text, CryptoUtils.decrypt(type, "k3y", Codec.encrypt(type.type(), "k3y", text)));
            // A different key must not open the sealed text; the server's decrypt yields null
            // then.
            assertNull(Codec.decrypt(type.type(), "other", sealed));
        }
    }
}
