/*
 * Lazily creates one shared instance with double-checked locking, and init has an empty body, so
 * calling it does nothing.
 */
package com.jalnoren.plugin.shop.manager;

public class ShopStateManager {
    private static volatile ShopStateManager instance;

    public static ShopStateManager getInstance() {
        if (instance == null) {
            synchronized (ShopStateManager.class) {
                if (instance == null) {
                    instance = new ShopStateManager();
                }
            }
        }
        return instance;
    }

    public void init() {

    }
}
