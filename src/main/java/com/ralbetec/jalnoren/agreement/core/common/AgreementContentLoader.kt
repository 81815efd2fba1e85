package com.ralbetec.jalnoren.agreement.core.common

import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.base.BBHelper
import java.io.File

/**
 * Agreement texts: bundled in the assets, downloaded copies under the app's files, and the
 * remote address of a page.
 */
object AgreementContentLoader {
    private const val ASSET_PREFIX = "file:///android_asset/"

    /** The files directory, where downloaded copies live under web/. */
    fun getWebRootPath(): String = BBHelper.getContext().filesDir.absolutePath + "/"

    /**
     * Points the page at [url] (when fetching is allowed), with its local text as the fallback,
     * and gives the downloaded copy of that text when there is one.
     */
    fun loadContent(url: String, bean: AgreementBean): String? {
        if (AgreementConfigStore.allowNetwork()) {
            bean.url = url
            bean.useLocal = !bean.localPath.isNullOrEmpty()
        }
        val path = bean.localPath ?: return null
        return if (path.startsWith(ASSET_PREFIX)) readFileText(getWebRootPath() + "web/" + path.removePrefix(ASSET_PREFIX + "web/")) else null
    }

    fun fileExists(path: String): Boolean = File(path).isFile

    fun readFileText(path: String): String? = try {
        File(path).takeIf { it.isFile }?.readText()
    } catch (e: Exception) {
        null
    }

    fun readAssetText(assetPath: String): String? = try {
        BBHelper.getContext().assets.open(assetPath).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: Exception) {
        null
    }

    /** An asset URL or a file path. */
    fun readPathText(path: String): String? =
        if (path.startsWith(ASSET_PREFIX)) readAssetText(path.removePrefix(ASSET_PREFIX)) else readFileText(path)

    fun saveFile(path: String, bytes: ByteArray) {
        try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
