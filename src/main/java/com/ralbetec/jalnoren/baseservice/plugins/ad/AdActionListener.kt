/*
 * Ad event callbacks; each one has an empty default body, so an implementer overrides only the
 * events it needs.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

import com.ralbetec.jalnoren.baseservice.bean.AdActionBean

/**
 * 家长中心插屏等原生广告的事件。
 */
interface AdActionListener {
    fun onRequest() {}
    fun onLoad() {}
    fun onShow() {}
    fun onClick() {}
    fun onClose() {}
    fun onFail(bean: AdActionBean?) {}
}
