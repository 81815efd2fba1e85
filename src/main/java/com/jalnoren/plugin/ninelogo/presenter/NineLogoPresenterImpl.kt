package com.jalnoren.plugin.ninelogo.presenter

import com.google.gson.JsonObject
import com.jalnoren.plugin.ninelogo.view.BaseAdWallMainView
import com.jalnoren.plugin.ninelogo.view.MediaListCallback
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizMarketTipHelper
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager

/**
 * Loads the wall's promoted apps as the WeMedia apps of the wall's place, and sends a logo click
 * on as the other WeMedia clicks go: the store guide when it is due, then the app's store page.
 * A failed load gives an empty list, so the wall still shows its play button.
 */
class NineLogoPresenterImpl(private val callback: MediaListCallback) : NineLogoPresenter {

    fun initData() {
        WMRCoreManager.getInstance().getRecommends(WALL_PLACES, object : IRequestCallback {
            override fun success(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val list = (data as? List<RecommendsBean>).orEmpty().take(MAX_COUNT).map {
                    WeMediaData().apply {
                        appKey = it.appKey
                        appName = it.appName
                        places = it.places.toString()
                    }
                }
                callback.onMediaLoaded(list)
            }

            override fun fail(msg: String?) {
                callback.onMediaLoaded(emptyList())
            }
        })
    }

    override fun onLogoClick(data: WeMediaData, position: Int) {
        BaseAdWallMainView.playHitSound()
        val app = JsonObject().apply {
            addProperty("appKey", data.appKey)
            addProperty("appName", data.appName)
            addProperty("places", WALL_PLACES)
        }.toString()
        BBAdPlatformStrategy.weMediaClick(app, object : AdNativeContentBean.IWeMediaClickCallback {
            override fun actionState(state: Int, attach: MutableMap<String, String>?, next: Runnable?, cancel: Runnable?) {
                // 去市场（1）时按引导的频率规则先展示市场引导，再打开商店页
                if (state == 1 && BizMarketTipHelper.getInstance().isShow(data.appKey, data.places)) {
                    BizMarketTipHelper.getInstance().show(data.appKey, data.appName, data.places)
                }
                next?.run()
            }

            override fun filterCallback(): Boolean = false
        })
    }

    companion object {
        /** The walls' WeMedia place; their items carry it as places. */
        private const val WALL_PLACES = 9
        private const val MAX_COUNT = 12
    }
}
