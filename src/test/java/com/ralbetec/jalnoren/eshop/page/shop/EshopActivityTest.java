package com.ralbetec.jalnoren.eshop.page.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.app.StartHost;
import com.jalnoren.plugin.shop.dialog.PurchaseResultDialog;
import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.plugins.ad.AdRewardVideoCallback;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsTabAdapter;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.common.CommonGoodsItemView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationGiftItemView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationListView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationView;
import com.ralbetec.jalnoren.eshop.page.shop.view.SubNavigationListView;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class EshopActivityTest {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The shop drops a tap within 2 s of the last one, a guard that lives as long as the process
     * while Robolectric's clock starts again each test; the clock is not run on for it (the ads
     * that the app's start schedules would show).
     */
    @Before
    public void forgetEarlierTaps() throws Exception {
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Lays the tab bar out at the position and tells whether the tab shown there is the selected one. */
    private static boolean selected(RecyclerView bar, int position) {
        bar.scrollToPosition(position);
        bar.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 10, 200);
        return bar.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_navigation_clicked).getVisibility() == View.VISIBLE;
    }

    /** Opens the shop home from the started app as the shop module does and waits for its goods list. */
    private static RecyclerView openHome(Activity host, EshopConfigBean config) throws InterruptedException {
        // the app fetched its config at start; the shop's subscription tab comes with it
        idleUntil(() -> ConfigRepository.getInstance().getSubscribeNavigation() != null);
        ShopManager.INSTANCE.openShopActivity(host, config);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EshopActivity.class.getName(), intent.getComponent().getClassName());

        EshopActivity shop = Robolectric.buildActivity(EshopActivity.class, intent).setup().get();
        RecyclerView list = shop.findViewById(R.id.goods_info_list);
        idleUntil(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Opens the shop home from the started app and the detail of one goods card. */
    private static EshopActivity openDetail(CommonGoodsItemView[] card) throws Exception {
        RecyclerView list = openHome(StartHost.launch(), null);
        EshopActivity shop = (EshopActivity) list.getContext();

        List<String> names = new ArrayList<>();
        for (GoodsGroupData area : InAppGoodsRepository.instance.getCachedPageData().getAreaData()) {
            for (GoodsData goods : area.getGoodsData()) names.add(goods.getGoodsName());
        }
        assertTrue(names.contains("Dino Park"));
        assertTrue(names.contains("All Stories"));
        assertFalse(names.contains("Winter Tales"));

        assertEquals(View.GONE, shop.findViewById(R.id.eshopDetail).getVisibility());
        idleUntil(() -> find(list, CommonGoodsItemView.class) != null && find(list, CommonGoodsItemView.class).priceText.getText().length() > 0);
        card[0] = find(list, CommonGoodsItemView.class);
        assertNotNull(card[0]);
        card[0].findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.eshopDetail).getVisibility());
        return shop;
    }

    @Test
    public void homeShowsTheNavigationWithItsTabsAndTheSubscriptionTab() throws Exception {
        Activity host = StartHost.launch();
        // the game opens the shop with its gift entrance on
        EshopConfigBean game = new EshopConfigBean();
        game.setGameGiftConfig("{\"showEntrance\":true}");
        RecyclerView list = openHome(host, game);
        List<Integer> types = new ArrayList<>();
        for (GoodsGroupData area : InAppGoodsRepository.instance.getCachedPageData().getAreaData()) types.add(area.getViewTypeCode());
        assertEquals(Arrays.asList(1, 0, 2, 2), types); // banner, navigation, a goods list per shelf

        // three tabs of goods: the navigation takes the banner's place
        GoodsNavigationView navigation = find(list, GoodsNavigationView.class);
        assertNotNull(navigation);
        assertNull(find(list, GoodsBannerView.class));
        RecyclerView tabs = navigation.findViewById(R.id.rv_tabs);
        assertEquals(4, tabs.getAdapter().getItemCount()); // the subscription tab, all, each shelf
        // a bar too narrow for more than one tab: its views are recycled across positions
        GoodsTabAdapter narrow = new GoodsTabAdapter(((GoodsTabAdapter) tabs.getAdapter()).getTabs(), i -> Unit.INSTANCE);
        RecyclerView bar = new RecyclerView(tabs.getContext());
        bar.setLayoutManager(new LinearLayoutManager(tabs.getContext(), LinearLayoutManager.HORIZONTAL, false));
        bar.setAdapter(narrow);
        bar.setItemViewCacheSize(0); // a view scrolled off goes back to the pool at once
        for (int position : new int[]{0, 2, 1}) assertEquals(position == 0, selected(bar, position)); // 1 reuses 0's view
        narrow.selectTab(3);
        assertTrue(selected(bar, 3));
        assertNotNull(find(navigation, GoodsNavigationListView.class));
        SubNavigationListView subscription = find(navigation, SubNavigationListView.class);
        assertNotNull(subscription);
        assertTrue(subscription.getBannerFragment().isAdded());
        GoodsNavigationGiftItemView gift = find(navigation, GoodsNavigationGiftItemView.class); // first in the All tab
        assertNotNull(gift);
        assertTrue(gift.isShown() && gift.findViewById(R.id.rl_gift_item).isShown());
        // the home opened again shows the same tabs
        GoodsNavigationView again = find(openHome(host, null), GoodsNavigationView.class);
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.rv_tabs)).getAdapter().getItemCount());
        ConfigRepository.getInstance().setEshopConfig(null); // the game's config goes with this shop
    }

    @Test
    public void homeCardsAndTheDetailShowTheStoresNamesAndPrices() throws Exception {
        CommonGoodsItemView[] card = new CommonGoodsItemView[1];
        EshopActivity shop = openDetail(card);
        String name = card[0].goodsNameText.getText().toString();
        assertEquals("USD " + PRICES.get(name), card[0].priceText.getText().toString());
        // the price pill stands below the name
        assertTrue(card[0].goodsNameText.getBottom() <= card[0].priceLayout.getTop());

        View detail = shop.findViewById(R.id.eshopDetail);
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tvPrice)).getText().length() > 0);
        assertEquals(name, ((TextView) detail.findViewById(R.id.tvGoodsName)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvPrice)).getText().toString().contains(PRICES.get(name)));
    }

    @Test
    public void purchaseIsRefusedAndRetryAsksTheStoreAgain() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        EshopActivity shop = openDetail(new CommonGoodsItemView[1]);
        forgetEarlierTaps();
        // no reward video has loaded yet, so the purchase goes to the store (a loaded one offers the choice page)
        AdRegistry.videoAd = AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT;
        shop.findViewById(R.id.eshopDetail).findViewById(R.id.rlBtnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the parent answers the gate (the welcome insert ad may have started before it)
        Intent asked = shadowOf(shop).getNextStartedActivity();
        while (asked != null && !MultiVerifyActivity.class.getName().equals(asked.getComponent().getClassName())) {
            asked = shadowOf(shop).getNextStartedActivity();
        }
        assertNotNull(asked);
        Activity gate = Robolectric.buildActivity(MultiVerifyActivity.class, asked).setup().get();
        MultiVerifyViewModel model = new ViewModelProvider((ViewModelStoreOwner) gate,
                ViewModelProvider.AndroidViewModelFactory.getInstance(gate.getApplication())).get(MultiVerifyViewModel.class);
        int[] q = model.getQuestionNumbers().getValue();
        int[] options = model.getAnswerOptions().getValue();
        for (int i = 0; i < options.length; i++) {
            if (options[i] == q[0] * q[1]) gate.findViewById(GATE_ANSWERS[i]).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the gate checks the answer 300 ms later

        idleUntil(() -> resultDialog() != null);
        Dialog failed = resultDialog();
        assertNotNull("no result dialog; latest " + ShadowDialog.getLatestDialog(), failed);
        assertEquals(shop.getString(R.string.eshop_purchase_failed), ((TextView) failed.findViewById(R.id.tvTitle)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // the confirm button takes its own place in the dialog, not the whole of it
        View button = failed.findViewById(R.id.llBtn);
        assertTrue(button.getWidth() > 0 && button.getHeight() < failed.getWindow().getDecorView().getHeight() / 2);
        Thread.sleep(510); // a result within 500 ms of the last one counts as its repeat
        failed.findViewById(R.id.llBtn).performClick();
        idleUntil(() -> resultDialog() != null && resultDialog() != failed);
        assertFalse(failed.isShowing());
        assertNotNull(resultDialog());
    }

    /** The purchase result dialog showing now (another dialog of the app may stand over it). */
    private static Dialog resultDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PurchaseResultDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }

    private static final Map<String, String> PRICES = Map.of("Dino Park", "1.99", "Space Trip", "0.99", "Ocean World", "1.99", "All Stories", "3.99");
    private static final int[] GATE_ANSWERS = {R.id.verify_google_result1_layout, R.id.verify_google_result2_layout, R.id.verify_google_result3_layout,
            R.id.verify_google_result4_layout, R.id.verify_google_result5_layout, R.id.verify_google_result6_layout};
}
