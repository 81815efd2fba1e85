/*
 * Drives an endless banner carousel. The init block reads a frame drawable and four sizing values
 * from SubscribeConfig once. convert uses those values and each item's width and height to size
 * the frame, the content box, the banner image and the placeholder, then loads the image through
 * businessApi. getItemCount reports a huge count, so every position-taking override folds the
 * position back into the data range first. Clicks are debounced and open the item's link through
 * businessApi, but only while the network is active.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.ui.widget.NinePatchView
import com.ralbetec.jalnoren.utils.NetUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import jonathanfinerty.once.Once

/**
 * Endless banner: getItemCount reports Int.MAX_VALUE (zero with no data), so every override that takes a position maps
 * it back into data with a modulo before use.
 */
class BannerAdapter(data: ArrayList<SubscribeBannerBean>) :
    BaseQuickAdapter<SubscribeBannerBean, BaseViewHolder>(
        R.layout.subs_layout_item_banner,
        data
    ), BaseQuickAdapter.OnItemClickListener {

    /**
     * Set only in init, and only when requestCode is positive; whether it is null decides between
     * the framed and unframed layouts for every item.
     */
    private var backgroundDrawable: Drawable? = null
    /**
     * These four values are read from SubscribeConfig once. normalRatio is the content width
     * without a frame and frameRatio is the content width with one. framePadding and frameMargin
     * are each added twice around the content when sizing the frame.
     */
    private val normalRatio: Float
    private val frameRatio: Float
    private val framePadding: Float
    private val frameMargin: Float
    /**
     * Only this drawable's intrinsic width and height are used, to give ivDefault its aspect.
     */
    private val defaultPlaceholder: Drawable?
    private val hasBackground: Boolean

    /**
     * hasBackground is computed last because it depends on backgroundDrawable being resolved
     * first.
     */
    init {
        // 关闭加载更多
        setEnableLoadMore(false)
        // Load-more is turned off because the list never reaches an end.
        setLoadMoreView(null)
        setOnItemClickListener(this)
        // 资源ID，用来判断是否有边框背景，以及边框图片的加载
        val drawableId = SubscribeConfig.getInstance().requestCode
        // An id of zero or below leaves backgroundDrawable null, so hasBackground becomes false.
        if (drawableId > 0) {
            backgroundDrawable =
                ContextCompat.getDrawable(BBHelper.getApplication(), drawableId)
        }
        normalRatio = SubscribeConfig.getInstance().contentWidth
        frameRatio = SubscribeConfig.getInstance().contentHeight
        framePadding = SubscribeConfig.getInstance().textSize
        frameMargin = SubscribeConfig.getInstance().titleHeight
        // 默认展示图片
        val resource = R.drawable.subs_ic_banner_default_google
        defaultPlaceholder = ContextCompat
            .getDrawable(BBHelper.getApplication().applicationContext, resource)
        // 是否有资源背景
        hasBackground = backgroundDrawable != null
    }

    override fun convert(helper: BaseViewHolder, item: SubscribeBannerBean) {
        // imageRatio is the height that keeps the item's aspect at width ratio. For example, ratio
        // 600 with item 900x300 gives 600*300/900 = 200. If either dimension is null or 0, the
        // result falls back to ratio/2, which is 300 here.
        val ratio = if (hasBackground) frameRatio else normalRatio
        // 图片高宽比例
        val imageRatio = if (item.height == null || item.height == 0
            || item.width == null || item.width == 0
        ) {
            // 如果高宽有一个为0，默认按照2:1处理
            ratio / 2
        } else ratio * (item.height ?: 1) / (item.width ?: 1)
        val itemView = helper.itemView
        // 背景View
        val ivFrame =
            helper.getView<NinePatchView>(R.id.iv_frame)
        // 内容及阴影
        val rl = helper.getView<AutoRelativeLayout>(R.id.rl_banner)
        // 内容图
        val ivBanner = helper.getView<AutoRoundImageView>(R.id.iv)
        // 默认图
        val ivDefault =
            helper.getView<AutoRoundImageView>(R.id.iv_default)
        // 视频播放图标
        val ivVideo = helper.getView<ImageView>(R.id.iv_video)

        // 根据有无背景资源设置不同的布局，并设置背景资源图
        if (hasBackground) {
            // The frame view is sized to the content plus frameMargin twice across and
            // framePadding twice down. The content box's padding and layout values are then reset
            // to zero.
            val adjuster = AutoLayoutUtils
            // 背景图
            adjuster.adjustSize(
                ivFrame,
                ratio + frameMargin * 2,
                imageRatio + framePadding * 2
            )
            // 背景内容框Padding
            val leftPadding = 0
            val topPadding = 0
            val rightPadding = 0
            val bottomPadding = 0
            // This always holds here, because hasBackground was derived from backgroundDrawable
            // being non-null.
            if (backgroundDrawable != null) {
                ivFrame.visibility = View.VISIBLE
                ivFrame.setStretchImg(backgroundDrawable)
            }
            rl.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            adjuster.adjustLayout(rl, 0f, 0f, 0f, 0f, 0f, 0f)
        } else {
            // 设置背景内容框
            GradientShapeBuilder.create()
                .solidColorRes(R.color.subs_black3)
                .stroke(6f, R.color.common_white80)
                .cornerRadius(40f)
                .applyTo(rl)
        }
        // 圆角幅度
        val round = if (hasBackground) 0f else AutoLayoutUtils
            .scaleValue(40f).toFloat()
        // 内容图设置圆角
        ivBanner.setRound(round)
        // 设置内容图尺寸
        AutoLayoutUtils.adjustSize(ivBanner, ratio, imageRatio)
        // 加载图片
        if (item.imageUrl != null) {
            // The view is made visible before loading. If businessApi is null, it stays visible
            // with no image requested.
            ivBanner.visibility = View.VISIBLE
            val imageUrl = item.imageUrl
            val business = SubscribeBusinessHelper.businessApi
            if (business != null) {
                business.loadImage(ivBanner, imageUrl, -1)
            }
        } else {
            // Fallbacks: imageUrl, then defaultImage, then hide the view.
            if (item.defaultImage != null) {
                ivBanner.visibility = View.VISIBLE
                ivBanner.setImageDrawable(item.defaultImage)
            } else {
                // INVISIBLE keeps the view's space, so the card size does not collapse.
                ivBanner.visibility = View.INVISIBLE
            }
        }
        // 默认图的比例为ratio/2，按照科学占比显示。
        val i = defaultPlaceholder?.intrinsicHeight ?: 1
        // The placeholder is half the content width wide and keeps its intrinsic aspect. For
        // example, ratio 600 with a 200x100 drawable gives 300 wide and 300*100/200 = 150 high. A
        // missing drawable falls back to 1x1, which makes it square.
        val width = defaultPlaceholder?.intrinsicWidth ?: 1
        val height: Float = ratio / 2f * i
        AutoLayoutUtils.adjustSize(
            ivDefault,
            ratio / 2,
            height / width
        )
        // 是否有Video角标，不管加载成功与否都要放出来
        ivVideo.visibility = if (item.isVideoType) View.VISIBLE else View.GONE
    }

    /**
     * 重写 getItem
     */
    override fun getItem(position: Int): SubscribeBannerBean? {
        // The position is folded into the data range. With 5 items, position 12 maps to 2.
        // Positions below the size pass through unchanged, and with empty data the position is not
        // changed.
        val data = data
        // 处理超过Itemcount的情况
        val realPosition =
            if (position >= data.size && data.size != 0) position % data.size else position
        return super.getItem(realPosition)
    }

    override fun getItemCount(): Int {
        // A non-empty list reports Int.MAX_VALUE so scrolling never reaches an end. An empty list
        // reports 0, so nothing is bound.
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        val data = data
        // 处理超过Itemcount的情况
        val realPosition =
            if (position >= data.size && data.size != 0) position % data.size else position
        // The view type is taken from the mapped position, so the base class only ever sees
        // in-range indices.
        return super.getItemViewType(realPosition)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 因为重写了getItemCount，需要处理一下position
        val data = data
        // 处理超过Itemcount的情况
        val realPosition =
            if (position >= data.size && data.size != 0) position % data.size else position
        // Reads mData directly and calls convert, skipping the base class bind, so only convert's
        // work happens for each row.
        val item = mData[realPosition]
        convert(holder, item)
    }

    /**
     * 点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // 防止快速重复点击
        if (Once.beenDone(500L, "CommonUtil")) {
            return
        }
        Once.markDone("CommonUtil")
        // 处理超过Itemcount的情况
        val data = data
        val realPosition =
            if (position >= data.size && data.size != 0) position % data.size else position
        // The position has already been mapped here, so the base getItem is called to avoid
        // mapping it twice.
        val item = super.getItem(realPosition)
        if (item != null) {
            if (item.isVideoType) {
                // Without a videoUrl the click does nothing. With no active network, only the
                // no-network sound plays.
                val link = item.videoUrl ?: return
                if (!NetUtil.isNetActive()) {
                    SubscribeSoundHelper.playNoNetSound()
                    return
                }
                // 视频在WebView打开
                val business = SubscribeBusinessHelper.businessApi
                if (business != null) {
                    business.openVideoWebView(link)
                }
            } else if (item.isImageType) {
                // Image items use webUrl but open it through the same openVideoWebView call. Items
                // that are neither video nor image are ignored.
                val link = item.webUrl ?: return
                if (!NetUtil.isNetActive()) {
                    SubscribeSoundHelper.playNoNetSound()
                    return
                }
                // 图片跳转Web
                val business = SubscribeBusinessHelper.businessApi
                if (business != null) {
                    business.openVideoWebView(link)
                }
            }
        }
    }

}
