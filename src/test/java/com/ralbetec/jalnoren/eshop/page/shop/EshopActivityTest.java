package com.ralbetec.jalnoren.eshop.page.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.common.CommonGoodsItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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

    private static CommonGoodsItemView findItem(View view) {
        if (view instanceof CommonGoodsItemView) return (CommonGoodsItemView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonGoodsItemView found = findItem(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeShowsServerGoodsOnSaleAndOpensDetailFromAnItem() throws Exception {
        ReplacementServer.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopManager.INSTANCE.openShopActivity(host, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EshopActivity.class.getName(), intent.getComponent().getClassName());

        EshopActivity shop = Robolectric.buildActivity(EshopActivity.class, intent).setup().get();
        RecyclerView list = shop.findViewById(R.id.goods_info_list);
        idleUntil(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());

        List<String> names = new ArrayList<>();
        for (GoodsGroupData area : InAppGoodsRepository.instance.getCachedPageData().getAreaData()) {
            for (GoodsData goods : area.getGoodsData()) names.add(goods.getGoodsName());
        }
        assertTrue(names.contains("Dino Park"));
        assertTrue(names.contains("All Stories"));
        assertFalse(names.contains("Winter Tales"));

        View detail = shop.findViewById(R.id.eshopDetail);
        assertEquals(View.GONE, detail.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();
        CommonGoodsItemView item = findItem(list);
        assertNotNull(item);
        item.findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.getVisibility());
    }
}
