package com.ralbetec.jalnoren.eshop.page.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.common.CommonGoodsItemView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationListView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationView;
import com.ralbetec.jalnoren.eshop.page.shop.view.SubNavigationListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;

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

    /** Opens the shop home as the shop module does and waits for its goods list. */
    private static RecyclerView openHome() throws InterruptedException {
        ReplacementServer.get();
        // the app fetched its config at start; the shop's subscription tab comes with it
        idleUntil(() -> ConfigRepository.getInstance().getSubscribeNavigation() != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopManager.INSTANCE.openShopActivity(host, null);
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

    @Test
    public void homeShowsTheNavigationWithItsTabsAndTheSubscriptionTab() throws Exception {
        RecyclerView list = openHome();
        List<Integer> types = new ArrayList<>();
        for (GoodsGroupData area : InAppGoodsRepository.instance.getCachedPageData().getAreaData()) types.add(area.getViewTypeCode());
        assertEquals(Arrays.asList(1, 0, 2, 2), types); // banner, navigation, a goods list per shelf

        // three tabs of goods: the navigation takes the banner's place
        GoodsNavigationView navigation = find(list, GoodsNavigationView.class);
        assertNotNull(navigation);
        assertNull(find(list, GoodsBannerView.class));
        RecyclerView tabs = navigation.findViewById(R.id.rv_tabs);
        assertEquals(4, tabs.getAdapter().getItemCount()); // the subscription tab, all, each shelf
        assertNotNull(find(navigation, GoodsNavigationListView.class));
        SubNavigationListView subscription = find(navigation, SubNavigationListView.class);
        assertNotNull(subscription);
        assertTrue(subscription.getBannerFragment().isAdded());
        // the home opened again shows the same tabs
        GoodsNavigationView again = find(openHome(), GoodsNavigationView.class);
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.rv_tabs)).getAdapter().getItemCount());
    }

    @Test
    public void homeShowsServerGoodsOnSaleAndOpensDetailFromAnItem() throws Exception {
        RecyclerView list = openHome();
        EshopActivity shop = (EshopActivity) list.getContext();

        List<String> names = new ArrayList<>();
        for (GoodsGroupData area : InAppGoodsRepository.instance.getCachedPageData().getAreaData()) {
            for (GoodsData goods : area.getGoodsData()) names.add(goods.getGoodsName());
        }
        assertTrue(names.contains("Dino Park"));
        assertTrue(names.contains("All Stories"));
        assertFalse(names.contains("Winter Tales"));

        View detail = shop.findViewById(R.id.eshopDetail);
        assertEquals(View.GONE, detail.getVisibility());
        CommonGoodsItemView item = find(list, CommonGoodsItemView.class);
        assertNotNull(item);
        item.findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.getVisibility());
    }
}
