/*
 * Renders a reward-video native ad whose background ImageView shows a blurred copy of the ad's
 * first image. showNative runs the base display, hides the extra view, then fills the background
 * through loadBackgroundImage, or paints it white on slow devices or when starting the load
 * throws. loadBackgroundImage reads the view's size, asks Glide for the image at that size and
 * blurs it to the view's size once it arrives. Most failure paths fall back to a white background.
 * The image and click view lists give the base class the ad image and the click layout.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.jalnoren.utils.AppUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.utils.ImageBlurUtil
import com.superdo.magina.autolayout.AutoLayout

class BlurBackgroundNativeRender(
    private var importAd: IBaseAd?,
    rewardVideoController: RewardVideoController,
) : RewardBaseOwnView(
    importAd,
    rewardVideoController
) {

    /**
     * Hands the base class one image view, binding.adIv, in a new list built on each call.
     */
    override fun getImageViewList(): MutableList<ImageView?> {
        val list: MutableList<ImageView?> = java.util.ArrayList()
        list.add(binding.adIv)
        return list
    }

    /**
     * Only binding.clickLayout is offered as the clickable area, in a new list on each call.
     */
    override fun getClickViewList(): MutableList<View?> {
        val list: MutableList<View?> = java.util.ArrayList()
        list.add(binding.clickLayout)
        return list
    }

    override fun showNative(
        type: AdParam.Native?,
        nativeAd: AdNativeBean?,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?,
    ) {
        // The base display runs first; this layout then hides extraView and fills the background.
        super.showNative(type, nativeAd, container, listener)
        binding.extraView.visibility = View.GONE
        // Slow devices skip loading and blurring and get a plain white background. The try only
        // catches exceptions thrown while the load is being started. Failures that Glide reports
        // later are handled in the target's callbacks.
        if (!AppUtils2.isSlowDevice()) {
            try {
                loadBackgroundImage(binding.bgIv, nativeAd, listener){}
            } catch (e: Exception) {
                binding.bgIv.setBackgroundColor(ContextCompat.getColor(BBHelper.getContext(), R.color.white))
            }
        }else{
            binding.bgIv.setBackgroundColor(ContextCompat.getColor(BBHelper.getContext(), R.color.white))
        }
    }

    /**
     * The result depends only on the AutoLayout scale. The width is the scale, and the height
     * keeps the 938/1920 ratio. For example, a scale of 1920 gives 1920x938 and a scale of 960
     * gives 960x469. toInt truncates any fractions.
     */
    fun computeImageSize(isHorizontal: Boolean, width: Int, height: Int): Pair<Int, Int> {
        val right = AutoLayout.getInstance(true).getScale() * 1.0f
        // 1920 * 938
        val bottom = 938 * right / 1920
        logMsg("onResourceReady 计算图片最终: ${right}*${bottom}")
        return Pair(right.toInt(), bottom.toInt())
    }

    /**
     * 加载背景图（ImageView）
     */
    fun loadBackgroundImage(
        adView: ImageView,
        nativeAd: AdNativeBean?,
        listener: IBaseNativeViewListener?,
        suc: ((imageTureSize: Pair<Int, Int>) -> Unit)?
    ) {
        // 只有列表数据有效，adView才会有效显示，反之，不会有效显示
        val list = nativeAd?.content?.getImgList()
        // When the list is null or empty, or the first URL is empty, nothing is set at all, not
        // even the white fallback.
        if (!list.isNullOrEmpty()) {
            val url = list[0]
            if (!TextUtils.isEmpty(url)) {
                var width = adView.width
                var height = adView.height
                // A zero width or height, such as before layout, skips the request and paints the
                // background white instead.
                if (width != 0 && height != 0) {
                    // override asks Glide to decode near the view's size. CENTER_INSIDE
                    // downsampling keeps the whole image within those bounds without cropping.
                    val options: RequestOptions = RequestOptions()
                        .override(width, height)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                    // Placeholder and error drawables come from the placeholderRes and errorRes
                    // hooks; a value of 0 means none is applied.
                    var placeholderRes = placeholderRes()
                    if (placeholderRes!=0){
                        options.placeholder(placeholderRes)
                    }
                    var errorRes = errorRes()
                    if (errorRes!=0){
                        options.error(errorRes)
                    }
                    // The result goes to an anonymous SimpleTarget rather than straight into the
                    // view, so it can be blurred before it is shown.
                    Glide.with(App.get()).load(url).apply(options)
                        .into(object : SimpleTarget<Drawable?>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                logMsg("onResourceReady 图片: ${resource.intrinsicWidth}*${resource.intrinsicHeight}")
                                // If rootView is gone by the time the image arrives, the result is
                                // dropped.
                                if (rootView == null) {
                                    return
                                }
                                // The size is read again because the view may have changed between
                                // the request and the callback. The blur uses this current size.
                                width = adView.width
                                height = adView.height
                                if (width != 0 && height != 0) {
                                    // The drawable is converted to a bitmap and passed to
                                    // ImageBlurUtil.blurBitmap with the view's current width and
                                    // height.
                                    val bitmap: Bitmap = resource.toBitmap()
                                    val blurBitmap = ImageBlurUtil.blurBitmap(bitmap, width, height)
                                    adView.setImageBitmap(blurBitmap)
                                } else {
                                    binding.bgIv.setBackgroundColor(
                                        ContextCompat.getColor(
                                            BBHelper.getContext(),
                                            R.color.white
                                        )
                                    )
                                    logMsg("onResourceReady 控件大小异常 width：$width height:$height")
                                }
                            }

                            // A failed load falls back to a white background, like the size checks
                            // do.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                binding.bgIv.setBackgroundColor(
                                    ContextCompat.getColor(
                                        BBHelper.getContext(),
                                        R.color.white
                                    )
                                )
                            }
                        })
                } else {
                    binding.bgIv.setBackgroundColor(
                        ContextCompat.getColor(
                            BBHelper.getContext(),
                            R.color.white
                        )
                    )
                    logMsg("onResourceReady 控件大小异常 width：$width height:$height")
                }
            }
        }
    }
}
