package com.jalnoren.managers

import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import rx.Observer

/**
 * Hands the product details to the game as JSON; an empty list when the query fails.
 */
class SkuDetailsListener : Observer<MutableList<SkuDetailBean>> {
    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        onNext(null)
    }

    override fun onNext(list: MutableList<SkuDetailBean>?) {
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_SKU_DETAILS", "RESULT", JsonUtil.toJson(list ?: emptyList<SkuDetailBean>()))
    }
}
