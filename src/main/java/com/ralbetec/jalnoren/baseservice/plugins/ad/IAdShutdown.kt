/*
 * Contract for the exit-page ad. After loading and checking it, the page takes one of three
 * things: the ad's own view, with close and click views wired in; a third-party view whose clicks
 * report a string to onClick; or only the data bean. Resume, pause and close are passed through to
 * it.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

import android.app.Activity
import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean
import com.ralbetec.jalnoren.baseservice.plugins.wemedia.IWeMediaClickCallback

/**
 * 退屏广告（广告位 2）：退出页用它的视图和数据。
 */
interface IAdShutdown {
    fun isLoaded(): Boolean
    fun load()

    /** 广告视图；closeViewList 里的视图点击即关闭，clickViewList 里的视图点击即跳转 */
    fun getView(closeViewList: List<View>, clickViewList: List<View>): View?
    fun getThirdView(onClick: (String) -> Unit, adText: String): View?
    fun getData(): AdMediaBean?
    fun onResume(activity: Activity?)
    fun onPause(activity: Activity?)
    fun close(context: Context?, createInsertAd: Boolean)

    /** 退出页处理广告点击动作（跳市场、下载前的家长确认……）的回调 */
    fun setClickCallback(callback: IWeMediaClickCallback?) {}

    /** 没有广告模块时的空实现 */
    object DEFAULT : IAdShutdown {
        override fun isLoaded() = false
        override fun load() {}
        /**
         * Without an ad module, both view getters and getData return null, so the exit page gets
         * no ad view or data to add.
         */
        override fun getView(closeViewList: List<View>, clickViewList: List<View>): View? = null
        override fun getThirdView(onClick: (String) -> Unit, adText: String): View? = null
        override fun getData(): AdMediaBean? = null
        override fun onResume(activity: Activity?) {}
        override fun onPause(activity: Activity?) {}
        /**
         * close ignores both its context and createInsertAd in this default.
         */
        override fun close(context: Context?, createInsertAd: Boolean) {}
    }
}
