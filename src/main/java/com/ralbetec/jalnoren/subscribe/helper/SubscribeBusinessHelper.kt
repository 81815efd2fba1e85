/*
 * Builds the data that the subscription screens show and keeps the package list in step with the
 * store's SKU details. The welfare and banner builders prefer remote config and fall back to
 * SubscribeConfig values or bundled resources when the config is missing. Refreshing packages runs
 * in two stages. refreshSubscribePackages fills packageCache from the server's package list,
 * keeping only entries that pass its filters. fetchGoogleSkuDetails then asks the pay provider for
 * SKU details of that cache and stores them in SubscribePayHelper.pendingItems. Both lists are
 * shared state on this singleton, and a non-empty packageCache makes later refreshes skip the
 * server stage.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerConfigBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareConfigBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType
import java.io.IOException
import java.io.InputStream
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

/**
 * As a process-wide singleton, the caches below are shared by every caller.
 */
object SubscribeBusinessHelper {

    private const val TAG = "SubscribeLog"

    var initialized: Boolean = false
    var businessApi: ISubscribeBusiness? = null
    var actionListener: SubscribeActionListener? = null
    val imageCache = arrayListOf<SubscribeProductBean>()
    /**
     * Holds the server packages left after filtering; while it is non-empty,
     * refreshSubscribePackages never asks the server again.
     */
    val packageCache: ArrayList<VipPackageInfoBean> = ArrayList()

    /**
     * With no remote config it returns three local items whose icons come from SubscribeConfig;
     * otherwise it uses the config's items, capped at four, with remote icon URLs.
     */
    fun buildWelfareBean(): SubscribeWelfareBean {
        val welfareBean = SubscribeWelfareBean()
        val configRemote: SubscribeWelfareConfigBean? = ConfigManager.getInstance().getConfig(
            "matrix_Oversea_Vip_Benefit_Introduction",
            null,
            SubscribeWelfareConfigBean::class.java
        )
        // No remote config, so the fully local variant is built and returned early.
        if (configRemote == null) {
            val context = BBHelper.getApplication().resources
            // A value of zero or less counts as unset and selects the bundled header drawable;
            // e.g. maxLines 0 gives subs_bg_title_header, while a positive value is used as the
            // resource as is.
            welfareBean.bgImage = SubscribeConfig.getInstance().maxLines.let { image ->
                if (image <= 0) {
                    R.drawable.subs_bg_title_header
                } else {
                    image
                }
            }
            // Exactly three items, each pairing an icon (the config value if positive, else a
            // bundled drawable) with a bundled string.
            val welfareItems: MutableList<SubscribeWelfareBean.Item> = mutableListOf()
            welfareItems.add(SubscribeWelfareBean.Item().apply {
                icon = SubscribeConfig.getInstance().minLines.let { pic ->
                    if (pic <= 0) {
                        R.drawable.subs_ic_title_header_subtitle_1
                    } else {
                        pic
                    }
                }
                desc = context.getString(R.string.subs_page_subtitle_1)
            })
            welfareItems.add(SubscribeWelfareBean.Item().apply {
                icon = SubscribeConfig.getInstance().iconRes.let { pic ->
                    if (pic <= 0) {
                        R.drawable.subs_ic_title_header_subtitle_2
                    } else {
                        pic
                    }
                }
                desc = context.getString(R.string.subs_page_subtitle_2)
            })
            welfareItems.add(SubscribeWelfareBean.Item().apply {
                icon = SubscribeConfig.getInstance().iconSize.let { pic ->
                    if (pic <= 0) {
                        R.drawable.subs_ic_title_header_subtitle_3
                    } else {
                        pic
                    }
                }
                desc = context.getString(R.string.subs_page_subtitle_3)
            })

            welfareBean.items = welfareItems
            return welfareBean
        }

        // The remote branch sets the URL and still fills the local bgImage with the same fallback
        // rule as the local branch.
        welfareBean.bgImageUrl = configRemote.bgImage
        welfareBean.bgImage = SubscribeConfig.getInstance().maxLines.let { image ->
            if (image <= 0) R.drawable.subs_bg_title_header else image
        }
        val welfareItems: MutableList<SubscribeWelfareBean.Item> = mutableListOf()
        // Null items leave the list empty; this branch does not fall back to the local items.
        configRemote.items?.let { items ->
            val items4: List<SubscribeWelfareConfigBean.Item> = if (items.size >= 4)
                arrayListOf(items[0], items[1], items[2], items[3]) else items
            items4.forEach {
                welfareItems.add(SubscribeWelfareBean.Item().apply {
                    iconUrl = it.icon
                    desc = it.desc
                })
            }
        }
        welfareBean.items = welfareItems
        return welfareBean
    }

    /**
     * Takes banners from the first usable source: non-empty remote config, then the given image
     * paths decoded into drawables, then the banners preset in SubscribeConfig.listeners. The
     * suppression covers the deprecated inPurgeable and inInputShareable options.
     */
    @Suppress("DEPRECATION")
    fun loadBannerImages(
        images: ArrayList<String>?
    ): ArrayList<SubscribeBannerBean> {
        val context = BBHelper.getApplication().applicationContext
        val bannerConfig: SubscribeBannerConfigBean? = ConfigManager.getInstance().getConfig(
            "matrix_Oversea_Vip_Promotional_Image",
            null,
            SubscribeBannerConfigBean::class.java
        )
        val bannerConfigList: List<SubscribeBannerConfigBean.BannerInfo>? = bannerConfig?.images

        val result = ArrayList<SubscribeBannerBean>()

        if (bannerConfigList?.isNotEmpty() == true) {
            bannerConfigList.forEach {
                val bean = SubscribeBannerBean()
                val showType = it.showType
                bean.showType = showType
                // The size is read from the w and h query parameters; e.g. ?w=750&h=300 gives 750
                // and 300, while a missing or non-numeric value leaves null.
                it.image?.let { url ->
                    val parse = Uri.parse(url)
                    bean.imageUrl = url
                    bean.width = parse?.getQueryParameter("w")?.toIntOrNull()
                    bean.height = parse?.getQueryParameter("h")?.toIntOrNull()
                }
                bean.webUrl = it.web
                // Only the VIDEO and YOUTUBE_VIDEO types get a video URL, and every other type
                // leaves it unset.
                if (showType == SubscribeBannerShowType.VIDEO.type) {
                    val videoUrl = it.videoUrl
					bean.videoUrl = videoUrl
                }else if (showType == SubscribeBannerShowType.YOUTUBE_VIDEO.type) {
	                val videoIds = it.videoIds
					// YouTube entries wrap the ids into a hosted player page URL; blank ids give
					// no video URL.
					if ( !videoIds.isNullOrBlank()) {
						val videoUrl = "https://cdnjs.vendor.example/activity/youtube/index.html?ids=${it.videoIds}"
						bean.videoUrl = videoUrl
					}
                }
                result.add(bean)
            }

        } else {
            // Each path becomes a bean even when decoding fails, and such a bean has no default
            // image and no size.
            if (images?.isNotEmpty() == true) {
                images.forEach {
                    val bean = SubscribeBannerBean()
                    var bm: Bitmap? = null
                    var inputStream: InputStream? = null
                    // 17: 本地存储文件, 18: data/data 下的文件, 19: assets 资源
                    val type: Int
                    val SDPATH = Environment.getDataDirectory().absolutePath
                    val cachePath = Environment.getDownloadCacheDirectory().absolutePath
                    val sdPATH = Environment.getExternalStorageDirectory().absolutePath
                    val urlSplit = TextUtils.split(it, "/")
                    // Type 18 needs the first two segments to both be data, which only a relative
                    // path such as data/data/app/x.png gives.
                    if ("data" == urlSplit[0] && "data" == urlSplit[1]) {
                        type = 18
                    } else if (it.contains(SDPATH) || it.contains(cachePath) || it.contains(sdPATH)) {
                        type = 17
                    } else {
                        type = 19
                    }

                    when (type) {
                        17 -> {
                            // Decodes at full size; an OutOfMemoryError leaves bm null.
                            if ("" != it) {
                                try {
                                    val opts = BitmapFactory.Options()
                                    opts.inJustDecodeBounds = false
                                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                                    opts.inPurgeable = true
                                    opts.inInputShareable = true
                                    bm = BitmapFactory.decodeFile(it, opts)
                                } catch (e: OutOfMemoryError) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        18 -> {
                            if ("" != it) {
                                try {
                                    val opts = BitmapFactory.Options()
                                    // The first pass fills only outWidth and outHeight and
                                    // allocates no pixels.
                                    opts.inJustDecodeBounds = true
                                    BitmapFactory.decodeFile(it, opts)
                                    val w = opts.outWidth
                                    val h = opts.outHeight
                                    val widthTmp = w / 2
                                    val heightTmp = h / 2
                                    // Worked case for 1000x800: tmp is 400, val is 200000, sample
                                    // is ceil(sqrt(800000 / 200000)) = 2, and out is min(2, 2) =
                                    // 2.
                                    val tmp = min(widthTmp, heightTmp)
                                    val `val` = w / 2 * (h / 2)
                                    var sample = if (`val` == -1) {
                                        1
                                    } else {
                                        ceil(Math.sqrt(opts.outWidth.toDouble() * opts.outHeight.toDouble() / `val`.toDouble())).toInt()
                                    }
                                    val out = if (tmp == -1) {
                                        128
                                    } else {
                                        min(
                                            floor(opts.outWidth.toDouble() / tmp),
                                            floor(opts.outHeight.toDouble() / tmp)
                                        ).toInt()
                                    }
                                    // When out is at least sample, out replaces it unless the -1
                                    // guards apply; in the 1000x800 case sample stays 2.
                                    if (out >= sample) {
                                        sample = if (`val` == -1 && tmp == -1) 1 else if (tmp == -1) sample else out
                                    }

                                    // Small samples round up to a power of two and larger ones
                                    // round up to a multiple of 8; e.g. 3 becomes 4, 2 stays 2,
                                    // and 10 becomes 16.
                                    var powerOf2 = 1
                                    if (sample <= 8) {
                                        while (powerOf2 < sample) {
                                            powerOf2 = powerOf2 shl 1
                                        }
                                    } else {
                                        powerOf2 = (sample + 7) / 8 * 8
                                    }

                                    opts.inSampleSize = powerOf2
                                    // The second pass decodes pixels at the chosen sample size.
                                    opts.inJustDecodeBounds = false
                                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                                    opts.inPurgeable = true
                                    opts.inInputShareable = true
                                    bm = BitmapFactory.decodeFile(it, opts)
                                } catch (e: OutOfMemoryError) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Assets decode as RGB_565, which uses half the bytes per pixel of
                        // ARGB_8888, and the finally block closes the stream whether or not
                        // decoding succeeded.
                        19 -> {
                            val opts = BitmapFactory.Options()
                            opts.inPreferredConfig = Bitmap.Config.RGB_565
                            opts.inPurgeable = true
                            opts.inInputShareable = true

                            try {
                                inputStream = context.assets.open(it)
                                bm = BitmapFactory.decodeStream(inputStream, null, opts)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                if (null != inputStream) {
                                    try {
                                        inputStream.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }

                    var drawable: Drawable? = null
                    if (null != bm) {
                        drawable = BitmapDrawable(context.resources, bm)
                    }
                    // Only a decoded bitmap sets defaultImage and takes its size from the
                    // drawable's intrinsic size.
                    if (drawable != null) {
                        bean.defaultImage = drawable
                        bean.width = drawable.intrinsicWidth
                        bean.height = drawable.intrinsicHeight
                    }
                    result.add(bean)
                }
            } else {

                // The last fallback edits the preset beans in place, taking sizes from URL query
                // parameters first and then filling any dimension still null from the default
                // drawable.
                SubscribeConfig.getInstance().listeners.forEach { b ->
                    b.imageUrl?.let {
                        val parse = Uri.parse(it)
                        b.width = parse?.getQueryParameter("w")?.toIntOrNull()
                        b.height = parse?.getQueryParameter("h")?.toIntOrNull()
                    }
                    b.defaultImage?.let { d ->
                        if (b.width == null) b.width = d.intrinsicWidth
                        if (b.height == null) b.height = d.intrinsicHeight
                    }
                }
                // Adds the preset objects themselves, so later edits to the result also reach
                // SubscribeConfig.listeners.
                result.addAll(SubscribeConfig.getInstance().listeners as ArrayList<SubscribeBannerBean>)
            }
        }
        return result
    }

    /**
     * Reads the txt field of the success-text config, and a null or empty value is returned as an
     * empty string.
     */
    fun getSubSuccessTxt(): String {
        val str = ConfigManager.getInstance().getConfig("matrix_Oversea_Subscribe_Success_Txt", "txt", "")
        LogUtil.d("SubsDev", "getSubSuccessTxt:$str")
        return if (TextUtils.isEmpty(str)) "" else str
    }


	/**
	 * 刷新套餐价格列表
	 */
	fun refreshSubscribePackages(isForce: Boolean?, listener: ((success: Boolean) -> Unit)?) {
		// With packages already cached, the server is skipped: a forced refresh or an empty
		// pendingItems refetches only the SKU details, and otherwise the listener gets true at
		// once.
		if (packageCache.isNotEmpty()) {
			LogUtil.e(TAG, "SubscribeBusinessHelper", "获取到套餐信息缓存")
			if (isForce == true) {
				LogUtil.e(TAG, "SubscribeBusinessHelper", "强制刷新google套餐信息")
				fetchGoogleSkuDetails(listener)
			} else {
				if (SubscribePayHelper.pendingItems.isEmpty()) {
					LogUtil.e(TAG, "SubscribeBusinessHelper", "没有google套餐信息缓存")
					fetchGoogleSkuDetails(listener)
				} else {
					LogUtil.e(TAG, "SubscribeBusinessHelper", "获取到套餐信息缓存后刷新")
					listener?.invoke(true)
				}

			}

			// This return makes the server request below run only when packageCache is empty.
			return
		}

		// Only getVipPackageAndPayChannel and fail act on the outcome; the other callbacks do
		// nothing.
		VipModelPresenter(null).loadOrderHistory(object : VipPackageCallback {

			override fun getVipPackageAndPayChannel(vipPackageAndPayChannelBean: VipPackageAndPayChannelListBean?) {

				// The cache is cleared first, so a null response leaves it empty and the next
				// refresh asks the server again.
				packageCache.clear()
				val list = ArrayList<VipPackageInfoBean>()
				vipPackageAndPayChannelBean?.packageInfoList?.let {
					LogUtil.e(TAG, "SubscribeBusinessHelper", "获取到套餐")
					list.addAll(it)
				}
				val list1 = ArrayList<VipPackageInfoBean>()
				if (list.isNotEmpty()) {
					list.forEach {
						// Drops packages with isHide 1 and then those whose subscribeMarket equals
						// the excluded market string; e.g. three packages, one hidden and one from
						// that market, leave one.
						if (it.isHide != 1) {
							list1.add(it)
						}
					}
				}
				val list2 = ArrayList<VipPackageInfoBean>()
				if (list1.isNotEmpty()) {
					list1.forEach {
						if (!TextUtils.equals(it.subscribeMarket, "Xsolla")) {
							list2.add(it)
						}
					}
				}

				packageCache.addAll(list2)

				// The SKU lookup runs even when no package survived, and it alone reports to the
				// listener on this path.
				fetchGoogleSkuDetails(listener)
			}

			override fun reLogin() {
			}

			override fun onAfter() {
			}

			override fun showLoadingDialog() {
			}

			override fun hideLoadingDialog() {
			}

			override fun showToast(msg: String?) {
			}

			override fun needSmsCodeCheckLogin() {
			}

			// A server failure reports false and skips the SKU lookup.
			override fun fail(error: ErrorBean?) {
				listener?.invoke(false)
			}

			override fun fullErrorInfo(error: ErrorBean?) {
				super.fullErrorInfo(error)
			}
		})
	}


	/**
	 * Looks up SKU details for packageCache; when payProvider is null the callback never runs, so
	 * the listener is never called.
	 */
	fun fetchGoogleSkuDetails(listener: ((success: Boolean) -> Unit)?) {
		LogUtil.e(TAG, "SubscribeBusinessHelper", "尝试获取google套餐信息")
		SubscribePayHelper.payProvider?.getSkuDetail(packageCache) { c, l ->
			if (c == SubscribePayStatus.SUCCESS) {
				LogUtil.e(TAG, "SubscribeBusinessHelper", "获取到google套餐信息, 个数为${l?.size ?: 0}")
				// Only a successful, non-null result replaces pendingItems, and a failure keeps
				// the previous list.
				if (l != null) {
					SubscribePayHelper.pendingItems.let {
						it.clear()
						it.addAll(l)
					}
				}
			} else {
				LogUtil.e(TAG, "SubscribeBusinessHelper", "获取到google套餐信息失败")
			}
			LogUtil.e(TAG, "SubscribeBusinessHelper", "获取完google套餐信息后刷新")
			// Reports true after both outcomes, so false reaches the listener only from the server
			// failure in refreshSubscribePackages.
			listener?.invoke(true)
		}
	}
}
