/*
 * Works out whether a reward-video native ad's asset is landscape or portrait, and what pixel size
 * it should be shown at, keeping the results per placeId in three maps. checkIsLandAsset sets the
 * orientation from the bean's width and height or from videoAspectRatio. When the image size is
 * missing, it starts an asynchronous Glide load whose callback records the decoded size and
 * orientation and then runs computeAssetSize. computeAssetSize picks one of four fitting boxes by
 * isHybrid and orientation, scales the ratio from calculateAssetRatio into it, and stores the
 * result for getAssetSize. A ratio of 0 means unknown: it is read as landscape but gives a null
 * size.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.graphics.Bitmap
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.bean.AdAssetSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * 激励视频原生广告管理器 - 管理激励视频原生广告的横竖版判断、媒体宽高比以及资源尺寸计算
 * 
 * ## 核心职责
 * 1. 根据广告内容判断横竖版并获取视频宽高比
 * 2. 根据图片链接获取图片宽高比
 * 3. 根据目前设备计算出宽高
 */
object RewardNativeManager {

    /**
     * Orientation per placeId. A missing entry reads as landscape through isLandAsset, so it must
     * be written before computeAssetSize runs.
     */
    private val landAssetMap = mutableMapOf<Int, Boolean>()
    /**
     * Decoded bitmap size per placeId from the Glide fallback; calculateAssetRatio reads it when
     * the bean carries no width or height.
     */
    private val imageSizes = mutableMapOf<Int, Pair<Int, Int>>()
    /**
     * Last result of computeAssetSize per placeId, null when the ratio was unknown; entries are
     * overwritten and never removed.
     */
    private val assetSizes = mutableMapOf<Int, AdAssetSize?>()

    /**
     * Glide target for the image fallback; only onResourceReady is overridden, so a failed load
     * leaves all three maps untouched for this placeId.
     */
    class AssetSizeTarget(val placeId: Int, val bean: AdNativeBean) :
        SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val width = resource.width
            val height = resource.height
            // These are the dimensions of the decoded, downsampled bitmap, so they may be smaller
            // than the source image while keeping roughly its ratio.
            imageSizes[placeId] = Pair(width, height)
            val ratio = 1.0f * width / height
            log("getAdImgAssetSize width = " + width + " height = " + height + " ratio = " + ratio)
            // For example, 1280x720 gives 1.78 and a square image gives 1.0; both count as
            // landscape.
            val isLand = ratio >= 1.0f
            landAssetMap[placeId] = isLand
            // Orientation is stored first because computeAssetSize branches on isLandAsset.
            computeAssetSize(placeId, bean)
        }
    }

    private fun loadImageSizeFromUrl(placeId: Int, bean: AdNativeBean) {
        log("getAdImgAssetSize")
        val content = bean.content
        // Video ads skip the image load. Their ratio comes from videoAspectRatio, which also sets
        // landAssetMap here (a ratio of 0 counts as landscape).
        if (content.isHasVideo) {
            log("getAdImgAssetSize is video aspectRatio = " + content.videoAspectRatio)
            val videoRatio = content.videoAspectRatio
            landAssetMap[placeId] = videoRatio == 0f || videoRatio >= 1.0f
            computeAssetSize(placeId, bean)
            return
        }
        // With an empty image list nothing is loaded or stored, so the placeId keeps the landscape
        // default and gets no asset size.
        val imgList = content.imgList
        imgList.firstOrNull()?.let { imgUrl ->
            Glide.with(App.getInstance().applicationContext)
                .asBitmap()
                .load(imgUrl)
                .downsample(DownsampleStrategy.AT_MOST)
                .override(100, 100)
                .into(AssetSizeTarget(placeId, bean))
        }
    }

    /**
     * Non-hybrid uses Ll for landscape and Lp for portrait; hybrid uses Pl and Pp. Each returns
     * null when the ratio is 0, and that null is stored as well.
     */
    fun computeAssetSize(placeId: Int, adNativeBean: AdNativeBean) {
        val calculateAssetSize = if (!App.getInstance().isHybrid) {
            if (isLandAsset(placeId)) {
                calculateLlAssetSize(placeId, adNativeBean)
            } else {
                calculateLpAssetSize(placeId, adNativeBean)
            }
        } else {
            if (isLandAsset(placeId)) {
                calculatePlAssetSize(placeId, adNativeBean)
            } else {
                calculatePpAssetSize(placeId, adNativeBean)
            }
        }
        assetSizes[placeId] = calculateAssetSize
    }

    /**
     * 获取图片的宽
     */
    fun getImageWidth(placeId: Int): Int {
        // Zero until the Glide fallback has finished for this placeId.
        return imageSizes[placeId]?.first ?: 0
    }

    /**
     * 获取图片的高
     */
    fun getImageHeight(placeId: Int): Int {
        return imageSizes[placeId]?.second ?: 0
    }

    private fun log(msg: String) {
        // Messages go through RewardVideoController2's logger with a class prefix.
        RewardVideoController2.logMsg("RewardNativeManager_$msg")
    }

    /**
     * 是否是横版资源，未记录时默认横版
     * @param placeId 广告位ID
     */
    fun isLandAsset(placeId: Int): Boolean {
        return landAssetMap[placeId] ?: true
    }

    /**
     * 获取资源的尺寸
     */
    fun getAssetSize(placeId: Int) = assetSizes[placeId]

    /**
     * Only the loadImageSizeFromUrl path also fills assetSizes, and for images it does so later,
     * asynchronously. The other branches record orientation alone, so callers needing a size must
     * call computeAssetSize afterwards.
     */
    fun checkIsLandAsset(placeId: Int, bean: AdNativeBean?) {
        log("checkIsLandAsset placeId=$placeId")
        if (bean == null) {
            log("checkIsLandAsset adNativeBean is null default land")
            landAssetMap[placeId] = true
        } else {
            // A video bean with zero width or height also takes this path, where its orientation
            // comes from videoAspectRatio instead of an image load.
            if (bean.content.width == 0 || bean.content.height == 0) {
                log("img size is 0 get img size from url")
                loadImageSizeFromUrl(placeId, bean)
            } else {
                // For video beans this is videoAspectRatio even though width and height are set.
                val ratio = calculateAssetRatio(placeId, bean)
                if (ratio == 0f) {
                    log("checkIsLandAsset ratio = $ratio default land")
                    landAssetMap[placeId] = true
                    return
                }
                landAssetMap[placeId] = ratio >= 1.0f
                log("checkIsLandAsset ratio = $ratio isLandAsset = ${landAssetMap[placeId]}")
            }
        }
    }

    /**
     * 计算竖版视频广告资源的尺寸，比如视频或者图片
     */
    fun calculateLpAssetSize(placeId: Int, adNativeBean: AdNativeBean): AdAssetSize? {
        // Fits the asset inside a box 608dp wide and getWoodenWidth high, keeping its ratio. If
        // the ratio is wider than the box, width is capped; otherwise height is. For a 1200x1000
        // box (1.2), ratio 2.0 gives 1200x600 and ratio 0.5 gives 500x1000.
        log("calculateLpAdAssetSize")
        val ratio = calculateAssetRatio(placeId, adNativeBean)
        if (ratio == 0f) {
            return null
        }
        val maxWidth = AutoLayoutUtils.dpToPx(608f)
        val maxHeight = AutoLayout.getWoodenWidth()
        val width: Int
        val height: Int
        if (ratio > maxWidth * 1.0f / maxHeight) {
            width = maxWidth
            // toInt truncates, so a side can be one pixel short of the exact ratio.
            height = (width * 1.0f / ratio).toInt()
        } else {
            height = maxHeight
            width = (height * ratio).toInt()
        }
        return AdAssetSize().apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * 计算横版视频广告资源的尺寸，比如视频或者图片
     */
    fun calculateLlAssetSize(placeId: Int, adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculateLlAdAssetSize")
        val ratio = calculateAssetRatio(placeId, adNativeBean)
        if (ratio == 0f) {
            return null
        }
        // Here the box width is getWoodenHeight and the box height is getWoodenWidth less 224dp;
        // the fitting rule is the same as in calculateLpAssetSize.
        val maxWidth = AutoLayout.getWoodenHeight()
        val maxHeight = AutoLayout.getWoodenWidth() - AutoLayoutUtils.dpToPx(224f)
        val width: Int
        val height: Int
        if (ratio > maxWidth * 1.0f / maxHeight) {
            width = maxWidth
            height = (width * 1.0f / ratio).toInt()
        } else {
            height = maxHeight
            width = (height * ratio).toInt()
        }
        return AdAssetSize().apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * isHybrid 时计算竖版视频广告资源的尺寸，比如视频或者图片
     */
    fun calculatePpAssetSize(placeId: Int, adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculatePpAdAssetSize")
        val ratio = calculateAssetRatio(placeId, adNativeBean)
        if (ratio == 0f) {
            return null
        }
        // The notch size is added to the 590dp before conversion, so the box height loses both
        // from getWoodenHeight.
        val topNotchHeight = NotchScreenUtil.getNotchUnitSize(App.getInstance().applicationContext).toFloat()
        val maxWidth = AutoLayout.getWoodenWidth()
        val maxHeight = AutoLayout.getWoodenHeight() - AutoLayoutUtils.dpToPx(topNotchHeight + 590f)

        val width: Int
        val height: Int
        if (ratio > maxWidth * 1.0f / maxHeight) {
            width = maxWidth
            height = (width * 1.0f / ratio).toInt()
        } else {
            height = maxHeight
            width = (height * ratio).toInt()
        }
        return AdAssetSize().apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * isHybrid 时计算横版视频广告资源的尺寸，比如视频或者图片
     */
    fun calculatePlAssetSize(placeId: Int, adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculatePlAdAssetSize")
        val ratio = calculateAssetRatio(placeId, adNativeBean)
        if (ratio == 0f) {
            return null
        }
        val maxWidth = AutoLayout.getWoodenWidth()
        // The box has a fixed 610dp height and the full getWoodenWidth as its width.
        val maxHeight = AutoLayoutUtils.dpToPx(610f)
        val width: Int
        val height: Int
        if (ratio > maxWidth * 1.0f / maxHeight) {
            width = maxWidth
            height = (width * 1.0f / ratio).toInt()
        } else {
            height = maxHeight
            width = (height * ratio).toInt()
        }
        return AdAssetSize().apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * 计算资源宽高比
     */
    fun calculateAssetRatio(placeId: Int, adNativeBean: AdNativeBean): Float {
        log("calculateAdAssetRatio")
        val content = adNativeBean.content
        // Video beans return videoAspectRatio unchecked, so a 0 there reaches callers as the
        // unknown ratio.
        if (content.isHasVideo) {
            log("calculateAdAssetRatio is video aspectRatio = " + content.videoAspectRatio)
            return content.videoAspectRatio
        }
        log("calculateAdAssetRatio is Image width = " + content.width + " height = " + content.height)
        if (content.width == 0 || content.height == 0) {
            log("calculateAdAssetRatio width or height is 0")
            // Falls back to the size recorded by AssetSizeTarget; without it, 0 signals an unknown
            // ratio to every caller.
            imageSizes[placeId]?.let {
                if (it.first != 0 && it.second != 0) {
                    log("calculateAdAssetRatio use cached img size")
                    return 1.0f * it.first / it.second
                }
            }
            return 0f
        } else {
            // For example, 720x1280 gives 0.5625, a portrait asset.
            return 1.0f * content.width / content.height
        }
    }
}
