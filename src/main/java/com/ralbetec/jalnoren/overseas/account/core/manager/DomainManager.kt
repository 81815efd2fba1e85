/*
 * Resolves a region domain suffix over the network, stores it, and rewrites the account and
 * payment hosts held by AccountManager2 to include it. requestAreaDataDomain queues each caller's
 * callback and then takes one of three paths: it answers from the stored suffix, asks the account
 * endpoint, or first asks the common endpoint and chains into the account endpoint when an app
 * name is given. Both requests end in callDomainNext or callDomainError, which answer and clear
 * every queued callback. setDomainSuffix saves a changed suffix and rebuilds all four hosts from
 * the base domains that setAccountDomain and setPayDomain set, so suffixes never stack.
 */
package com.ralbetec.jalnoren.overseas.account.core.manager

import android.text.TextUtils
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.NetworkClientFactory
import com.ralbetec.jalnoren.network.NetworkObserver
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.bean.AccountDomain
import com.ralbetec.jalnoren.overseas.account.core.bean.DomainBean
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.utils.SpUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

object DomainManager {
    /**
     * Created lazily by getService on first use and reused afterwards.
     */
    private var service: IService? = null
    const val AREA_DATA_DOMAIN_URL = "https://areadataapi.vendor.example/AreaData/Domain"
    /**
     * Holds the common-endpoint request while it runs. A value that is not disposed blocks a
     * second common request.
     */
    private var domainDisposable: Disposable? = null
    /**
     * Holds the account-endpoint request while it runs. callDomainNext and callDomainError reset
     * it to null so a later request can start.
     */
    private var accountDomainDisposable: Disposable? = null
    /**
     * Base hosts without any suffix. setDomainSuffix builds suffixed hosts from these, so the init
     * block must have run first.
     */
    private lateinit var accountDomain: AccountDomain
    private lateinit var payDomain: AccountDomain
    /**
     * Callbacks waiting for the next result. Null entries are allowed and are skipped when
     * notifying. Iterating a copy-on-write list reads a snapshot, so calls that add to it during
     * notification do not disturb the loop.
     */
    private val domainCallbacks = CopyOnWriteArrayList<RequestCallback<String>?>()

    const val OAUTH_DOMAIN_PATH = "/OAuthApi/Domain"
    private fun getService(): IService {
        if (service == null) {
            service = NetworkClientFactory.getInstance().create(IService::class.java)
        }
        return service!!
    }

    /**
     * 请求账号接口获取域名
     *
     * @param appName 域名前缀
     * @param accountText  accountType对应的参数
     */
    private fun requestAccountAreaDataDomain(appName: String, accountText: String) {
        LogManager.log("requestAccountAreaDataDomain，请求域名")
        // Only one account request runs at a time. A second caller's callback stays queued and is
        // answered when the running request finishes.
        if (accountDomainDisposable != null && !accountDomainDisposable!!.isDisposed) {
            return
        }
        LogManager.log("requestAccountAreaDataDomain，请求域名ing")
        AnalysisBusiness.reportBBAppState("账号域名", "state", "开始")
        // The endpoint is built from the current UDB host, which may already carry a suffix set by
        // setDomainSuffix.
        val host: String = AccountManager2.getInstance().udbHost
        val url = host + OAUTH_DOMAIN_PATH
        // AccountType is always sent as 1. The first argument goes out as the Domain query and the
        // second as AccountValue. Both observer callbacks run on the main thread.
        getService()
            .requestAccountAreaDataDomain(url, appName, 1, accountText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetworkObserver<DomainBean>() {
                override fun onData(data: DefaultApiResponse<DomainBean>?) {
                    LogManager.log("requestAccountAreaDataDomain，请求域名成功")
                    AnalysisBusiness.reportBBAppState("账号域名", "state", "成功")
                    // A response with a null or empty domain counts as a failure and is reported
                    // with the server's result message.
                    val domain: String? = data?.data?.domain
                    if (domain.isNullOrEmpty()) {
                        callDomainError(data?.resultMessage)
                        return
                    }
                    // The suffix is stored and the hosts are rewritten before any callback runs,
                    // so callers see the updated hosts.
                    setDomainSuffix(domain)
                    callDomainNext(domain)
                }

                override fun onError(error: ErrorBean) {
                    AnalysisBusiness.reportBBAppState("账号域名", "state", "失败")
                    // Uses errorMessage, or resultMessage when errorMessage is null or empty.
                    val message: String? =
                        if (error.errorMessage.isNullOrEmpty()) error.resultMessage else error.errorMessage
                    LogManager.log("requestAccountAreaDataDomain，失败：$message")
                    accountDomainDisposable = null
                    callDomainError(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Recorded here so the in-flight guard above can see the running request.
                    accountDomainDisposable = disposable
                }

                override fun onAfter() {}
            })
    }

    /**
     * 请求通用接口获取域名
     */
    fun requestAreaDataDomain(appName: String? = null, callback: RequestCallback<String>? = null) {
        LogManager.log("requestAreaDataDomain，请求域名")
        // The callback is queued before any branch runs, so a request already in flight will also
        // answer it. A null callback is queued as well.
        domainCallbacks.add(callback)
        val domainSuffix = getDomainSuffix()
        //有域名前缀和业务参数，请求accountArea接口
        if (!domainSuffix.isNullOrEmpty() && !appName.isNullOrEmpty()) {
            // With a stored suffix and an app name, only the account endpoint is asked. The stored
            // suffix goes out as the Domain query and appName as AccountValue.
            requestAccountAreaDataDomain(domainSuffix, appName)
        } else if (!domainSuffix.isNullOrEmpty()) {
            // With a stored suffix but no app name, no request is made. The callback is removed
            // from the queue and answered at once with the stored value.
            domainCallbacks.remove(callback)
            callback?.onSuccess(domainSuffix)
        } else {
            LogManager.log("requestAreaDataDomain，请求域名ing 1")
            // Without a stored suffix, the common endpoint is asked only when neither request is
            // running. Otherwise the callback waits in the queue for the running request.
            if (domainDisposable == null || domainDisposable!!.isDisposed) {
                if (accountDomainDisposable == null || accountDomainDisposable!!.isDisposed) {
                    AnalysisBusiness.reportBBAppState("地区域名", "state", "开始")
                    LogManager.log("requestAreaDataDomain，请求域名ing 2")
                    getService()
                        .requestCommonAreaDataDomain(AREA_DATA_DOMAIN_URL)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetworkObserver<DomainBean>() {
                            override fun onData(data: DefaultApiResponse<DomainBean>?) {
                                LogManager.log("requestAreaDataDomain，请求域名成功")
                                AnalysisBusiness.reportBBAppState("地区域名", "state", "成功")
                                // Cleared before the chained account request so that a new common
                                // request is allowed afterwards.
                                domainDisposable = null
                                val domain: String? = data?.data?.domain
                                if (domain.isNullOrEmpty()) {
                                    callDomainError(data?.resultMessage)
                                    return
                                }
                                // The new suffix is saved first, so the chained account request is
                                // built on a UDB host that already carries it.
                                setDomainSuffix(domain)
                                if (!appName.isNullOrEmpty()) {
                                    // With an app name, the account request answers the queued
                                    // callbacks instead, using the freshly received domain as its
                                    // Domain query.
                                    requestAccountAreaDataDomain(domain, appName)
                                    return
                                }
                                callDomainNext(domain)
                            }

                            override fun onError(error: ErrorBean?) {
                                LogManager.log("requestAreaDataDomain，请求域名失败：${error?.resultMessage}")
                                AnalysisBusiness.reportBBAppState("地区域名", "state", "失败")
                                domainDisposable = null
                                callDomainError(error?.resultMessage)
                            }

                            override fun onSubscribe(disposable: Disposable) {
                                domainDisposable = disposable
                            }

                            override fun onAfter() {}
                        })
                }
            }
        }
    }


    /**
     * Answers every queued callback with the same suffix, then empties the queue so a later result
     * does not reach these callbacks again.
     */
    private fun callDomainNext(domainSuffix: String) {
        LogManager.log("callDomainNext，处理域名成功")
        for (callback in domainCallbacks) {
            callback?.onSuccess(domainSuffix)
        }
        domainCallbacks.clear()
        // Clearing the account handle here releases the single-request guard in
        // requestAccountAreaDataDomain.
        accountDomainDisposable = null
    }

    /**
     * Works like callDomainNext but for failures. The message may be null.
     */
    private fun callDomainError(message: String?) {
        LogManager.log("callDomainError，处理域名失败")
        for (callback in domainCallbacks) {
            callback?.onFail(message)
        }
        domainCallbacks.clear()
        accountDomainDisposable = null
    }


    const val DOMAIN_SUFFIX_KEY = "ACCOUNT_OVERSEA_DOMAIN_SUFFIX"

    private fun putDomainSuffix(domainSuffix: String?) {
        // Stored through SpUtil under DOMAIN_SUFFIX_KEY. getDomainSuffix reads it back with null
        // as the default.
        SpUtil.putString(DOMAIN_SUFFIX_KEY, domainSuffix)
    }

    fun getDomainSuffix(): String? {
        return SpUtil.getString(DOMAIN_SUFFIX_KEY, null)
    }

    /**
     * Inserts "-suffix" at the end of the first dot-separated part, so "a.b.c" with suffix "eu"
     * becomes "a-eu.b.c". The input comes back unchanged under forced debug, for an empty domain,
     * for a null, empty or "cn" suffix, and when the first part already ends with "-eu". That last
     * case makes repeated calls harmless.
     */
    fun handleDomainSuffix(domain: String, domainSuffix: String?): String {
        if (BBHelper.isForceDebug()) {
            return domain
        }
        //域名前缀为空，或者域名为国内返回domain
        if (domainSuffix.isNullOrEmpty() || TextUtils.isEmpty(domain) || "cn" == domainSuffix) {
            return domain
        }
        // Kotlin's split takes "." literally, not as a regex. A domain without dots gives one
        // part, so "host" with "eu" becomes "host-eu".
        val split = domain.split(".").toTypedArray()
        // 如果域名的第一部分已经带了-xx的后缀，则不需要再拼接
        if (split[0].endsWith("-$domainSuffix")) {
            return domain
        }
        split[0] = "${split[0]}-$domainSuffix"
        val stringBuilder = StringBuilder()
        // Rejoins the parts with a dot between each pair, restoring the original separators.
        for (i in split.indices) {
            stringBuilder.append(split[i])
            if (i != split.size - 1) {
                stringBuilder.append(".")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Runs the first time the object is accessed, so the base hosts are set and pushed to
     * AccountManager2 before any other member is used. Any stored suffix is applied right away.
     */
    init {
        setAccountDomain(AccountDomain(
            "https://udb.Development.platform.vendor.example/",
            "https://udb.vendor.example/"
        ))
        setPayDomain(
            AccountDomain(
                "https://payapi.development.platform.vendor.example",
                "https://payapi.vendor.example"
            )
        )
    }

    /**
     * 设置账号中心域名，有域名前缀时拼接前缀
     */
    fun setAccountDomain(accountDomain: AccountDomain) {
        // The unsuffixed value is kept so setDomainSuffix can rebuild the hosts later.
        DomainManager.accountDomain = accountDomain

        //域名前缀是否为空
        val domainSuffix = getDomainSuffix()
        val host: String
        val releaseHost: String
        val manager: AccountManager2
        // Both branches set the debug host. Only the suffixed branch passes the URLs through
        // handleDomainSuffix, which would also leave them unchanged for an empty suffix.
        if (!domainSuffix.isNullOrEmpty()) {
            host = handleDomainSuffix(accountDomain.debugUrl, domainSuffix)
            releaseHost = handleDomainSuffix(accountDomain.releaseUrl, domainSuffix)
            manager = AccountManager2.getInstance().setUdbDebugHost(host)
        } else {
            host = accountDomain.debugUrl
            releaseHost = accountDomain.releaseUrl
            manager = AccountManager2.getInstance().setUdbDebugHost(host)
        }
        // The setter returns the AccountManager2 instance, so the release host is set on the same
        // object.
        manager.setUdbReleaseHost(releaseHost)
    }

    /**
     * 重置域名前缀
     * @return 如果返回true，则表示重置成功，前缀未变化时返回false
     */
    fun setDomainSuffix(domainSuffix: String?): Boolean {
        // TextUtils.equals treats null and null as equal, but null and an empty string as
        // different, so that change still triggers a rewrite.
        val oldDomainSuffix = getDomainSuffix()
        LogManager.log("重置域名前缀,当前的前缀是:${oldDomainSuffix},新的前缀是：${domainSuffix}")
        //域名前缀没变，不处理
        if (TextUtils.equals(oldDomainSuffix, domainSuffix)) {
            return false
        }

        // Saved before the hosts are rewritten. A null suffix is written as-is, and the hosts
        // below go back to their base values.
        putDomainSuffix(domainSuffix)

        //重设账号中心
        LogManager.log("重置账号中心域名前缀")
        // Hosts are built from the stored base domains, not from the current AccountManager2
        // hosts, so switching from one suffix to another does not stack suffixes.
        val oldAccountHost = accountDomain.debugUrl
        val newAccountHost = handleDomainSuffix(oldAccountHost, domainSuffix)
        val releaseHost = accountDomain.releaseUrl
        val domainSuffixReleaseHost = handleDomainSuffix(releaseHost, domainSuffix)
        AccountManager2.getInstance()
            .setUdbDebugHost(newAccountHost)
            .setUdbReleaseHost(domainSuffixReleaseHost)

        //重设支付中心
        LogManager.log("重置支付中心域名前缀")
        val oldPayHost = payDomain.debugUrl
        val newPayHost = handleDomainSuffix(oldPayHost, domainSuffix)
        val payReleaseHost = payDomain.releaseUrl
        val domainSuffixPayReleaseHost = handleDomainSuffix(payReleaseHost, domainSuffix)
        AccountManager2.getInstance()
            .setPayDebugHost(newPayHost)
            .setPayReleaseHost(domainSuffixPayReleaseHost)
        return true
    }


    /**
     * 设置支付中心域名，有域名前缀时拼接前缀
     */
    fun setPayDomain(payDomain: AccountDomain) {
        // Same flow as setAccountDomain, applied to the payment hosts.
        DomainManager.payDomain = payDomain
        val domainSuffix = getDomainSuffix()
        val host: String
        val releaseHost: String
        val manager: AccountManager2
        if (!domainSuffix.isNullOrEmpty()) {
            host = handleDomainSuffix(payDomain.debugUrl, domainSuffix)
            releaseHost = handleDomainSuffix(payDomain.releaseUrl, domainSuffix)
            manager = AccountManager2.getInstance().setPayDebugHost(host)
        } else {
            host = payDomain.debugUrl
            releaseHost = payDomain.releaseUrl
            manager = AccountManager2.getInstance().setPayDebugHost(host)
        }
        manager.setPayReleaseHost(releaseHost)
    }


    interface IService {
        @Headers("dynamic-header:com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
        @GET
        fun requestAccountAreaDataDomain(
            @Url url: String,
            @Query("Domain") domain: String,
            @Query("AccountType") accountType: Int,
            @Query("AccountValue") accountValue: String
        ): Observable<DefaultApiResponse<DomainBean>>


        @Headers("dynamic-header:com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
        @GET
        fun requestCommonAreaDataDomain(@Url url: String): Observable<DefaultApiResponse<DomainBean>>
    }
}
