/*
 * Works out how large a native-style interstitial asset is drawn, keeping all state in this
 * object's fields. checkIsLandAsset runs first: it resets defaultLandView and sets landAsset from
 * the declared size or, if that is missing, from the video ratio. For a missing size it then hands
 * off to loadImageAssetSize, which sizes videos at once and otherwise starts a Glide load of the
 * first image. computeAssetSize picks one of four calculators by isPad and landAsset and caches
 * the result in currentAssetSize. Each calculator fits the ratio from calculateAssetRatio into a
 * container box; that ratio falls back to imgWidth and imgHeight.
 */
package com.jalnoren.plugin.adbase.interstitial

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.bean.AdAssetSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * 插屏广告信息流类型的管理类
 */
object InterstitialNativeManager {

    /**
     * 广告图片的宽高，当素材宽高为0的时候使用
     */
    var imgWidth = 0
    /**
     * These are only read, in calculateAssetRatio's last fallback. If either is 0, the ratio there
     * is 0f and every calculator returns null.
     */
    var imgHeight = 0

    /**
     * 是否使用默认横版
     */
    var defaultLandView = false
        private set

    /**
     * 是否是横版的素材
     */
    var landAsset = true

    /**
     * 缓存最终要使用的素材大小
     */
    var currentAssetSize: AdAssetSize? = null
        private set

    private fun log(msg: String) {
        InterstitialManager.logMsg("InterstitialNativeManager_$msg")
    }

    /**
     * 1. 获取广告素材类型,视频还是图片
     * 2. 是视频直接计算宽高比
     * 3. 如果是图片且宽高为0，加载图片读取宽高
     */
    fun checkIsLandAsset(adNativeBean: AdNativeBean?) {
        // 是否使用默认横版
        defaultLandView = false
        log("checkIsLandAsset")
        // A null bean counts as landscape and marks the default landscape view, without sizing
        // anything.
        if (adNativeBean == null) {
            log("checkIsLandAsset adNativeBean is null default view land")
            landAsset = true
            defaultLandView = true
            return
        }
        // When both declared sizes are present, only the orientation is set here and no size is
        // computed. When either is 0, the method continues to the video and image paths below.
        if (adNativeBean.content.width == 0 || adNativeBean.content.height == 0) {
            log("img size is 0 get img size form url")
        } else {
            // For a video this ratio is videoAspectRatio even though width and height are set. A
            // ratio of 0 falls back to landscape.
            val assetRatio = calculateAssetRatio(adNativeBean)
            if (assetRatio == 0f) {
                log("checkIsLandAsset ratio = $assetRatio default view land")
                landAsset = true
                return
            }
            log("checkIsLandAsset ratio = $assetRatio")
            // A ratio of at least 1 means landscape. For example, 1280x720 gives about 1.78 and
            // true, a square gives true, and 720x1280 gives 0.5625 and false.
            landAsset = if (assetRatio >= 1f) {
                true
            } else {
                false
            }
            log("checkIsLandAsset isLandAsset = $landAsset")
            return
        }
        // A video ratio of 0 counts as landscape. For an image without a declared size, landAsset
        // is not changed here.
        if (adNativeBean.content.isHasVideo) {
            landAsset = adNativeBean.content.videoAspectRatio.let { it == 0f || it >= 1f }
        }
        // With no video and no image there is nothing to measure, so only defaultLandView is set
        // and currentAssetSize stays as it was.
        if (adNativeBean.content.isHasVideo || adNativeBean.content.imgList.isNotEmpty()) {
            loadImageAssetSize(adNativeBean)
        } else {
            log("checkIsLandAsset imgList is empty")
            defaultLandView = true
        }
    }

    /**
     * 获取广告素材的宽高，视频直接计算素材大小，图片先加载第一张图片
     */
    fun loadImageAssetSize(adNativeBean: AdNativeBean) {
        log("getAdImgAssetSize")
        val adNativeContentBean = adNativeBean.content
        if (adNativeContentBean.isHasVideo) {
            log("getAdImgAssetSize adNativeContentBean is video aspectRatio = " + adNativeContentBean.videoAspectRatio)
            computeAssetSize(adNativeBean)
        } else {
            if (adNativeContentBean.imgList.isNotEmpty()) {
                (adNativeContentBean.imgList.getOrNull(0))?.let {
                    // Decodes the first image small (at most 100 by 100 with AT_MOST downsampling)
                    // and delivers it to AdImageSizeTarget asynchronously. No image size exists
                    // yet when this method returns.
                    Glide.with(App.getInstance().getApplicationContext()).asBitmap().load(it)
                        .downsample(DownsampleStrategy.AT_MOST).override(100, 100)
                        .into(AdImageSizeTarget(adNativeBean))
                }
            }
        }
    }

    /**
     * 根据设备类型和素材方向计算出素材的大小并缓存起来
     */
    fun computeAssetSize(adNativeBean: AdNativeBean) {
        // Every calculator returns null for a 0 ratio, so this can also clear a previously cached
        // size.
        currentAssetSize = if (App.getInstance().isPad) {
            if (landAsset) {
                // 平板 pl
                calculatePlAssetSize(adNativeBean)
            } else {
                calculatePpAssetSize(adNativeBean)
                // 平板 pp
            }
        } else {
            if (landAsset) {
                // 手机 ll
                calculateLlAssetSize(adNativeBean)
            } else {
                calculateLpAssetSize(adNativeBean)
                // 手机 lp
            }
        }
    }

    /**
     * 平板竖版像素类型计算，根据素材宽高比计算
     */
    fun calculatePpAssetSize(adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculatePpAdAssetSize")
        val adAssetSize = AdAssetSize()
        val assetRatio = calculateAssetRatio(adNativeBean)
        // A ratio of 0 means no usable size, so null is returned before any screen metrics are
        // read.
        if (assetRatio == 0f) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        val notchSize = NotchScreenUtil.getNotchUnitSize(App.getInstance().getApplicationContext())
        val adContainerWidth: Int = AutoLayout.screenWidth()
        // The box is the screen width by the screen height less the notch size and a fixed offset,
        // both converted by AutoLayoutUtils.px.
        val adContainerHeight: Int = AutoLayout.screenHeight() - AutoLayoutUtils.px(notchSize + 590f)
        val containerRatio = adContainerWidth / adContainerHeight.toFloat()
        val assetWidth: Int
        val assetHeight: Int
        // Fits the asset inside the box while keeping its ratio. With a 1080x1920 box (ratio
        // 0.5625), a 1.5 asset is wider, so it takes width 1080 and height 720. A 0.5 asset takes
        // height 1920 and width 960.
        if (assetRatio > containerRatio) {
            assetWidth = adContainerWidth
            assetHeight = (assetWidth / assetRatio).toInt()
        } else {
            assetHeight = adContainerHeight
            assetWidth = (assetHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        adAssetSize.setWidth(assetWidth)
        adAssetSize.setHeight(assetHeight)
        return adAssetSize
    }

    /**
     * 平板横版像素类型计算，根据素材宽高比计算
     */
    fun calculatePlAssetSize(adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculatePlAdAssetSize")
        val adAssetSize = AdAssetSize()
        val assetRatio = calculateAssetRatio(adNativeBean)
        if (assetRatio == 0f) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        // Here the box width comes from the screen height and the box height is a fixed scaled
        // value. The fit rule is the same as in calculatePpAssetSize.
        val adContainerWidth: Int = AutoLayout.screenHeight()
        val adContainerHeight: Int = AutoLayoutUtils.px(610f)
        val containerRatio = adContainerWidth / adContainerHeight.toFloat()
        val assetWidth: Int
        val assetHeight: Int
        if (assetRatio > containerRatio) {
            assetWidth = adContainerWidth
            assetHeight = (assetWidth / assetRatio).toInt()
        } else {
            assetHeight = adContainerHeight
            assetWidth = (assetHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        adAssetSize.setWidth(assetWidth)
        adAssetSize.setHeight(assetHeight)
        return adAssetSize
    }

    /**
     * 手机竖版像素类型计算，根据素材宽高比计算
     */
    fun calculateLpAssetSize(adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculateLpAdAssetSize")
        val adAssetSize = AdAssetSize()
        val assetRatio = calculateAssetRatio(adNativeBean)
        if (assetRatio == 0f) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        // The box is a fixed scaled width by the full screen height; the same fit rule then
        // applies.
        val aPICollectSize: Int = AutoLayoutUtils.px(608f)
        val adContainerWidth = aPICollectSize
        val adContainerHeight: Int = AutoLayout.screenHeight()
        val containerRatio = adContainerWidth / adContainerHeight.toFloat()
        val assetWidth: Int
        val assetHeight: Int
        if (assetRatio > containerRatio) {
            assetWidth = adContainerWidth
            assetHeight = (assetWidth / assetRatio).toInt()
        } else {
            assetHeight = adContainerHeight
            assetWidth = (assetHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        adAssetSize.setWidth(assetWidth)
        adAssetSize.setHeight(assetHeight)
        return adAssetSize
    }

    /**
     * 手机横版像素类型计算，根据素材宽高比计算
     */
    fun calculateLlAssetSize(adNativeBean: AdNativeBean): AdAssetSize? {
        log("calculateLlAdAssetSize")
        val adAssetSize = AdAssetSize()
        val assetRatio = calculateAssetRatio(adNativeBean)
        log("adapterAdAssetRatio assetRatio = $assetRatio")
        if (assetRatio == 0f) {
            return null
        }
        val adContainerWidth: Int = AutoLayout.screenWidth()
        // The box is the full screen width by the screen height less a fixed scaled margin.
        val adContainerHeight: Int = AutoLayout.screenHeight() - AutoLayoutUtils.px(224f)
        val containerRatio = adContainerWidth / adContainerHeight.toFloat()
        log("adapterAdAssetRatio adContainerWidth = $adContainerWidth adContainerHeight = $adContainerHeight")
        val assetWidth: Int
        val assetHeight: Int
        if (assetRatio > containerRatio) {
            assetWidth = adContainerWidth
            assetHeight = (assetWidth / assetRatio).toInt()
        } else {
            assetHeight = adContainerHeight
            assetWidth = (assetHeight * assetRatio).toInt()
        }
        adAssetSize.setWidth(assetWidth)
        adAssetSize.setHeight(assetHeight)
        return adAssetSize
    }

    /**
     * 计算宽高比
     * 1. 检查 AdNativeContentBean 对象是否包含视频。
     * 2. 如果包含视频，返回视频的宽高比。
     * 3. 如果不包含视频，检查图片的宽高是否为 0。
     * 4. 如果宽高都不为 0，返回图片的宽高比。
     * 5. 如果宽或高为 0，检查缓存的 imgWidth 和 imgHeight，并计算它们的宽高比。
     * 6. 如果 imgWidth 或 imgHeight 为 0，返回默认值 0f。
     */
    fun calculateAssetRatio(adNativeBean: AdNativeBean): Float {
        log("calculateAdAssetRatio")
        val adNativeContentBean = adNativeBean.content
        // A video's ratio is returned as given, including 0, without looking at the image sizes.
        if (adNativeContentBean.isHasVideo) {
            log("calculateAdAssetRatio adNativeContentBean is video aspectRatio = " + adNativeContentBean.videoAspectRatio)
            return adNativeContentBean.videoAspectRatio
        }
        log("calculateAdAssetRatio adNativeContentBean is Image width = " + adNativeContentBean.width + " height = " + adNativeContentBean.height)
        // Declared sizes are used when both are non-zero; for example, 1280 by 720 gives about
        // 1.78.
        if (adNativeContentBean.width != 0 && adNativeContentBean.height != 0) {
            return adNativeContentBean.width / adNativeContentBean.height.toFloat()
        }
        log("calculateAdAssetRatio adNativeContentBean width or height is 0")
        // Otherwise the stored imgWidth and imgHeight are used. A result of 0f means no ratio is
        // known, and each calculator turns that into null.
        return if (imgWidth != 0 && imgHeight != 0) {
            log("calculateAdAssetRatio adNativeContentBean width or height is 0 use imgWidth imgHeight")
            imgWidth / imgHeight.toFloat()
        } else {
            0f
        }
    }
}
