/*
 * Provides the look of the subscription screen. Most pieces come from SubscribeUiFactory, which
 * receives this object, while the banners and the loading overlay are built here from local
 * resources. The loading overlay is added to the caller's container and wrapped in
 * LoadingViewImpl, whose showLoading and hideLoading forward to BBLoadingLayout.
 */
package com.jalnoren.plugin.subscribe.impl

import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.subscribe.R
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.BBHelper
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.api.SubscribeUiFactory
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConfirmUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeSubscribedUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeThemeBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareUiBean

class SubscribeUiImpl : ISubscribeUi {

    override fun background(): Int = SubscribeUiFactory.getParentBackground(this)
    override fun theme(): SubscribeThemeBean = SubscribeUiFactory.createTheme(this)
    override fun payBtn(): SubscribeConfirmUiBean = SubscribeUiFactory.createConfirm(this)
    override fun product(): SubscribeProductUiBean = SubscribeUiFactory.createProduct(this)
    override fun subscribed(): SubscribeSubscribedUiBean = SubscribeUiFactory.createSubscribed(this)
    override fun welfare(): SubscribeWelfareUiBean = SubscribeUiFactory.createWelfare(this)

    /**
     * Builds five fallback banners from local drawables, in order 1 to 5, each stored as a
     * defaultImage drawable. A fresh list is created on every call.
     */
    override fun banner(): SubscribeBannerUiBean {
        val bannerList = mutableListOf<SubscribeBannerBean>()
        listOf(
            R.drawable.subs_ic_banner_1,
            R.drawable.subs_ic_banner_2,
            R.drawable.subs_ic_banner_3,
            R.drawable.subs_ic_banner_4,
            R.drawable.subs_ic_banner_5
        ).forEach {
            bannerList.add(SubscribeBannerBean().apply { defaultImage = ContextCompat.getDrawable(BBHelper.getContext(), it) })
        }
        // Only defaultBanner is set; the other fields keep the bean's defaults.
        return SubscribeBannerUiBean().apply { defaultBanner = bannerList }
    }

    override fun bindLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView {
        // Setting a no-op click listener makes the overlay clickable, so it takes taps that would
        // otherwise reach views beneath it.
        val layout = BBLoadingLayout(viewGroup.context).apply { setOnClickListener(::ignoreClick) }
        // The overlay covers the whole container.
        viewGroup.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return LoadingViewImpl(layout)
    }

    override fun bindErrorView(viewGroup: ViewGroup): ISubscribeErrorView? {
        // The factory receives both this object and the container; the nullable return type lets
        // it supply no error view.
        return SubscribeUiFactory.createErrorView(this, viewGroup)
    }

    /**
     * Has the shape of View.OnClickListener so it can be passed as a function reference; it does
     * nothing.
     */
    private fun ignoreClick(view: View?) = Unit

    class LoadingViewImpl(private val loadingLayout: BBLoadingLayout) : ISubscribeLoadingView {
        override fun showLoading() = loadingLayout.showLoading()

        override fun hideLoading() = loadingLayout.hideLoading()
    }
}
