/*
 * Loads and shows the parent center native interstitial through a BNative ad. loadAd(adListener)
 * builds an AdParam.Native of 360 by 210 dp with a countdown skip view and forced resource
 * preloading, and keeps it in nativeParam. It then creates a BNative for adType, forwards each
 * BNativeListener callback to the AdActionListener, and starts loading on the current activity.
 * showInto must come after loading: it takes the first native item of the loaded ad, picks a
 * render view by ownPicType on the stored param, applies the param again and shows into the
 * container. Placement UI data from the media callback is saved in NativeAdManager under adType.
 */
package com.jalnoren.plugin.adbase.pcinsert

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.base.AdProvider
import com.jalnoren.plugin.adbase.pcinsert.renderview.PcInsertRenderView
import com.jalnoren.plugin.adbase.pcinsert.renderview.PcInsertRenderViewAlt
import com.jalnoren.plugin.adbase.widget.CountdownSkipView
import com.jalnoren.utils.AppUtils
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener
import com.ralbetec.jalnoren.baseservice.bean.AdActionBean
import com.ralbetec.jalnoren.baseservice.plugins.ad.AdActionListener

/**
 * Description: 家长中心插屏广告：提供家长中心插屏广告的加载与展示逻辑
 */
class ParentCenterInsertAd : AdProvider<BNative>(16) {

    /**
     * Set by each loadAd call that finds an activity; showInto changes its default render view, so
     * it stays null until loadAd gets that far.
     */
    private var nativeParam: AdParam.Native? = null

    companion object {
        /**
         * Lives in the companion, so it takes the ad instance explicitly and saves the map under
         * that instance's adType.
         */
        private fun handlePlaceUi(
            ad: ParentCenterInsertAd,
            map: Map<String, String>
        ) {
            NativeAdManager.getInstance().saveUiData(ad.adType, map)
        }
    }

    override fun getLogTag(): String {
        return PcInsertAd.instance.tag
    }

    /**
     * The no-argument override does nothing; loading only happens through loadAd(adListener).
     */
    override fun loadAd() {
    }


    fun loadAd(adListener: AdActionListener?) {
        // With no current activity it returns silently, with no param, no ad and no onRequest
        // callback.
        val activity: Activity = App.get().currentActivity ?: return
        val param = AdParam.Native()
        param.setWidth(AppUtils.dp2px(360f))
        param.setHeight(AppUtils.dp2px(210f))
        param.setBaseSkipView(CountdownSkipView())
        // 规定只有完全缓存好了之后才给它展示，否则不展示
        param.setPreloadRes(true)
        param.setForcePreloadResReady(true)
        // The orientation is read once at load time; showInto does not update it.
        param.setLandscape(!App.get().isPortrait)
        param.setWeMediaAdParam(createAdParam())
        nativeParam = param
        val ad = BNative()
        ad.setParam(nativeParam)
        ad.setAdPlacementId(adType)
        ad.setListener(object : BNativeListener {
            override fun onClose(bAdInfo: BAdInfo?) {
                logMsg("onClose")
                adListener?.onClose()
            }

            override fun onLoad(bAdInfo: BAdInfo?) {
                logMsg("onLoad")
                adListener?.onLoad()
            }

            override fun onClick(bAdInfo: BAdInfo?) {
                logMsg("onClick")
                adListener?.onClick()
            }

            override fun onFail(adError: AdError?) {
                logMsg("onFail")
                val bean = AdActionBean()
                bean.setMsg(adError?.printStackTrace())
                adListener?.onFail(bean)
            }

            override fun onShow(bAdInfo: BAdInfo?) {
                logMsg("onShow")
                adListener?.onShow()
            }
        })
        // The new ad replaces currentAd, so showInto works with the latest request, and onRequest
        // fires before loading starts.
        this.currentAd = ad
        adListener?.onRequest()
        currentAd?.load(activity)
    }

    /**
     * 创建家长中心插屏的自媒体广告参数
     */
    fun createAdParam(): WeMediaAdParam? {
        // Image type, process number and audio mode are all set to 1, and the place id is this
        // ad's adType.
        val weMediaAdParam = WeMediaAdParam()
        weMediaAdParam.setImageType(1)
        weMediaAdParam.setPageCodeStr("家长中心插屏")
        weMediaAdParam.setPlaceId(adType)
        weMediaAdParam.setProcessNumber(1)
        weMediaAdParam.setAudioMode(1)
        // The callback captures this instance, so the UI data is stored under this ad's adType.
        weMediaAdParam.setIPlaceUiCallback { map -> handlePlaceUi(this, map) }
        return weMediaAdParam
    }

    /**
     * 显示广告到视图
     *
     * @param rootView 广告容器
     */
    fun showInto(rootView: ViewGroup?) {
        // Each guard logs and returns without showing anything and without calling the listener.
        if (rootView == null) {
            logMsg("rootView=null")
            return
        }
        val activity: Activity = App.get().currentActivity ?: run {
            logMsg("activity为空")
            return
        }
        // Only the first native item is shown; a null ad, null ad info or an empty list ends the
        // call.
        val adNativeBean = currentAd?.getAvailableBAdInfo()?.getAdNativeList()?.firstOrNull() ?: kotlin.run {
            logMsg("adNativeBean=null")
            return
        }
        nativeParam?.apply{
            val param = this
            // 按素材类型选择渲染视图，类型 3 使用另一种布局
            adNativeBean.content?.ownPicType.apply {
                // Only type 3 takes the alternate view; types 1 and 2 and every other value,
                // including a null content or ownPicType, take PcInsertRenderView, so null goes to
                // the else branch.
                when(this) {
                    1 -> {
                        param.setDefaultBaseNativeView(PcInsertRenderView(currentAd))
                    }
                    2 -> {
                        param.setDefaultBaseNativeView(PcInsertRenderView(currentAd))
                    }
                    3 -> {
                        param.setDefaultBaseNativeView(PcInsertRenderViewAlt(currentAd))
                    }
                    else -> {
                        param.setDefaultBaseNativeView(PcInsertRenderView(currentAd))
                    }
                }
            }
        }
        // The param is set on the ad again before show, so the render view chosen above is the one
        // used.
        currentAd?.setParam(nativeParam)
        currentAd?.show(activity, rootView, adNativeBean)
    }

}
