/*
 * Groups integer codes for pay-callback outcomes and goods purchase kind as constants inside
 * nested annotation types.
 */
package com.ralbetec.jalnoren.eshop.bean;

public class EshopConstant {

    public @interface PayCallbackState {
        /**
         * money购买
         */
        int PAY_STATE_BUY = 1;
        /**
         * 已购
         */
        int PAY_STATE_PURCHASED = 2;

        /**
         * VIP
         */
        int PAY_STATE_VIP = 3;
        /**
         * 限免
         */
        int PAY_STATE_LIMIT_FREE = 4;

        /**
         * 金币购买
         */
        int PAY_STATE_COIN_BUY = 5;

    }

    /**
     * NORMAL (1) is the buyType that EshopPayDataBean starts with; COIN_BUY (2) marks a coin
     * purchase.
     */
    public @interface GoodsBuyType {
        int NORMAL = 1;
        int COIN_BUY = 2;
    }
}
