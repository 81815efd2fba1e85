package com.jalnoren.bean

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * Server switch: open the store's half sheet directly instead of the jump guide.
 */
class HalfSheetGoogleMarket(private val open: Boolean) {
    fun isOpenHalfSheetGoogleMarket(): Boolean = open

    companion object {
        fun create(): HalfSheetGoogleMarket =
            HalfSheetGoogleMarket(ConfigManager.getInstance().getConfig("HALF_SHEET_GOOGLE_MARKET", "isOpen", "0") == "1")
    }
}
