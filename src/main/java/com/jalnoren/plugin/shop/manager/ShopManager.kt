/*
 * Reads the shop's customer-service contacts from the remote-config group matrix_InAppShop_Common:
 * the weChatId, qqName and qqCode entries, each with an empty-string default.
 */
package com.jalnoren.plugin.shop.manager

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * The shop's customer-service contacts, from the shop's remote config.
 */
object ShopManager {
    private const val CONFIG_KEY = "matrix_InAppShop_Common"

    fun getShopWeChatId(): String = ConfigManager.getInstance().getConfig(CONFIG_KEY, "weChatId", "")

    fun getShopQQName(): String = ConfigManager.getInstance().getConfig(CONFIG_KEY, "qqName", "")

    fun getShopQQCode(): String = ConfigManager.getInstance().getConfig(CONFIG_KEY, "qqCode", "")
}
