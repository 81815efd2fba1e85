/*
 * Renders an interstitial native ad whose content is recommended-app data, using a fixed layout.
 * The base class is told which views act as click targets and which as close targets. showNative
 * fills the publicity image, icon and app name from the ad data. It then registers a
 * WeMediaClickCallbackImpl under key "21" with WeMediaManager, attaches a WeMediaClickCallback to
 * the ad content and starts the install-button animation. The view lookups with !! throw if
 * rootView is null or the layout lacks the ids.
 */
package com.jalnoren.plugin.adbase.welcomeinsert.renderview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.base.AppLog
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager
import com.jalnoren.plugin.adbase.interstitial.anime.AnimeHelper
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackImpl
import com.jalnoren.plugin.adbase.wemedia.WeMediaManager
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.hybrid.CommonNativeView
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import com.ralbetec.jalnoren.utils.BitmapUtil
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData

class WeMediaInterstitialView : CommonNativeView() {

    /**
     * Created on the first showNative call that finds an install button, then reused, so later
     * calls restart the same helper.
     */
    private var animeHelper: AnimeHelper? = null

    private var installBtnLayout: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    /**
     * Stays empty until showNative copies the name from recommendsBean.
     */
    private var appName: String = ""

    private fun logEvent(message: String) {
        AppLog.logToChannel(
            "BBAd",
            message,
            InterstitialManager.tag,
            "自媒体"
        )
    }

    override fun getClickViewList(): MutableList<View> {
        val clickViewList: MutableList<View> = ArrayList()
        // A missing config or a null flag counts as false, so then only the bottom bar and the
        // install button take clicks.
        val config = AdConfigManager.getPlacementConfig(21)
        val interstitialFullViewClick = config?.interstitialFullViewClick ?: false
        if (interstitialFullViewClick) {
            val ivPublicityImage = rootView?.findViewById<ImageView>(R.id.iv_publicity_image)!!
            clickViewList.add(ivPublicityImage)
        }
        val rlBottom = rootView?.findViewById<View>(R.id.rl_bottom)!!
        clickViewList.add(rlBottom)
        val rlAdInstallBtn = rootView?.findViewById<View>(R.id.rl_install_btn)!!
        clickViewList.add(rlAdInstallBtn)
        return clickViewList
    }

    override fun getCloseViewList(): MutableList<View> {
        val ivClose = rootView?.findViewById<View>(R.id.iv_close)!!
        return mutableListOf(ivClose)
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_wemedia_interstitial_render_view
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        logEvent("onRootViewCreate")
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        nativeData: AdNativeBean?,
        rootView: ViewGroup?,
        nativeViewListener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, nativeData, rootView, nativeViewListener)
        val ivPublicityImage = this.rootView?.findViewById<ImageView>(R.id.iv_publicity_image)
        val ivIcon = this.rootView?.findViewById<ImageView>(R.id.iv_icon)
        // The safe cast yields null when the content object is not RecommendsData. The images are
        // then skipped, but the recommendsBean!! further down throws.
        val recommendsData = nativeData?.content?.`object` as? RecommendsData
        val recommendsBean = recommendsData?.recommendsBean
        val localImagePathMap = recommendsBean?.localImagePathMap
        if (localImagePathMap != null && !localImagePathMap.isEmpty()) {
            // Entry 1 goes to the publicity image and entry 3 to the icon; a non-empty map missing
            // either key throws here.
            val path = localImagePathMap[1]!!
            ivPublicityImage?.setImageBitmap(BitmapUtil.getBitmapFromPath(path))
            val path2 = localImagePathMap[3]!!
            ivIcon?.setImageBitmap(BitmapUtil.getBitmapFromPath(path2))
        }
        installBtnLayout = this.rootView?.findViewById(R.id.rl_install_btn)
        bottomLayout = this.rootView?.findViewById(R.id.rl_bottom)
        // Requires non-null ad data with a RecommendsData content object, even when no images were
        // set.
        appName = recommendsBean!!.appName
        val tvAppName = this.rootView?.findViewById<TextView>(R.id.tv_app_name)!!
        tvAppName.text = appName
        // A missing key gives null, but a value that is not a String makes the cast throw.
        val wemedia_appName = nativeData?.content?.weMediaMap?.get("appName") as String?
        val wemedia_appkey = nativeData?.content?.weMediaMap?.get("appKey") as String?
        val weMediaData = WeMediaData().apply {
            this.appKey = wemedia_appkey
            this.appName = wemedia_appName
            this.places = "21"
        }
        // The key "21" matches the places value set above and the placement id read in
        // getClickViewList.
        WeMediaManager.getInstance().put("21", WeMediaClickCallbackImpl(weMediaData))
        nativeData?.content?.weMediaClickCallback = WeMediaClickCallback()
        if (installBtnLayout != null) {
            if (animeHelper == null) {
                // Bound to the install button found on the first call; later calls keep this
                // helper even if the layout changed.
                animeHelper = AnimeHelper(installBtnLayout!!)
            }
            animeHelper?.startAnimation(9f)
        }
    }


}
