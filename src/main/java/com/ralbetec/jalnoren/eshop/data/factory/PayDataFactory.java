package com.ralbetec.jalnoren.eshop.data.factory;

import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.data.pay.DefaultPayDataCreator;
import com.ralbetec.jalnoren.eshop.data.pay.GooglePayDataCreator;
import com.ralbetec.jalnoren.eshop.data.pay.PayDataCreator;

/**
 * Picks the pay-data creator of the app: Google Play prices on the international app, the
 * server's own prices otherwise.
 */
public class PayDataFactory {
    private static final PayDataFactory INSTANCE = new PayDataFactory();

    public static PayDataFactory get() {
        return INSTANCE;
    }

    public PayDataCreator create() {
        if (ShopManager.INSTANCE.isInternationalApp()) {
            return GooglePayDataCreator.getInstance();
        }
        return DefaultPayDataCreator.getInstance();
    }
}
