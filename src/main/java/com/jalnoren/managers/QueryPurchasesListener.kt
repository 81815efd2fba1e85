package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import rx.Observer

/**
 * Hands the owned purchases to the game as JSON; an empty list when the query fails.
 */
class QueryPurchasesListener : Observer<MutableList<OwnPurchaseBean>> {
    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        onNext(null)
    }

    override fun onNext(list: MutableList<OwnPurchaseBean>?) {
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_QUERY_PURCHASES", "RESULT", JsonUtil.toJson(list ?: emptyList<OwnPurchaseBean>()))
    }
}
