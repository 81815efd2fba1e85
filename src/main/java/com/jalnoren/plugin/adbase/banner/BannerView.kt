package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jalnoren.plugin.adbase.R

class BannerView {

    var adLayout: RelativeLayout? = null
    var view: RelativeLayout? = null

    fun addBannerToActivity(activity: Activity) {
        val bannerView = view ?: return
        // The parent check stops the same view from being added twice, which Android rejects with
        // IllegalStateException.
        if (bannerView.parent == null) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The banner sits centred at the top, above the activity's content.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            bannerView.bringToFront()
            activity.addContentView(bannerView, layoutParams)
        }
    }

    fun hideBannerView() {
        adLayout?.visibility = View.GONE
    }

    fun initView(activity: Activity?) {
        // A null activity leaves view and adLayout null, so every other method does nothing.
        if (activity == null) {
            return
        }
        view = View.inflate(activity, R.layout.adbase_view_banner, null) as RelativeLayout
        adLayout = view?.findViewById(R.id.adContentRl)
    }

    fun removeBannerView(activity: Activity?) {
        adLayout?.apply {
            visibility = View.GONE
            removeAllViews()
            destroyDrawingCache()
        }
        if (view?.parent != null && activity != null) {
            // addContentView puts the view under android.R.id.content, so it is removed from
            // there.
            activity.findViewById<FrameLayout>(android.R.id.content)?.removeView(view)
        }
    }


    fun showBannerView() {
        val isShow = adLayout?.visibility == View.VISIBLE
        // Visibility and layout change only when the banner is not already visible.
        if (!isShow) {
            adLayout?.visibility = View.VISIBLE
            adLayout?.requestLayout()
        }
    }


}
