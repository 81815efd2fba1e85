/*
 * Remembers the most recently loaded native interstitial material and caches its video as a file
 * under cacheDir/ad_video. checkVideoIsDownload records the bean and, if needed, starts a
 * background download; isLocalFileExits and hasNativeMaterial then answer for that bean. A set of
 * URLs in flight, locked on itself, keeps one URL from downloading twice at once.
 */
package com.jalnoren.plugin.adbase.interstitial

import com.jalnoren.app.App
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 原生插屏的视频素材先下载到本地（cache/ad_video），本地有了才用视频渲染。
 */
object InterstitialNativeLocalVideoHelper {
    private var lastBean: AdNativeBean? = null
    private val client by lazy { OkHttpClient() }
    private val downloading = mutableSetOf<String>()

    /**
     * Equal URLs always map to one file. For example, a hash of -1 becomes UInt 4294967295 and the
     * file name ffffffff.mp4.
     */
    private fun fileFor(url: String): File =
        File(File(App.getAppContext().cacheDir, "ad_video"), url.hashCode().toUInt().toString(16) + ".mp4")

    /** 最近加载的素材的视频已在本地 */
    fun isLocalFileExits(): Boolean {
        val url = lastBean?.content?.videoUrl ?: return false
        return fileFor(url).exists()
    }

    /** 最近加载的素材有图片 */
    fun hasNativeMaterial(): Boolean = lastBean?.content?.imgList?.isNotEmpty() == true

    /** 记下新加载的素材；带视频且本地没有时在后台下载 */
    fun checkVideoIsDownload(bean: AdNativeBean?) {
        lastBean = bean
        val url = bean?.content?.videoUrl
        if (url.isNullOrEmpty() || fileFor(url).exists()) return
        // add returns false when the URL is already downloading, so a second caller returns here.
        if (!synchronized(downloading) { downloading.add(url) }) return
        Thread {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body() ?: return@use
                    if (!response.isSuccessful) return@use
                    val target = fileFor(url)
                    target.parentFile?.mkdirs()
                    val tmp = File(target.path + ".tmp")
                    tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
                    // The download is written to a .tmp file and then renamed. This way exists()
                    // on the target never sees a half-written video.
                    tmp.renameTo(target)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                synchronized(downloading) { downloading.remove(url) }
            }
        }.start()
    }
}
