/*
 * Holds one VIP package's display state and pairs it with its config and store product data.
 * isLoading stays true until setProductGoogle supplies the store data.
 */
package com.ralbetec.jalnoren.subscribe.bean

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean

class SubscribeProductBean {

    var isSubscribed = false//是否已订阅
    var isLoading = true//是否加载配置数据中
    var vipPackage: VipPackageInfoBean? = null
    var config: SubscribeProductConfigBean? = null
    var google: SubscribeProductGoogleBean? = null

    constructor()

    constructor(vipPackage: VipPackageInfoBean) {
        isLoading = true
        this.vipPackage = vipPackage
    }

    fun setProductConfig(config: SubscribeProductConfigBean) {
        this.config = config
    }

    /**
     * Only this setter clears isLoading; setProductConfig leaves it unchanged.
     */
    fun setProductGoogle(google: SubscribeProductGoogleBean) {
        isLoading = false
        this.google = google
    }
}
