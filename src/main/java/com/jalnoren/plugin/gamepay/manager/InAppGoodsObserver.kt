/*
 * Handles the network response for an in-app goods request. On subscribe, the disposable is handed
 * to InAppGoodsManager, and every outcome dismisses the loading indicator. A successful response
 * with goods is converted to SkuDetailBean, stored in PurchaseManager, refreshed through the
 * billing channel with the caller's observer, and cached. An unsuccessful or empty response goes
 * to handleError, and a transport failure goes to handleFallback, both with the originally
 * requested skuList.
 */
package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugin.gamepay.bean.GetInAppGoodsBean
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.disposables.Disposable
import retrofit2.Response
import rx.Observer

class InAppGoodsObserver(private val observer: Observer<MutableList<SkuDetailBean>>?, private val skuList: MutableList<String>) :
        BBResponseObserver<BBResponse<GetInAppGoodsBean>>() {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Registered so that InAppGoodsManager can dispose of the pending request.
        InAppGoodsManager.addDisposable(d)
    }

    override fun onSuccess(t: BBResponse<GetInAppGoodsBean>) {
        super.onSuccess(t)
        InAppGoodsManager.dismissLoading()
        var goods = t.data?.inAppGoodsInfoList
        // A false isSuccess, a null data or an empty goods list all fall through to handleError.
        if (t.isSuccess && !goods.isNullOrEmpty()) {
            // 转换为标准商品详情数据
            var list = mutableListOf<SkuDetailBean>()
            for (item in goods!!) {
                list.add(item.toSkuDetailBean())
            }
            // 保存下商品详情信息
            PurchaseManager.saveSkuDetails(list)
            // 拉取最新商品详情
            PurchaseManager.fetchSkuDetails(list, observer)
            // 更新缓存
            InAppGoodsManager.saveGoods(list)
            // Returning here keeps a successful response out of handleError.
            return
        }
        InAppGoodsManager.handleError(skuList, t.error, observer)
    }

    override fun onFail(response: Response<BBResponse<GetInAppGoodsBean>>?, e: Throwable) {
        super.onFail(response, e)
        InAppGoodsManager.dismissLoading()
        InAppGoodsManager.handleFallback(skuList, e, observer)
    }
}
