package com.ralbetec.jalnoren.eshop.bean.config;

/**
 * Remote config of the gift goods; goods whose id holds {@link #route} are gift items.
 */
public class EshopGiftConfigBean {
    public static final String route = "openGiftPage";
}
