/*
 * Opens an ad's landing page by forwarding to AdWebUtil.openUrl, adding fixed values for its last
 * two parameters.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.utils.AdWebUtil

/**
 * 广告的网页落地页（应用内 WebView，自有广告页面）。
 */
object BBAdSystemPao {
    @JvmStatic
    fun openAdWebView(
        title: String?, url: String?, type: String, page: String, openType: String,
        isLandscape: Boolean, isShowTitle: Boolean
    ) {
        AdWebUtil.openUrl(title, url, type, page, openType, isLandscape, isShowTitle, true, 0)
    }
}
