/*
 * Handles a product selection from SubscribeProductAdapter. It refreshes the activity's button
 * text, reports the selection with the common analysis params plus the package ID, forwards the ID
 * and name to SubscribeEventHolder's event listener, and toggles the final view according to the
 * product's isSubscribed flag.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHolder
import com.ralbetec.jalnoren.subscribe.ui.adapter.SubscribeProductAdapter

class SubscribeProductClickListener(private val activity: SubscribeActivity) : SubscribeProductAdapter.OnProductSelectListener {
    @Override
    override fun onProductSelected(data: SubscribeProductBean) {
        activity.updateButtonText()
        val id = data.vipPackage?.packageID?.toString()
        val name = data.vipPackage?.name
        // A fresh map is used so that adding "goods" does not change the shared commonParams.
        val params = HashMap<String, Any?>(8)
        params.putAll(SubscribeAnalysis.commonParams)
        // "goods" is sent only when the package ID exists; without a vipPackage, both the ID and
        // the name stay null in the event bean as well.
        if (id != null) {
            params["goods"] = id
        }
        SubscribeAnalysis.trackEvent("H5E41D760_0777_53F4_3C84_9F99BBE4EF77", params)
        val subscribePack = SubscribeEventBean().apply {
            goodsID = id
            goodsName = name
        }

        SubscribeEventHolder.event?.onProductClick(subscribePack)
        SubscribeActivity.toggleFinalView(activity, data.isSubscribed)
    }
}
