package com.jalnoren.plugin.ninelogo.presenter

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalnoren.plugin.ninelogo.view.BaseAdWallMainView
import com.jalnoren.plugin.ninelogo.view.MediaListCallback
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizMarketTipHelper
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads the wall's promoted apps from the promotion server and sends a logo click on to the store
 * guide. A failed load gives an empty list, so the wall still shows its play button.
 */
class NineLogoPresenterImpl(private val callback: MediaListCallback) : NineLogoPresenter {

    fun initData() {
        ThreadManager.run {
            val list: List<WeMediaData> = try {
                val url = "${HOST}Promote/GetWallApps?places=$WALL_PLACES&count=$MAX_COUNT&appKey=${BBHelper.getAppContext().packageName}"
                val body = CLIENT.newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.string() }
                val data = JsonParser.parseString(body).asJsonObject.get("Data")
                GsonUtils.fromJson<List<WeMediaData>>(data.toString(), object : TypeToken<List<WeMediaData>>() {}.type) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            callback.onMediaLoaded(list)
        }
    }

    override fun onLogoClick(data: WeMediaData, position: Int) {
        BaseAdWallMainView.playHitSound()
        BizMarketTipHelper.getInstance().show(data.appKey, data.appName, data.places)
    }

    companion object {
        private const val HOST = "https://apppromoteapi.vendor.example/"
        /** The walls' placement; their items carry it as places. */
        private const val WALL_PLACES = "9"
        private const val MAX_COUNT = 12
        private val CLIENT = OkHttpClient()
    }
}
