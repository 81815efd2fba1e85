/*
 * Recovers and uploads store purchase receipts against the account server. In the main path,
 * syncOrder uses the login state to decide whether to look up an account through backInit first.
 * checkOrderBySync then asks the server whether the receipts are already bound, and only an
 * unbound purchase goes on to goods lookup, pay-channel selection, server order creation and
 * receipt submission in createReceiptData. Each stage is asynchronous, continues only from the
 * previous stage's success callback, and passes the same purchase, receipt list and
 * RequestCallback along. The two goods caches are shared object state, filled by the first
 * successful fetch and reused while non-empty.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import android.content.Context
import com.google.gson.JsonObject
import com.ralbetec.android.account.base.bean.InAppGoodsInfo
import com.ralbetec.android.account.base.bean.pay.OrderBean
import com.ralbetec.android.account.base.interfaces.callback.LoadCallback
import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CouponCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoogleSyncOrderCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayOptionCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter
import com.ralbetec.android.account.ordercenter.mvp.persent.InAppPurchaseModelPresenter
import com.ralbetec.android.account.ordercenter.mvp.persent.PayCommonModelPresenter
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.UserEquityPresenter
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.NetworkObserver
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.base.manager.AccountCallbackManager
import com.ralbetec.jalnoren.overseas.account.core.callback.BackInitObserver
import com.ralbetec.jalnoren.overseas.account.core.helper.CommonHelper
import com.ralbetec.jalnoren.overseas.account.core.manager.InAppManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.net.AccountApiPresenter

object PurchaseBusiness {
    @JvmField
    var vipGoodsCache: List<VipPackageInfoBean>? = null
    /**
     * In-app goods list, cached by getInAppGoods in the same way; a null or empty value forces a
     * fresh fetch.
     */
    @JvmField
    var inAppGoodsCache: List<InAppGoodsInfo>? = null

    /**
     * 通过同步订单查找账号信息
     */
    fun backInit(
        context: Context?,
        receiptDataList: List<PurchasedBean>,
        requestBody: JsonObject,
        dataKey: String,
        allowRedirect: Boolean,
        useNetHeader: Boolean,
        callback: CheckSyncOrderCallback?
    ) {
        LogManager.log("开始通过订单恢复账号")
        // The flag is cleared before the request is sent, so BackInitObserver already sees it off.
        // A true useNetHeader leaves the current flag as it is rather than setting it back.
        if (!useNetHeader) {
            AccountBusiness.netHeaderEnable = false
        }
        AnalysisBusiness.reportBBAppState("检测订单账号", "state", "开始")
        // All inputs go to BackInitObserver, which handles the response and reports to callback;
        // this method returns as soon as the request is issued.
        AccountApiPresenter.backInit(requestBody, BackInitObserver(context, receiptDataList, requestBody, dataKey, allowRedirect, useNetHeader, callback))
    }

    /**
     * 通过同步订单查找账号信息
     */
    fun checkOrder1(context: Context?, receiptDataList: List<PurchasedBean>, callback: CheckSyncOrderCallback) {
        // Only the raw receiptData strings are sent; for example, two PurchasedBean items yield a
        // two-element string list in the same order.
        val originValue = mutableListOf<String>()
        for (purchase in receiptDataList) {
            originValue.add(purchase.receiptData)
        }
        checkOrder2(context, originValue, callback)
    }

    /**
     * Sends the receipt strings with the app package name and turns the answer into binding
     * callbacks. The UI hooks are empty, so this check shows no dialog or toast.
     */
    fun checkOrder2(context: Context?, receiptDataList: List<String>, callback: CheckSyncOrderCallback) {
        // The presenter is built on the lifecycle owner that CommonHelper derives from context.
        val presenter = GoogleModelPresenter(CommonHelper.getLifecycleOwner(context))
        val packageName = BBHelper.getPackageName2()
        // loadProductDetails serves as the binding check here. fail sends error code "Login" to
        // onLogin and any other code to onError, while onResult(true) means bound and false means
        // not bound.
        presenter.loadProductDetails(receiptDataList, packageName, object : GoogleSyncOrderCallback {
            override fun fail(error: ErrorBean) {
                LogManager.log("同步订单失败：${error.message}")
                if (error.code == "Login") {
                    callback.onLogin(error.message)
                } else {
                    callback.onError(error)
                }
            }

            override fun onResult(result: Boolean) {
                LogManager.log("同步订单结果：$result")
                if (result) {
                    callback.onBind()
                } else {
                    callback.onNotBind()
                }
            }

            override fun hideLoadingDialog() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun onAfter() {
            }

            override fun reLogin() {
            }

            override fun showLoadingDialog() {
            }

            override fun showToast(msg: String?) {
            }

        })
    }

    /**
     * 通过同步订单查找账号信息
     */
    private fun checkOrderBySync(context: Context?, purchase: PurchasedBean, list: List<PurchasedBean>, callback: RequestCallback<String>){
        // Starts the per-purchase pipeline. The whole list is checked for binding, but only the
        // single purchase goes on to goods lookup.
        AnalysisBusiness.reportBBAppState("订单同步", "state", "开始")
        checkOrder1(context, list, object : CheckSyncOrderCallback {
            // A bound result ends the flow here with only a log line and a state report.
            override fun onBind() {
                // 已经绑定账号，不处理
                LogManager.log("已绑定，不处理订单")
                AnalysisBusiness.reportBBAppState("订单同步", "state", "已绑定")
            }

            override fun onError(error: ErrorBean) {
                LogManager.log("同步订单结束，异常：${error.message}")
                AnalysisBusiness.reportBBAppState("订单同步", "state", "错误")
                callback.onFail(error.message)
            }

            // Only unbound receipts continue, through goods lookup, to creating and submitting a
            // server order for purchase.
            override fun onNotBind() {
                getPurchaseGoodsInfo(context, purchase, list, callback)
            }
        })
    }

    /**
     * Order-creation stage for non-subscription purchases. It asks the server for an order on the
     * matched goods and chosen channel, then hands the returned OrderBean to createReceiptData
     * with the same purchase, list and callback.
     */
    private fun createInAppGoodsOrder(
        context: Context?,
        purchase: PurchasedBean,
        channel: PayChannelInfo,
        inAppGoods: InAppGoodsInfo,
        list: List<PurchasedBean>,
        callback: RequestCallback<String>
    ) {
        LogManager.log("获取谷歌支付通道成功，开始创建订单")
        AnalysisBusiness.reportBBAppState("订单同步", "state", "内购订单")
        val presenter = InAppPurchaseModelPresenter(CommonHelper.getLifecycleOwner(context))
        presenter.submitPayRequest(
            inAppGoods.goodsID,
            channel.channelID,
            null,
            object : CreateOrderCallback {

                override fun createOrderSuccess(orderBean: OrderBean) {
                    createReceiptData(context, purchase, channel, orderBean, list, callback)
                }

                override fun createOrderFail(errMsg: String, showErrorType: String) {

                }

                override fun fail(err: ErrorBean) {
                    AnalysisBusiness.reportBBAppState("订单同步", "state", "错误")
                    // Falls back to detail when message is null or empty; the same fallback recurs
                    // in the other fail handlers of this file.
                    val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                    LogManager.log("创建订单失败:${msg}")
                    callback.onFail(msg)
                }

                override fun alreadyPay(msg: String) {

                }

                override fun showToast(msg: String) {

                }

                override fun hideLoadingDialog() {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun onAfter() {
                }

                override fun reLogin() {
                }

                override fun showLoadingDialog() {
                }
            })
    }

    /**
     * Final stage shared by both goods kinds. It submits the store receipt with the new order's
     * trade number, its merchantNo and the channel ID, and binds the receipts to the current
     * account on success.
     */
    private fun createReceiptData(
        context: Context?,
        purchase: PurchasedBean,
        channel: PayChannelInfo,
        order: OrderBean,
        list: List<PurchasedBean>,
        callback: RequestCallback<String>
    ) {
        LogManager.log("创建订单成功，开始提交订单数据")
        AnalysisBusiness.reportBBAppState("订单同步", "state", "票据")
        val p = PayCommonModelPresenter(CommonHelper.getLifecycleOwner(context))
        // tradeNo identifies the server order that createInAppGoodsOrder or createVipGoodsOrder
        // just created, so this stage must run after one of them succeeds.
        val orderNo = order.tradeNo
        var goodsType: Int
        // 订阅商品（productType 2）提交类型 2，其余为 1
        when (purchase.productType) {
            0 -> {
                goodsType = 1
            }
            1 -> {
                goodsType = 1
            }
            2 -> {
                goodsType = 2
            }
            else -> {
                goodsType = 1
            }
        }
        // The order's merchantNo is sent as the receipt API value, and receiptBase64 is the
        // purchase's raw receiptData string.
        val receiptApi = order.merchantNo
        val receiptBase64 = purchase.receiptData
        val packageName = BBHelper.getPackageName2()
        val productId = purchase.sku
        val cargoType= goodsType
        val subscribeId = null
        val aequilatum = channel.channelID
        // Arguments follow submitCouponOrder's parameter order: order number, receipt API,
        // receipt, package name, product ID (the purchase sku), goods type, subscription ID (null)
        // and channel ID.
        p.submitCouponOrder(orderNo, receiptApi, receiptBase64, packageName, productId, cargoType, subscribeId, aequilatum, object : CouponCallback {

            override fun submitSuccess() {
                LogManager.log("提交订单数据成功")
                AnalysisBusiness.reportBBAppState("订单同步", "state", "成功")
                // 先绑定新用户
                val userId = AccountManager.getData().accountID
                // Binding data is saved under the current account ID for the whole receipt list,
                // not just this purchase. This happens before the login refresh and before the
                // success callback, which receives an empty string.
                BindAccountBusiness.saveBindData(userId, list)
                CheckUserBusiness.loginRefresh()
                callback.onSuccess("")
            }

            override fun fail(err: ErrorBean) {
                AnalysisBusiness.reportBBAppState("订单同步", "state", "错误")
                val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                LogManager.log("提交订单失败:${msg}")
                callback.onFail(msg)
            }

            override fun showToast(msg: String) {

            }

            override fun hideLoadingDialog() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun onAfter() {
            }

            override fun reLogin() {
            }

            override fun showLoadingDialog() {
            }

        })

    }

    /**
     * Subscription counterpart of createInAppGoodsOrder. It creates the order through the VIP
     * presenter with packageID converted to Int, and continues into createReceiptData on success.
     */
    private fun createVipGoodsOrder(
        context: Context?,
        purchase: PurchasedBean,
        channel: PayChannelInfo,
        vipPackage: VipPackageInfoBean,
        list: List<PurchasedBean>,
        callback: RequestCallback<String>
    ) {
        LogManager.log("获取谷歌支付通道成功，开始创建订单")
        AnalysisBusiness.reportBBAppState("订单同步", "state", "vip订单")
        val presenter = VipModelPresenter(CommonHelper.getLifecycleOwner(context))
        // Both order-creation paths share createReceiptData, so any change to the OrderBean fields
        // it reads affects VIP and in-app purchases alike.
        presenter.payPackage(vipPackage.packageID.toInt(), channel.channelID, object : CreateOrderCallback {

            override fun createOrderSuccess(orderBean: OrderBean) {
                createReceiptData(context, purchase, channel, orderBean, list, callback)
            }

            override fun createOrderFail(errMsg: String, showErrorType: String) {

            }

            override fun fail(err: ErrorBean) {
                AnalysisBusiness.reportBBAppState("订单同步", "state", "错误")
                val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                LogManager.log("创建订单失败:${msg}")
                callback.onFail(msg)
            }

            override fun alreadyPay(msg: String) {

            }

            override fun showToast(msg: String) {

            }

            override fun hideLoadingDialog() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun onAfter() {
            }

            override fun reLogin() {
            }

            override fun showLoadingDialog() {
            }
        })
    }

    /**
     * 获取所有订单信息
     */
     fun getAllReceipts(requireReceipts: Boolean = true, callback: RequestCallback<in MutableList<PurchasedBean>>){
        // Collects active receipts first, then appends history receipts after them. With
        // requireReceipts true and no active receipts, it reports an empty list and does not query
        // history. With false, history is queried even when there are no active receipts.
        AnalysisBusiness.reportBBAppState("获取所有同步订单")
        AccountManager.getPurchaseBusiness().getActivityReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onCancel() {
                super.onCancel()

            }

            override fun onSuccess(activityReceipts: MutableList<PurchasedBean>?) {
                // Example: requireReceipts false with no active receipts makes getHistoryReceipts
                // start from an empty list, so the result holds only history items.
                if (requireReceipts && activityReceipts.isNullOrEmpty()) {
                    callback.onSuccess(mutableListOf())
                    return
                }
                // 查询历史订单
                getHistoryReceipts(if (activityReceipts.isNullOrEmpty()) mutableListOf() else activityReceipts, callback)
            }

            override fun onFail(msg: String?) {
                callback.onFail(msg)
            }
        })

    }

    /**
     * 获取所有订单信息
     */
    fun getAllReceipts(): MutableList<PurchasedBean>? {
        // Synchronous variant that reads the receipts the purchase business already holds. It
        // returns null when both lists are null or empty; otherwise it returns a new list with
        // active receipts before history ones, so 2 active and 1 history receipt give 3 items.
        var activityReceipts : MutableList<PurchasedBean>? = AccountManager.getPurchaseBusiness().activityReceipts
        var historyReceipts : MutableList<PurchasedBean>? =AccountManager.getPurchaseBusiness().historyReceipts

        if (activityReceipts.isNullOrEmpty() && historyReceipts.isNullOrEmpty()) {
            return null
        } else {
            val receiptDataList = mutableListOf<PurchasedBean>()
            if (!activityReceipts.isNullOrEmpty()) {
                receiptDataList.addAll(activityReceipts)
            }
            if (!historyReceipts.isNullOrEmpty()) {
                receiptDataList.addAll(historyReceipts)
            }
            return receiptDataList
        }
    }

    /**
     * 通过同步订单查找账号
     */
    fun findAccount(ctx: Context?, receiptDataList: MutableList<PurchasedBean>, callback: CheckSyncOrderCallback?) {
        // dataKey is derived from the same receipt list that forms the request body, so
        // BackInitObserver gets both views of one list.
        val dataKey = BindAccountBusiness.getReceiptDataKey(receiptDataList)
        // useNetHeader is !isLogin(), so for a logged-in user backInit clears
        // AccountBusiness.netHeaderEnable. The redirect flag is true here, and every outcome is
        // forwarded through a null check on the nullable callback.
        backInit(ctx, receiptDataList, AccountApiPresenter.getReceiptDataBody(receiptDataList), dataKey,true, !AccountManager.getData().isLogin(), object :
            CheckSyncOrderCallback {
            override fun onApplyDelete(msg: String?) {
                super.onApplyDelete(msg)
                callback?.onApplyDelete(msg)
            }

            override fun onBind() {
                callback?.onBind()
            }

            override fun onError(error: ErrorBean) {
                callback?.onError(error)
            }

            override fun onLogin(msg: String?) {
                super.onLogin(msg)
                callback?.onLogin(msg)
            }

            override fun onNotBind() {
                callback?.onNotBind()
            }

        })
    }

    /**
     * 查找所有的历史订单
     */
    private fun getHistoryReceipts(list: MutableList<PurchasedBean>, callback: RequestCallback<in MutableList<PurchasedBean>>){
        // Copies the incoming list, so the caller's list is not changed when history receipts are
        // appended.
        val originList = mutableListOf<PurchasedBean>().apply { addAll(list) }
        AccountManager.getPurchaseBusiness().getHistoryReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onCancel() {
                super.onCancel()

            }

            // Null or empty history leaves originList holding only the given active receipts;
            // success is reported either way.
            override fun onSuccess(receipts: MutableList<PurchasedBean>?) {
                if (!receipts.isNullOrEmpty()) {
                    originList.addAll(receipts)
                }
                callback.onSuccess(originList)
            }

            override fun onFail(msg: String?) {
                callback.onFail(msg)
            }

        })
    }

    /**
     * 获取内购商品信息
     */
    private fun getInAppGoods(context: Context?, purchase: PurchasedBean, list: List<PurchasedBean>, callback: RequestCallback<String>) {
        // A non-empty cache skips the network. Otherwise the list is fetched, cached and then
        // matched against the purchase.
        if (!inAppGoodsCache.isNullOrEmpty()) {
            LogManager.log("使用缓存商品数据")
            handleInAppGoodsInfo(context, purchase, inAppGoodsCache, list, callback)
        } else {
            AnalysisBusiness.reportBBAppState("订单同步", "state", "内购信息")
            InAppPurchaseModelPresenter(CommonHelper.getLifecycleOwner(context)).loadPackageList(object : LoadCallback {
                override fun fail(err: ErrorBean) {
                    val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                    LogManager.log("获取服务端商品数据失败:${msg}")
                    callback.onFail(msg)
                }

                override fun showToast(msg: String) {

                }

                override fun onGetInAppGoodsSuccess(inAppGoodsInfoList: List<InAppGoodsInfo>) {
                    // The list is cached before matching, even when it is empty; an empty cache
                    // makes the next call fetch again because of the isNullOrEmpty check.
                    inAppGoodsCache = inAppGoodsInfoList
                    LogManager.log("获取服务端商品数据成功")
                    handleInAppGoodsInfo(context, purchase, inAppGoodsInfoList, list, callback)
                }

                override fun hideLoadingDialog() {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun onAfter() {
                }

                override fun reLogin() {
                }

                override fun showLoadingDialog() {
                }

            })
        }
    }

    /**
     * 获取服务端支付渠道
     */
    private fun getPayChannelList(context: Context?, purchase: PurchasedBean, goods: Any?, list: List<PurchasedBean>, callback: RequestCallback<String>) {
        // The pay type sent to the server depends on product type: 1 for subscriptions
        // (productType 2) and 12 for everything else, so productType 0 or 1 gives 12.
        var payType = 12
        if (purchase.productType == 2) {
            payType = 1
        }
        val presenter = PayCommonModelPresenter(CommonHelper.getLifecycleOwner(context))
        AnalysisBusiness.reportBBAppState("订单同步", "state", "支付渠道")
        // The channel list arrives through the payChannel callback of cancelPendingOrder, and the
        // first channel with type 211 is used.
        presenter.cancelPendingOrder(payType, object : ErrorCallback {
            override fun payChannel(res: List<PayChannelInfo>?) {
                if (!res.isNullOrEmpty()) {
                    for (channel in res) {
                        // 211：谷歌支付通道
                        if (channel.channelType == 211) {
                            if (purchase.productType == 2) {
                                // goods comes from the branch of getPurchaseGoodsInfo chosen by
                                // the same productType test, so the cast matches the type that
                                // branch produced.
                                createVipGoodsOrder(context, purchase, channel, goods as VipPackageInfoBean, list, callback)
                            }else {
                                createInAppGoodsOrder(context, purchase, channel, goods as InAppGoodsInfo, list, callback)
                            }
                            // Returning here stops at the first matching channel and skips the
                            // failure report below.
                            return
                        }
                    }
                }
                // Reached when the list is null, empty or has no type-211 channel; onFail then
                // receives an empty string.
                LogManager.log("获取支付通道失败，数据异常")
                callback.onFail("")
            }

            override fun fail(err: ErrorBean) {
                AnalysisBusiness.reportBBAppState("订单同步", "state", "失败")
                val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                LogManager.log("获取支付通道失败:${msg}")
                callback.onFail(msg)
            }

            override fun showToast(msg: String) {

            }

            override fun hideLoadingDialog() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun onAfter() {
            }

            override fun reLogin() {
            }

            override fun showLoadingDialog() {
            }
        })
    }

    /**
     * 获取服务端购买信息
     */
    private fun getPurchaseGoodsInfo(context: Context?, purchase: PurchasedBean, list: List<PurchasedBean>, callback: RequestCallback<String>) {
        LogManager.log("开始获取服务端商品数据")
        // Product type 2 marks a subscription and goes to VIP packages; every other type goes to
        // in-app goods.
        if (purchase.productType == 2) {
            getVipGoods(context, purchase, list, callback)
        } else {
            getInAppGoods(context, purchase, list, callback)
        }
    }

    /**
     * 获取VIP商品数据
     */
    private fun getVipGoods(context: Context?, purchase: PurchasedBean, list: List<PurchasedBean>, callback: RequestCallback<String>) {
        // Uses the cache while it has items and otherwise loads packages from the server before
        // matching.
        if (!vipGoodsCache.isNullOrEmpty()) {
            LogManager.log("使用缓存商品数据成功")
            handleVipGoodsInfo(context, purchase, vipGoodsCache, list, callback)
        } else {
            AnalysisBusiness.reportBBAppState("订单同步", "state", "vip信息")
            VipModelPresenter(CommonHelper.getLifecycleOwner(context)).loadOrderHistory(object : VipPackageCallback {
                override fun fail(err: ErrorBean) {
                    val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                    LogManager.log("获取服务端商品数据失败:${msg}")
                    callback.onFail(msg)
                }

                override fun getVipPackageAndPayChannel(bean: VipPackageAndPayChannelListBean) {
                    // packageInfoList is cached even when empty, and an empty cache makes the next
                    // call fetch again.
                    vipGoodsCache = bean.packageInfoList
                    LogManager.log("取服务端商品数据成功")
                    handleVipGoodsInfo(context, purchase, bean.packageInfoList, list, callback)
                }

                override fun showToast(msg: String) {

                }

                override fun hideLoadingDialog() {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun onAfter() {
                }

                override fun reLogin() {
                }

                override fun showLoadingDialog() {
                }

            })
        }
    }

    /**
     * 处理支付商品数据
     */
    private fun handleInAppGoodsInfo(context: Context?, purchase: PurchasedBean, goodsList: List<InAppGoodsInfo>?, list: List<PurchasedBean>, callback: RequestCallback<String>) {
        if (goodsList.isNullOrEmpty()) {
            LogManager.log("取服务端商品数据为空，中断上传订单")
            return
        } else {
            // The first goods whose inAppProductID equals the purchase sku wins, and any later
            // duplicates are ignored. If nothing matches, the flow ends with onFail(null).
            val goods = goodsList.firstOrNull { it.inAppProductID == purchase.sku }
            if (goods == null) {
                LogManager.log("没有匹配到商品数据")
                callback.onFail(null)
                return
            } else {
                LogManager.log("开始获取支付通道")
                getPayChannelList(context, purchase, goods, list, callback)
            }
        }
    }

    /**
     * 处理VIP商品数据
     */
    private fun handleVipGoodsInfo(context: Context?, purchase: PurchasedBean, goodsList: List<VipPackageInfoBean>?, list: List<PurchasedBean>, callback: RequestCallback<String>) {
        if (goodsList.isNullOrEmpty()) {
            LogManager.log("取服务端商品数据为空，中断上传订单")
            callback.onFail("")
            return
        } else {
            // Subscription packages are matched on apple_ProductID against the sku. Both the
            // empty-list and no-match cases report onFail with an empty string.
            val goods = goodsList.firstOrNull { it.apple_ProductID == purchase.sku }
            if (goods == null) {
                LogManager.log("取服务端商品数据没有匹配到商品数据")
                callback.onFail("")
                return
            } else {
                getPayChannelList(context, purchase, goods, list, callback)
            }
        }
    }

    /**
     * Maps the server's answer onto CheckSyncOrderCallback. Any data response counts as bound, and
     * error codes choose the other branches.
     */
    fun googleVerifyAccountBind(receiptDataList: List<PurchasedBean>, callback: CheckSyncOrderCallback) {
        // An empty list is rejected locally with an ErrorBean before any request is made.
        if (receiptDataList.isEmpty()) {
            callback?.onError(ErrorBean("逻辑异常", "数据为空"))
            return
        }
        AccountApiPresenter.googleVerifyAccountBind(receiptDataList, object : NetworkObserver<Any>() {
            override fun onData(response: DefaultApiResponse<Any>?) {
                callback?.onBind()
            }

            override fun onError(err: ErrorBean) {
                // msg falls back to detail and is passed to onLogin and onApplyDelete, while other
                // errors pass the whole ErrorBean.
                val msg = if (!err.message.isNullOrEmpty()) err.message else err.detail
                // Example: code "No_Account" gives onNotBind, "Login" gives onLogin(msg),
                // "ApplyDelete" gives onApplyDelete(msg), and any other code gives onError(err).
                when (err.code) {
                    "No_Account" -> {
                        //没有绑定
                        callback?.onNotBind()
                    }
                    "Login" -> {
                        callback?.onLogin(msg)
                    }
                    "ApplyDelete" -> {
                        callback?.onApplyDelete(msg)
                    }
                    else -> {
                        callback?.onError(err)
                    }
                }
            }

            override fun onAfter() {
            }

        })
    }

    /**
     * 是否是Vip
     */
    fun isSubsMember(): Boolean {
        // Only active receipts are checked, not history. The loop stops at the first productType 2
        // entry, and null or empty receipts give false.
        var isSubs = false
        val list = AccountManager.getPurchaseBusiness().activityReceipts
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                if (bean.productType == 2) {
                    isSubs = true
                    break
                }
            }
        }
        return isSubs
    }

    /**
     * 同步订单
     */
    fun syncOrder(context: Context?, purchase: PurchasedBean, receiptDataList: List<PurchasedBean>?, callback: RequestCallback<String>) {
        // Chooses the path from whether receipts were given and whether a user is logged in.
        LogManager.log("开始尝试提交订单数据")
        // With no receipt list, only a logged-in user goes on, and the check runs on a one-item
        // list holding purchase. When logged out, the call ends after logging.
        if (receiptDataList.isNullOrEmpty()) {
            if (AccountManager.getData().isLogin) {
                // 已经登录，直接提交订单
                LogManager.log("已登录，开始处理订单")
                checkOrderBySync(context, purchase, arrayListOf(purchase), callback)
            } else {
                // 未登录，不处理订单
                LogManager.log("未登录，不处理订单")
            }
        } else {
            LogManager.log("开始尝试提交订单数据或恢复账号")
            if (AccountManager.getData().isLogin) {
                // 已经登录，直接提交订单
                checkOrderBySync(context, purchase, receiptDataList, callback)
            } else {
                // 未登录
                val dataKey = BindAccountBusiness.getReceiptDataKey(receiptDataList)
                // Logged out with receipts: an account is first looked up through backInit with
                // redirect and net header on, and the purchase continues only after a bind or a
                // confirmed login.
                backInit(context, receiptDataList, AccountApiPresenter.getReceiptDataBody(receiptDataList), dataKey, true, true, object : CheckSyncOrderCallback {
                    override fun onBind() {
                        // 绑定成功了
                        checkOrderBySync(context, purchase, receiptDataList, callback)
                    }

                    override fun onError(error: ErrorBean) {
                        LogManager.log("同步订单结束，异常：${error.message}")
                        callback.onFail(error.message)
                    }

                    override fun onNotBind() {
                        // Login state is read again after backInit finishes, and only a logged-in
                        // state lets the purchase continue to checkOrderBySync.
                        if (AccountManager.getData().isLogin) {
                            // 已登录，直接提交订单
                            checkOrderBySync(context, purchase, receiptDataList, callback)
                        } else {
                            // 未登录
                            LogManager.log("未登录，不处理订单")
                        }
                    }
                })
            }
        }
    }

    /**
     * 更新商品数据
     */
    private fun loadVipGoodsList(context: Context?, callback: ResultCallback<Boolean>?) {
        // The goods list arrives through onGetInAppGoodsSuccess of the LoadCallback given to
        // validateToken, and it is saved as the VIP goods list.
        UserEquityPresenter(CommonHelper.getLifecycleOwner(context)).validateToken(object : LoadCallback {
            override fun fail(err: ErrorBean?) {

            }

            override fun showToast(msg: String?) {

            }

            override fun onGetInAppGoodsSuccess(goodsList: MutableList<InAppGoodsInfo>?) {
                // A null or empty list is saved as null, so readers of InAppManager see one form
                // for "no goods".
                if (!goodsList.isNullOrEmpty()) {
                    InAppManager.saveVipGoodsList(goodsList)
                } else {
                    InAppManager.saveVipGoodsList(null)
                }
                // Listeners are notified after every save, whether the list was filled or cleared,
                // and then callback receives true.
                AccountCallbackManager.onChangeInAppOrder()
                callback?.onResult(true)
            }

            override fun fullErrorInfo(err: ErrorBean?) {
                // fullErrorInfo clears the saved list, notifies listeners and reports false; the
                // fail handler itself takes no action.
                InAppManager.saveVipGoodsList(null)
                AccountCallbackManager.onChangeInAppOrder()
                callback?.onResult(false)
            }

            override fun hideLoadingDialog() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun onAfter() {
            }

            override fun reLogin() {
            }

            override fun showLoadingDialog() {
            }

        })
    }

    /**
     * 更新VIP商品数据
     */
    fun updateVipGoodsList(context: Context?, callback: ResultCallback<Boolean>?) {
        // A logged-out user gets a cleared list and a true result without any request, and
        // listeners still receive a change event.
        if (AccountManager.getData().isLogin) {
            loadVipGoodsList(context, callback)
        } else {
            InAppManager.saveVipGoodsList(null)
            AccountCallbackManager.onChangeInAppOrder()
            callback?.onResult(true)
        }
    }

    /**
     * 同步订单
     */
    fun uploadOrder(context: Context?, receiptDataList: List<PurchasedBean>, callback: RequestCallback<List<SyncTradeResultBean>?>){
        // Uploads all receipts in one request; an empty list fails locally with a message.
        if (receiptDataList.isEmpty()) {
            callback.onFail("订单列表为空")
            return
        }
        val originValue = mutableListOf<String>()
        for (purchase in receiptDataList) {
            originValue.add(purchase.receiptData)
        }
        val presenter = GoogleModelPresenter(CommonHelper.getLifecycleOwner(context))
        val packageName = BBHelper.getPackageName2()
        // loadPayOptions sends the raw receipt strings with the package name. On syncSuccess the
        // whole list is bound to the current account ID before the per-trade results are handed
        // back.
        presenter.loadPayOptions(originValue, packageName, object: PayOptionCallback {
            override fun showToast(msg: String?) {

            }

            override fun fail(error: ErrorBean) {
                LogManager.log("同步失败：${error.message}")
                callback.onFail(error.message)
            }

            override fun syncSuccess(resultList: MutableList<SyncTradeResultBean>?) {
                LogManager.log("同步成功")
                // 先绑定新用户
                val userId = AccountManager.getData().accountID
                // The binding is saved before onSuccess, so a caller reading binding data inside
                // its callback already sees these receipts.
                BindAccountBusiness.saveBindData(userId, receiptDataList)
                callback.onSuccess(resultList)
            }

            override fun hideLoadingDialog() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun onAfter() {
            }

            override fun reLogin() {
            }

            override fun showLoadingDialog() {
            }
        })
    }
}
