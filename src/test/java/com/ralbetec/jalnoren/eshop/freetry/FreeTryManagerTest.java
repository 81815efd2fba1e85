package com.ralbetec.jalnoren.eshop.freetry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralbetec.jalnoren.eshop.freetry.imp.DirectFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.NormalFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.PropFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FreeTryManagerTest {

    private static void loadServerGoods() throws InterruptedException {
        ReplacementServer.get();
        AtomicBoolean done = new AtomicBoolean();
        InAppGoodsRepository.instance.load(new InAppGoodsRepository.LoadCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure() {
                done.set(true);
            }
        });
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void strategiesFollowTheGoodsConfigAndItsLimits() throws Exception {
        loadServerGoods();
        FreeTryManager manager = FreeTryManager.getInstance();
        manager.parseConfigs("[{\"goodsId\":\"1001\",\"unlockType\":3,\"needPropsNum\":2,\"maxFreePlay\":1,\"isLocked\":true},"
                + "{\"goodsId\":\"1002\",\"unlockType\":1,\"maxFreePlay\":2,\"usedTimes\":2,\"isLocked\":true},"
                + "{\"goodsId\":\"1003\",\"unlockType\":1,\"maxFreePlay\":2,\"usedTimes\":1,\"isLocked\":true},"
                + "{\"goodsId\":\"1004\",\"unlockType\":2,\"isLocked\":true}]");

        FreeTryService prop = manager.createFreeTry("1001");
        assertTrue(prop instanceof PropFreeTryImp);
        manager.setOwnedProps(1);
        assertFalse(prop.isFreeTryAllowed("1001"));
        AtomicBoolean unlocked = new AtomicBoolean(true);
        prop.requestFreeTry("1001", "detail", ok -> { unlocked.set(ok); return null; });
        assertFalse(unlocked.get());
        manager.setOwnedProps(2);
        assertTrue(prop.isFreeTryAllowed("1001"));
        prop.requestFreeTry("1001", "detail", ok -> { unlocked.set(ok); return null; });
        assertTrue(unlocked.get());

        assertTrue(manager.createFreeTry("1002") instanceof DirectFreeTryImp);
        assertFalse(manager.createFreeTry("1002").isFreeTryAllowed("1002"));
        assertTrue(manager.createFreeTry("1003").isFreeTryAllowed("1003"));
        // no reward video loaded: the ad strategy shows as a normal goods
        assertTrue(manager.createFreeTry("1004") instanceof NormalFreeTryImp);
        // goods the server does not sell
        assertTrue(manager.createFreeTry("1005") instanceof NormalFreeTryImp);
    }
}
