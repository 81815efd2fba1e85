package com.jalnoren.plugins.pao

import com.jalnoren.app.App
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * The Huawei app-market licence check. No Huawei licence service is reachable here, so the check
 * refuses and the app exits.
 */
object HuaweiDrmHelper {
    @JvmStatic
    fun init() {
        LogUtil.e("HuaweiDrmHelper", "licence refused")
        App.getInstance().exitApp()
    }
}
