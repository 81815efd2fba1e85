package com.ralbetec.jalnoren.agreement.core

import com.ralbetec.jalnoren.agreement.core.common.AgreementConfigStore
import com.ralbetec.jalnoren.agreement.core.common.AgreementContentLoader
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Entry of the agreement library: its configuration, the agreement addresses, and the text of an
 * agreement.
 */
class AgreementSdk private constructor() {
    fun init(config: AgreementConfig) {
        AgreementHelper2.initialize(config)
    }

    companion object {
        private val instance = AgreementSdk()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun setPrivacyPolicyDomain(domain: BBDomain) {
            AgreementConfigStore.setPrivacyUrl(domain.domain)
        }

        @JvmStatic
        fun setUserAgreementDomain(domain: BBDomain) {
            AgreementConfigStore.setUserUrl(domain.domain)
        }

        /**
         * The remote text of the agreement of the builder's type when it can be fetched, else the
         * bundled one, to [observer] on the main thread.
         */
        @JvmStatic
        fun parseAgreementContent(builder: AgreementManager.Builder, observer: Observer<String>) {
            val url = when (builder.agreementType) {
                1 -> AgreementConfigStore.getPrivacyUrl()
                2 -> AgreementConfigStore.getUserUrl()
                else -> AgreementConfigStore.getSummaryUrl()
            }
            val local = Observable.fromCallable { builder.path?.let { AgreementContentLoader.readPathText(it) } ?: "" }
            val remote = if (url == null || !AgreementConfigStore.allowNetwork()) local
            else AgreementHelper2.getAppApi()!!.getHtmlContent(url).map { it.string() }.onErrorResumeNext(local)
            remote.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
    }
}
