/*
 * Gives the base API manager its host for each environment, and its companion holds a nullable
 * SubscribeService slot and a lock object that any caller can reach.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.baseservice.net.BBDomain
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager
import com.ralbetec.jalnoren.subscribe.api.SubscribeService

/**
 * 普通接口管理
 */
class SubscribeApiManager : BaseApiManager() {
    /**
     * Dev and debug share one host, while pre and release each get their own, and only release
     * uses HTTPS.
     */
    override fun createDomain(): BBDomain {
        val builder = BBDomain.Builder().setTitle("通用基础项目组")
        builder.setDevDomain("http://apiconfig.Development.platform.vendor.example")
        builder.setDebugDomain("http://apiconfig.Development.platform.vendor.example")
        builder.setPreDomain("http://apiconfig.Staging.platform.vendor.example")
        builder.setReleaseDomain("https://api-configfeedback.vendor.example")
        return builder.build()
    }

    companion object {
        var service: SubscribeService? = null

        val lock = Any()
    }


}
