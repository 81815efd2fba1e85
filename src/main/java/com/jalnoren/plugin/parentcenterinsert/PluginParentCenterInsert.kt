/*
 * Registers a route action through which the game opens the parent-center interstitial, preloads
 * that ad once SDK setup is done, and shows it inside an AdMediaDialog. The dialog field links ad
 * and dialog: the listener passed to each load dismisses whatever dialog is current when the ad
 * closes, and every dismissal clears the field and starts the next load.
 */
package com.jalnoren.plugin.parentcenterinsert

import android.app.Activity
import android.content.Context
import com.jalnoren.plugin.parentcenterinsert.dialog.AdMediaDialog
import com.jalnoren.plugins.ad.AdRegistry
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.route.BBRoute
import com.ralbetec.jalnoren.baseservice.plugins.ad.AdActionListener
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule

/**
 * 家长中心插屏插件：预加载家长中心插屏（广告位 16），show 时在 AdMediaDialog 里展示。
 */
class PluginParentCenterInsert(context: Context?) : BaseAppModule<PluginParentCenterInsert>(context) {

    private var dialog: AdMediaDialog? = null

    override fun getModuleName(): String = "ParentCenterInsert"

    override fun desc(): String = "家长中心插屏"

    override fun getModuleImpl(): PluginParentCenterInsert = this

    /** 游戏通过路由 ad/showAdMediaDialog 弹出对话框，对话框关闭时回调游戏 AD_MEDIA_DIALOG_CALLBACK */
    override fun initSDK() {
        super.initSDK()
        // An ad that was not ready still gives a successful request, carrying false; only a
        // missing current activity makes the request fail.
        BBRoute.addAction("ad", "showAdMediaDialog") {
            val activity = BBHelper.getCurrentActivity()
                ?: return@addAction BBRoute.getRequestFailed("Activity 为空")
            BBRoute.getRequestSuccess(show(activity))
        }
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        load()
    }

    private fun load() {
        AdRegistry.pcInsertAd.load(object : AdActionListener {
            override fun onClose() {
                dialog?.dismiss()
            }
        })
    }

    /** 广告已加载时弹出对话框展示，返回是否展示 */
    fun show(activity: Activity): Boolean {
        // Without a loaded ad, show starts a load and returns false at once.
        if (!AdRegistry.pcInsertAd.isLoaded()) {
            load()
            return false
        }
        val d = AdMediaDialog(activity)
        d.setBackCallback { AdRegistry.pcInsertAd.close(activity) }
        d.setOnDismissListener {
            dialog = null
            load()
        }
        // The dialog is stored and shown first, so its contentLayout is on screen when the ad is
        // put into it.
        dialog = d
        d.show()
        val shown = AdRegistry.pcInsertAd.show(d.contentLayout)
        // Dismissing here also clears the field and starts a new load through the dismiss
        // listener.
        if (!shown) d.dismiss()
        return shown
    }
}
