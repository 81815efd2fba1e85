/*
 * Tests the shop and game-pay plug-ins in a landscape Robolectric app that each test starts with
 * StartHost.launch(). The tests cover opening the shop home, the terms and privacy links, goods
 * lookups and payments through JalnorenPayManager, and the shop's feedback dialog reaching the
 * replacement server. Asynchronous answers are awaited with idleUntil, which sleeps and drains the
 * main looper until a condition holds. Payment outcomes are read from the application's recorded
 * broadcasts through broadcast(). The pay tests ask for the goods' sku details first, because
 * createPayMethodData returns data only after those details arrive.
 */
package com.jalnoren.plugin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.app.StartHost;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugin.purchaseview.activity.PurchaseChooseActivity;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.plugins.interfaces.IPay;
import com.jalnoren.plugins.interfaces.ShopApi;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observer;
import server.PcApi;
import server.ReplacementServer;

/** The shop and game-pay plug-ins as the started app has them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ShopPluginTest {

    /**
     * Polls at most 200 times, 50 ms apart (about 10 seconds), draining the main looper after each
     * sleep so callbacks posted from other threads run. It returns quietly on timeout, so callers
     * check the condition again or use its result afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scans every intent broadcast through the application so far, so a matching broadcast from
     * earlier in the same test also counts. It returns false when no intent has that action.
     */
    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    @Test
    public void shopModuleOpensTheShopHome() throws Exception {
        Activity main = StartHost.launch();
        ShopApi shop = AppModuleManager.get().getModule("Shop", ShopApi.class);
        // The module registered under "Shop" must be this plug-in's PluginShop, and no
        // subscription may exist before the shop is opened.
        assertTrue(shop instanceof PluginShop);
        assertFalse("no one has subscribed", ShopManager.INSTANCE.getCallback().haveSubscribe());

        shop.openShop(main, null);
        // Draining the main looper first means a start posted to the main thread is recorded
        // before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EshopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopTermsAndPrivacyLinksOpenTheirOwnPages() throws Exception {
        Activity main = StartHost.launch();
        ShopManager.INSTANCE.getCallback().onTermsOfService(main);
        // Each link starts a page whose "data" extra contains the matching localized string. The
        // two getNextStartedActivity calls read the two starts in the order they were made.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("data").contains(main.getString(com.jalnoren.R.string.subs_usage_protocol)));
        ShopManager.INSTANCE.getCallback().onPrivacyPolicy(main);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("data").contains(main.getString(com.jalnoren.R.string.subs_privacy_protocol)));
    }

    @Test
    public void gamePurchaseOfServerGoodsIsAnsweredUnpaid() throws Exception {
        StartHost.launch();
        JalnorenPayManager.INSTANCE.getSkuDetails(Collections.singletonList("m_dino"));
        // Sku details arrive asynchronously, and createPayMethodData stays null for this id until
        // they do. The assert below expects the id m_dino to resolve to the sku eshop_dino.
        idleUntil(() -> JalnorenPayManager.INSTANCE.createPayMethodData("m_dino") != null);
        PayMethodData dino = JalnorenPayManager.INSTANCE.createPayMethodData("m_dino");
        assertEquals("eshop_dino", dino.sku());
        dino.setDirectPurchase(true); // to the store, not to the reward-or-buy choice

        JalnorenPayManager.INSTANCE.pay(dino);
        // The store answers this purchase unpaid, so only the fail action may be broadcast, never
        // the succeed one, and queryPurchases must stay empty.
        idleUntil(() -> broadcast("CAMERA_CALLBACK_PAY_FAIL"));
        assertTrue(broadcast("CAMERA_CALLBACK_PAY_FAIL"));
        assertFalse(broadcast("CAMERA_CALLBACK_PAY_SUCCEED"));
        assertTrue(JalnorenPayManager.INSTANCE.queryPurchases().isEmpty());
    }

    /** Two goods lookups at once: each hears its own answer. */
    @Test
    public void overlappingGoodsLookupsEachHearAnAnswer() throws Exception {
        StartHost.launch();
        // The plug-in is called directly, so the two lookups for the same sku are both issued
        // before any answer is processed.
        IPay pay = (IPay) JalnorenPayManager.INSTANCE.getPlugin();
        int[] answers = new int[2];
        for (int i = 0; i < 2; i++) {
            // n is an effectively final copy of i that the anonymous observer can capture. answers
            // is an array so the callbacks can change its slots, and onError counts as an answer
            // just as onNext does.
            int n = i;
            pay.getSkuDetails(Collections.singletonList("m_dino"), new Observer<List<SkuDetailBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    answers[n]++;
                }

                @Override
                public void onNext(List<SkuDetailBean> details) {
                    answers[n]++;
                }
            });
        }
        idleUntil(() -> answers[0] > 0 && answers[1] > 0);
        assertTrue(answers[0] > 0);
        assertTrue(answers[1] > 0);
    }

    /** The confirm button takes its own place in the dialog, not the whole of it. */
    private static void assertLaidOut(Dialog dialog) {
        // The button must have a real width smaller than the decor view's, and a height under half
        // the window's. A button stretched over the whole dialog fails this check.
        View button = dialog.findViewById(R.id.llBtn);
        View whole = dialog.getWindow().getDecorView();
        assertTrue(button.getWidth() > 0 && button.getWidth() < whole.getWidth() && button.getHeight() < whole.getHeight() / 2);
    }

    @Test
    public void gamePayOffersTheRewardOrBuyChoiceAndTheStoreRefusesTheBuy() throws Exception {
        // Registering the tracker here lets it follow the activities of this test's own
        // Application.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity main = StartHost.launch();
        JalnorenPayManager.INSTANCE.getSkuDetails(Collections.singletonList("m_dino"));
        // the server's config unlocks a goods for a day by a reward video, once one is loaded
        for (int i = 0; i < 300 && !(AdRegistry.videoAd.isLoaded() && JalnorenPayManager.INSTANCE.createPayMethodData("m_dino") != null); i++) {
            if (i % 40 == 39) AdRegistry.videoAd.load(); // as the shop asks again (the start's load runs once a process)
            Thread.sleep(50);
            // ThreadHelper's work looper is separate from the main looper, so it has to be drained
            // on its own.
            shadowOf(ThreadHelper.getWorkLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        JalnorenPayManager.INSTANCE.pay(JalnorenPayManager.INSTANCE.createPayMethodData("m_dino"));
        // With a video loaded, pay() is expected to start PurchaseChooseActivity. peek leaves that
        // intent in place for the getNextStartedActivity call that follows.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseChooseActivity.class.getName(), choose.getComponent().getClassName());

        PurchaseChooseActivity page = Robolectric.buildActivity(PurchaseChooseActivity.class, choose).setup().get();
        assertEquals("Dino Park", ((TextView) page.findViewById(com.jalnoren.plugin.purchaseview.R.id.tvTitle)).getText().toString());
        assertEquals("$1.99", ((TextView) page.findViewById(com.jalnoren.plugin.purchaseview.R.id.tvPrice)).getText().toString());
        // Tapping the purchase layout must finish the choice page and pass the buy on to the
        // store. The store refuses it, so only the fail broadcast may follow.
        page.findViewById(com.jalnoren.plugin.purchaseview.R.id.layoutPurchase).performClick();
        assertTrue(page.isFinishing());
        idleUntil(() -> broadcast("CAMERA_CALLBACK_PAY_FAIL"));
        assertTrue(broadcast("CAMERA_CALLBACK_PAY_FAIL"));
        assertFalse(broadcast("CAMERA_CALLBACK_PAY_SUCCEED"));
    }

    @Test
    public void userFeedbackFromTheShopReachesTheServer() throws Exception {
        Activity main = StartHost.launch();
        ShopManager.INSTANCE.getCallback().onUserFeedback(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Draining the main looper lets the dialog's layout pass run, so its views have real sizes
        // before they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertLaidOut(dialog);
        assertTrue(dialog.findViewById(R.id.etDes).getHeight() > 0 && dialog.findViewById(R.id.etContact).getWidth() > 0);
        ((EditText) dialog.findViewById(R.id.etContact)).setText("parent@example.com");
        ((EditText) dialog.findViewById(R.id.etDes)).setText("The dino story does not start");
        // The confirm button sends both fields. The server must store them on one feedback, and
        // the dialog must no longer be showing afterwards.
        dialog.findViewById(R.id.llBtn).performClick();

        PcApi pc = ReplacementServer.get().api(PcApi.class);
        idleUntil(() -> pc.feedbacks().stream().anyMatch(f -> f.content.equals("The dino story does not start")));
        assertTrue(pc.feedbacks().stream().anyMatch(f -> f.content.equals("The dino story does not start")
                && f.contact.equals("parent@example.com")));
        assertFalse(dialog.isShowing());
    }
}
