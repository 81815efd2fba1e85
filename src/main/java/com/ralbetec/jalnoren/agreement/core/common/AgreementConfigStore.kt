package com.ralbetec.jalnoren.agreement.core.common

import com.ralbetec.jalnoren.agreement.core.AgreementConfig

/**
 * The library's configuration and the agreement addresses the app gave it.
 */
object AgreementConfigStore {
    private var config: AgreementConfig? = null
    private var privacyUrl: String? = null
    private var userUrl: String? = null
    private var summaryUrl: String? = null

    fun saveConfig(config: AgreementConfig) {
        this.config = config
    }

    /** Without a configuration nothing is fetched. */
    fun allowNetwork(): Boolean = config?.allowNetwork?.invoke() == true

    fun getPrivacyUrl() = privacyUrl

    fun setPrivacyUrl(url: String?) {
        privacyUrl = url
    }

    fun getUserUrl() = userUrl

    fun setUserUrl(url: String?) {
        userUrl = url
    }

    fun getSummaryUrl() = summaryUrl
}
