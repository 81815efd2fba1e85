/*
 * Opens the records page through ShopManager from a plain host with two titles mapped to goods
 * ids. It checks that the started intent targets TransactionRecordsActivity, builds that activity
 * from the intent, and expects one row per title. The LinkedHashMap keeps insertion order, so
 * "Dino Park" is expected in the first row.
 */
package com.ralbetec.jalnoren.eshop.page.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransactionRecordsActivityTest {

    @Test
    public void recordsSentByTheShopAreListedByTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, List<String>> owned = new LinkedHashMap<>();
        owned.put("Dino Park", Arrays.asList("m_dino"));
        owned.put("All Stories", Arrays.asList("m_dino", "m_space", "m_ocean"));
        ShopManager.INSTANCE.openShopRecordsActivity(host, owned);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TransactionRecordsActivity.class.getName(), intent.getComponent().getClassName());

        TransactionRecordsActivity records = Robolectric.buildActivity(TransactionRecordsActivity.class, intent).setup().get();
        // Idles the main looper so posted work for the list runs before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Two rows, one per title, not the four goods ids; "m_dino" appears under both titles.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Dino Park", ((TextView) first.itemView.findViewById(R.id.goods_name)).getText().toString());
    }
}
