/*
 * Holds one ad banner. setup inflates a layout, finds its ad container, loading view and close
 * button, and wires the close click and attach events to callbacks. addBannerToActivity and
 * updateActivity place the root over the activity's content, centred at the top. show, hide and
 * showContent toggle visibility, and getLayout hands out the container the ad goes into. Most
 * methods do nothing until initView has run, since view and adLayout are null before then.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.AdProviderType

class BannerView {

    var adLayout: RelativeLayout? = null
    var view: RelativeLayout? = null

    fun addBannerToActivity(activity: Activity) {
        val bannerView = view ?: return
        // Adds only when the banner is detached, so a second call for an already placed banner
        // does nothing.
        if (bannerView.parent == null) {
            // The banner keeps the size its layout's root gives (see initView).
            val layoutParams = FrameLayout.LayoutParams(bannerView.layoutParams)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            bannerView.bringToFront()
            activity.addContentView(bannerView, layoutParams)
        }
    }

    fun hideBannerView() {
        adLayout?.visibility = View.GONE
    }

    fun initView(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Inflated against the content view so that the root keeps its banner size.
        view = LayoutInflater.from(activity).inflate(R.layout.adbase_view_banner, activity.findViewById(android.R.id.content), false) as RelativeLayout
        adLayout = view?.findViewById(R.id.adContentRl)
    }

    fun removeBannerView(activity: Activity?) {
        adLayout?.apply {
            visibility = View.GONE
            removeAllViews()
            destroyDrawingCache()
        }
        // Removal only looks in the given activity's content frame, and is skipped when activity
        // is null.
        if (view?.parent != null && activity != null) {
            activity.findViewById<FrameLayout>(android.R.id.content)?.removeView(view)
        }
    }


    fun showBannerView() {
        // A layout request is made only when the container was not already visible.
        val isShow = adLayout?.visibility == View.VISIBLE
        if (!isShow) {
            adLayout?.visibility = View.VISIBLE
            adLayout?.requestLayout()
        }
    }

    private var adPlacement = 0
    private var activityName: String? = null
    private var loadingView: View? = null
    private var closeView: View? = null
    private var onAttach: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    /** 为广告位创建 banner 视图（只创建一次） */
    fun setup(adPlacement: Int, activity: Activity) {
        this.adPlacement = adPlacement
        activityName = activity.toString()
        initView(activity)
        loadingView = view?.findViewById(R.id.banner_loading)
        closeView = view?.findViewById(R.id.banner_close)
        // The lambdas read onClose and onAttach when they fire, so setOnClose and setOnAttach may
        // be called before or after setup.
        closeView?.setOnClickListener { onClose?.invoke() }
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Fires on each attach, e.g. after addBannerToActivity or updateActivity places
                // the root.
                onAttach?.invoke()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    fun setOnAttach(action: () -> Unit) {
        onAttach = action
    }

    fun setOnClose(action: () -> Unit) {
        onClose = action
    }

    /** 广告放进这里 */
    fun getLayout(): ViewGroup? = adLayout

    /** 换到另一个页面时把 banner 移过去 */
    fun updateActivity(activity: Activity) {
        val bannerView = view ?: return
        // Pages are told apart by toString. A new page first detaches the root from its old
        // parent, so addBannerToActivity can add it again.
        if (activityName != activity.toString()) {
            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
            activityName = activity.toString()
        }
        addBannerToActivity(activity)
    }

    fun show() {
        view?.visibility = View.VISIBLE
        showBannerView()
    }

    fun hide() {
        // Only the ad container is hidden; the root made visible by show stays visible.
        hideBannerView()
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    fun showContent() {
        adLayout?.visibility = View.VISIBLE
    }

    fun setCloseButtonVisible(visible: Boolean) {
        closeView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** size：1 小、2 中、3 大 */
    fun updateCloseButton(size: Int, adProviderType: AdProviderType?) {
        val close = closeView ?: return
        // Size is clamped to 1..3 and gives 16+6·size dp, e.g. size 2 is 28 dp, or 84 px at
        // density 3; size 0 counts as 1, giving 22 dp.
        val px = (close.resources.displayMetrics.density * (16 + 6 * size.coerceIn(1, 3))).toInt()
        close.layoutParams = close.layoutParams?.apply {
            width = px
            height = px
        }
    }

    fun removeFromActivity(activity: Activity?) {
        removeBannerView(activity)
    }
}
