/*
 * Builds analytics parameter maps for subscription events and records them through
 * AnalysisManager. putRouteParams fills a caller's map from a source route bean, and putGoods
 * joins goods ids into one comma-separated value. reportSubscribeFail copies the shared
 * commonParams, adds the failure details, records the event and also notifies the registered
 * subscribe event listener. trackEvent turns each value into a string before recording.
 */
package com.ralbetec.jalnoren.subscribe.analysis

import android.text.TextUtils
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHolder
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper

object SubscribeAnalysis {

    /**
     * Shared, mutable and insertion-ordered; its entries are copied into every failure report, and
     * keys set afterwards there override common keys with the same name.
     */
    val commonParams: MutableMap<String, Any?> = linkedMapOf()

    /**
     * The route's extra map is applied last, so its entries override any key set here, including
     * from, vip_type and vipStatus.
     */
    fun putRouteParams(params: MutableMap<String, Any?>, sourceSubscribeRoute: SubscribeSourceRouteBean) {
        params["from"] = sourceSubscribeRoute.page
        params["name"] = sourceSubscribeRoute.location
        sourceSubscribeRoute.contain?.apply {
            params["contain"] = this
        }
        sourceSubscribeRoute.containType?.apply {
            params["contain_type"] = this.des
        }
        var tag = ""
        (sourceSubscribeRoute.tags ?: listOf("付费内容")).apply {
            if (this.isNotEmpty()) {
                val b = StringBuilder()
                this.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        if (b.isNotEmpty()) {
                            b.append(",")
                        }
                        b.append(it)
                    }
                }
                tag = b.toString().run {
                    if (this.isEmpty()) {
                        ""
                    } else if (this@apply.isEmpty()) {
                        ""
                    } else {
                        this
                    }
                }
            }
        }
        if (tag.isNotEmpty()) {
            params["tag"] = tag
        }
        sourceSubscribeRoute.activityID?.apply {
            params["activity"] = this
        }
        // A missing vipType is reported as VIP.
        params["vip_type"] = (sourceSubscribeRoute.vipType ?: SubscribeVipType.VIP).des
        sourceSubscribeRoute.goods?.apply {
            putGoods(params, this)
        }
        // With no pay provider set, the user is reported as not subscribed.
        val vipStatus = SubscribePayHelper.payProvider?.isSubscribe() ?: false
        params["vipStatus"] = if (vipStatus) {
            SubscribeVipStatus.YES
        } else {
            SubscribeVipStatus.NO
        }.des
        sourceSubscribeRoute.extra?.apply {
            params.putAll(this)
        }
    }

    /**
     * Returns this object so calls can be chained. An empty list, or one holding only empty
     * strings, leaves any existing "goods" entry untouched; otherwise the entry is overwritten.
     */
    fun putGoods(params: MutableMap<String, Any?>, goods: List<String>):SubscribeAnalysis {
        var goodsStr = ""
        if (goods.isNotEmpty()) {
            val b = StringBuilder()
            goods.forEach {
                if (!TextUtils.isEmpty(it)) {
                    if (b.isNotEmpty()) {
                        b.append(",")
                    }
                    b.append(it)
                }
            }
            goodsStr = b.toString().run {
                if (this.isEmpty()) {
                    ""
                } else if (goods.isEmpty()) {
                    ""
                } else {
                    this
                }
            }
        }
        if (goodsStr.isNotEmpty()) {
            params["goods"] = goodsStr
        }
        return this
    }


    /**
     * 购买失败埋点
     * */
    fun reportSubscribeFail(
        status: SubscribePayStatus, reason: String?,
        goods: String? = null, goodsName: String? = null, payUnit: String? = null, payPrice: String? = null
    ) {
        // Unlike commonParams, this map keeps no insertion order; 8 is only its starting capacity.
        val params: MutableMap<String, Any?> = HashMap(8)
        params.putAll(commonParams)
        params["pay_type"] = status.des
        goods?.apply {
            params["goods"] = this
        }
        payUnit?.apply {
            params["pay_unit"] = this
        }
        payPrice?.apply {
            params["pay_price"] = this
        }
        reason?.apply {
            params["failure_reason"] = this
        }
        trackEvent("Q01205693_A4C5_EDC4_34E4_5B60B7FD5ADC", params)
        // goodsName reaches only the listener's bean, while payUnit and payPrice reach only the
        // analytics map. The reason fills both clickAction and errMsg.
        SubscribeEventBean().run {
            this.goodsID = goods
            this.goodsName = goodsName
            this.clickAction = reason
            this.errMsg = reason
            SubscribeEventHolder.event?.onSubscribeFail(this)
        }
    }

    fun trackEvent(eventName: String, extra: Map<String, Any?>) {
        val eventBean = AnalyticsEvent()
        eventBean.setEventName(eventName)
        // Null values stay null and all others go through toString, so an Int 3 is sent as "3".
        eventBean.properties = extra.mapValues { it.value?.toString() }
        AnalysisManager.recordEvent(eventBean)
    }
}
