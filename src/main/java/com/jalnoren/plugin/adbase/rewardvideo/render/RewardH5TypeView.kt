/*
 * Reward view that shows an H5 page inside the shared countdown layout. getLayout lets the base
 * inflate the binding and then adds a CommonWebView to webContainer. showNative runs the base
 * countdown first, then parses the OwnBean adConfig JSON into AdOwnOpenWeb, loads its link and
 * configures the title bar. destroyNative stops the countdown and then tears down the web view.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.base.webview.CommonWebView
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.jalnoren.widgets.BBErrorLayout
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil
import com.ralbetec.jalnoren.ad.self.internal.bean.AdOwnOpenWeb
import com.ralbetec.jalnoren.ad.self.internal.bean.OwnBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import java.lang.reflect.Type

/**
 * @Description: 广告视频h5入口
 */
class RewardH5TypeView(private var baseAd: IBaseAd?, adHelper: RewardVideoController) :
    RewardBaseOwnView(baseAd, adHelper) {

    var webView: CommonWebView? = null


    override fun getLayout(): ViewGroup {
        // The base call must come first because it assigns mBinding, which setupWebView uses; the
        // base return value is the same root.
        super.getLayout()
        setupWebView()
        return mBinding.root
    }

    override fun getLogTag(): String {
        return "rewardH5TypeView_TAG"
    }

    override fun showNative(
        nativeType: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        group: ViewGroup?,
        onLoadListener: IBaseNativeViewListener?
    ) {
        // The countdown and bus subscription start before the checks below, so a missing or
        // unparsable config still counts down but leaves the page empty.
        super.showNative(nativeType, adNativeBean, group, onLoadListener)
        val ownBeanObject = adNativeBean?.content?.ownBean
        if (ownBeanObject == null) {
            logMsg("ownBeanObject is null can't show Insert H5")
            return
        }
        // Any other bean type is skipped without logging.
        if (ownBeanObject is OwnBean) {
            try {
                // The anonymous TypeToken subclass captures AdOwnOpenWeb as the target type for
                // JsonUtil.
                val type: Type = object : TypeToken<AdOwnOpenWeb>() {}.type
                val adOwnOpenWeb =
                    JsonUtil.fromJson<AdOwnOpenWeb>(ownBeanObject.adConfig, type)
                logMsg("ownBeanObject is ${ownBeanObject.adConfig}")
                webView?.load(adOwnOpenWeb.link)

                logMsg("isShowTitle is ${adOwnOpenWeb.isShowTitle}")
                // Any nonzero value shows the title bar; 0 uses GONE, which removes the bar from
                // the layout.
                val visibility = if (adOwnOpenWeb.isShowTitle != 0) {
                    logMsg("isShowTitle")
                    View.VISIBLE
                } else {
                    logMsg("dont ShowTitle")
                    View.GONE
                }
                mBinding.titleLayout.visibility = visibility
                mBinding.titleText.text = adOwnOpenWeb.title

            } catch (e: Exception) {
                // Parse or load failures are printed and swallowed, so the title bar keeps its
                // previous state.
                e.printStackTrace()
            }
        }
    }


    private fun setupWebView() {
        webView = object : CommonWebView(App.get()) {

            override fun onLoadFinish() {
                logMsg("commonWebView finish")
            }

            override fun isSpecialMode(): Boolean {
                return true
            }

            // The loading and error views both fill the web view's RelativeLayout.
            override fun getLoadingView(): View {
                val loadingView = BBLoadingLayout(App.get())
                loadingView.showLoading()
                loadingView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return loadingView
            }

            override fun getErrorView(): View {
                val errorRetryView = BBErrorLayout(App.get())
                errorRetryView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return errorRetryView
            }

        }
        // The refresh button reloads the current page; after destroyNative the safe call makes it
        // a no-op.
        mBinding.refreshView.setOnClickListener {
            webView?.reload()
        }
        mBinding.webContainer.addView(webView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }


    override fun destroyNative() {
        // Calling super first cancels the countdown before the web view is emptied, destroyed and
        // released.
        super.destroyNative()
        logMsg("destroyNative")
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
    }
}
