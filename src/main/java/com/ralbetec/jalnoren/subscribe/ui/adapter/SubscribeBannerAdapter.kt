/*
 * Shows banner beans in an endless carousel and opens a bean's link when it is tapped. The
 * constructor reads the frame drawable and size settings from SubscribeConfig once, and convert
 * uses them to size the optional nine-patch frame, the banner image and a default placeholder.
 * getItemCount reports Integer.MAX_VALUE, and getItem, getItemViewType and onBindViewHolder each
 * map that position back onto the data list through getDataPosition. onItemClick looks the bean up
 * through the overridden getItem, so a tap on any repeated copy resolves to the right bean.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeLinkHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeToastHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.subscribe.ui.widget.NinePatchView
import com.ralbetec.jalnoren.subscribe.util.ClickUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class SubscribeBannerAdapter(data: MutableList<SubscribeBannerBean>): BaseQuickAdapter<SubscribeBannerBean, BaseViewHolder>(R.layout.subs_layout_item_banner, data), BaseQuickAdapter.OnItemClickListener {

    private var frameDrawable: Drawable? = null
    private var itemWidth = 0f
    private var framedItemWidth = 0f
    private var framePaddingY = 0f
    private var framePaddingX = 0f
    private var defaultImageDrawable: Drawable? = null
    /**
     * Set at the end of init from whether frameDrawable loaded. It chooses between framedItemWidth
     * with a nine-patch frame and itemWidth with a rounded background.
     */
    private var hasFrame = false

    init {
        setEnableLoadMore(false)
        setLoadMoreView(null)
        onItemClickListener = this

        // Only a positive resource id is loaded. Zero or a negative id leaves frameDrawable null,
        // so hasFrame becomes false.
        SubscribeConfig.get().frameResId().takeIf {
            it > 0
        }?.let {
            frameDrawable = ContextCompat.getDrawable(AppContext.context(), it)
        }
        itemWidth = SubscribeConfig.get().itemWidth()
        framedItemWidth = SubscribeConfig.get().framedItemWidth()
        framePaddingY = SubscribeConfig.get().framePaddingY()
        framePaddingX = SubscribeConfig.get().framePaddingX()
        defaultImageDrawable = ContextCompat.getDrawable(AppContext.context().applicationContext, R.drawable.subs_ic_banner_default_google)
        hasFrame = frameDrawable != null
    }

    // The banner loops endlessly, so map the adapter position onto the data list
    private fun getDataPosition(position: Int) : Int {
        var tmpPosition = position
        val dataList = data
        // The size check avoids a modulo by zero on an empty list, and positions below the size
        // pass through unchanged. For example, with 3 beans, position 7 maps to 1. With empty data
        // the raw position is returned, and onBindViewHolder's getOrNull then returns early.
        if(tmpPosition >= dataList.size && dataList.size != 0) {
            tmpPosition %= dataList.size
        }
        return tmpPosition
    }

    // Keeps the bean's aspect ratio; without a usable size the height is half the width
    private fun calcAspectHeight(bean: SubscribeBannerBean, baseValue: Float): Float {
        // A zero height or width is treated like a missing one. For example, width 600, height 300
        // and baseValue 900 give 900 * 300 / 600 = 450. The arithmetic is Float, so the result is
        // not truncated.
        var asta = 1
        var astb = 2
        val height = bean.height?.takeIf { it != 0 }
        val width = bean.width?.takeIf { it != 0 }
        if (height != null && width != null) {
            asta = height
            astb = width
        }
        return baseValue * asta / astb
    }


    override fun convert(helper: BaseViewHolder, item: SubscribeBannerBean) {
        var itemW = 0f
        var itemH = 0f
        if(hasFrame) {
            itemW = framedItemWidth
        }else {
            itemW = itemWidth
        }
        itemH = calcAspectHeight(item, itemW)


        val itemV = helper.itemView
        val frameIV = helper.getView<NinePatchView>(R.id.iv_frame)
        val bannerRL = helper.getView<AutoRelativeLayout>(R.id.rl_banner)
        val bannerIV = helper.getView<AutoRoundImageView>(R.id.iv)
        val defaultIV = helper.getView<AutoRoundImageView>(R.id.iv_default)
        val videoIV = helper.getView<ImageView>(R.id.iv_video)

        if(hasFrame) {
            // The frame extends past the image by the padding on each side. For example, itemW 900
            // and framePaddingX 20 give a frame width of 940.
            AutoLayoutUtils.setSize(frameIV, itemW + framePaddingX * 2, itemH + framePaddingY * 2)
            frameDrawable?.also {
                frameIV.visibility = View.VISIBLE
                frameIV.setStretchImg(it)
            }
            bannerRL.setPadding(0, 0, 0, 0)
            AutoLayoutUtils.setMargin(bannerRL, 0f, 0f, 0f, 0f, 0f, 0f)
        } else {
            // Without a frame the banner gets a rounded, stroked background
            ShapeBuilder.create().solidColor(R.color.subs_black3).stroke(6f, R.color.common_white80).corners(40f).into(bannerRL)
        }


        // The 40 radius matches the 40f corners of the unframed background shape. Framed images
        // keep square corners.
        bannerIV.setRound(if (hasFrame) 0f else AutoLayoutUtils.pxFloat(40f))
        AutoLayoutUtils.setSize(bannerIV, itemW, itemH)

        // imageUrl wins over defaultImage. If neither is set, INVISIBLE hides the image but keeps
        // its layout space.
        item.imageUrl?.also {
            bannerIV.visibility = View.VISIBLE
            SubscribeLinkHelper.loadImage(bannerIV, it)
        }?:let {
            if(item.defaultImage != null) {
                bannerIV.visibility = View.VISIBLE
                Glide.with(AppContext.currentActivity()).load(item.defaultImage).into(bannerIV)
            }else {
                bannerIV.visibility = View.INVISIBLE
            }
        }

        // The placeholder is half the item width, and its height follows the drawable's intrinsic
        // aspect ratio. For example, itemW 800 and a 200x100 drawable give 400 by 400 * 100 / 200
        // = 200. If the drawable is missing, both fall back to 1 and the placeholder is square.
        val w = itemW / 2
        val defaultImageHeight = w * (defaultImageDrawable?.intrinsicHeight?:1)
        AutoLayoutUtils.setSize(defaultIV, w, defaultImageHeight / (defaultImageDrawable?.intrinsicWidth?:1))

        videoIV.isVisible = item.isVideoType
    }

    override fun getItemCount(): Int {
        // This makes the list scroll practically without end. Every position-based lookup must
        // therefore go through getDataPosition.
        return Integer.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(getDataPosition(position))
    }

    override fun getItem(position: Int): SubscribeBannerBean? {
        return super.getItem(getDataPosition(position))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Repeated taps within the ClickUtil interval are dropped.
        if(ClickUtil.isFastClick()) {
            return
        }
        var url:String? = null
        // Video beans open videoUrl and image beans open webUrl. Any other type, or a null URL,
        // does nothing.
        getItem(position)?.also {
            if(it.isVideoType) {
                url = it.videoUrl
            }else if(it.isImageType) {
                url = it.webUrl
            }
        }
        url?.also {
            // When the network is inactive, an error toast is shown instead of opening the link.
            if(NetUtil.isNetActive().not()) {
                SubscribeToastHelper.showNetworkError()
            } else {
                SubscribeLinkHelper.openLink(it)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int) {

        // The position is mapped before the lookup, so any large carousel position binds a real
        // bean.
        val position=getDataPosition(positions)
        val mItem = mData.getOrNull(position) ?: return
        convert(holder, mItem!!)
    }
}
