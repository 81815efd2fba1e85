package com.ralbetec.jalnoren.pc.overseas.fragment.callback

/** What the account tab needs from the app's purchase side. */
interface AccountInitCallback {
    fun isSupportInApp(): Boolean

    fun openShopRecordsView()

    fun openSubsManager(sku: String?)

    fun openSubsView()

    fun restorePurchases()

    /** 0 keeps the default title. */
    fun getTitleResID(): Int = 0
}
