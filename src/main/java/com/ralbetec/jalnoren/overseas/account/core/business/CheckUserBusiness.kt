/*
 * Refreshes the logged-in user's data from the server through two paths. loginAuto first checks
 * that the user is logged in, that 30 seconds have passed since the last sync (unless isOptimize
 * is set) and that the network is active. It then runs synAccountData, which calls
 * LoginPersonalCenterPresenter.deleteAccount. On a "RedirectDomain" error, synAccountData switches
 * the domain suffix and retries once. loginRefresh calls AccountApiPresenter.loginRefresh, saves
 * any returned user and then routes through LoginResultManger.onLoginStateChange. The caller's
 * callback runs inside the lambda passed there. Two further methods read and write a stored update
 * time.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import android.text.TextUtils
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.NetworkObserver
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.DomainManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger
import com.ralbetec.jalnoren.overseas.account.core.net.AccountApiPresenter
import com.ralbetec.jalnoren.overseas.account.core.utils.SpUtil
import com.ralbetec.jalnoren.utils.NetUtil
import kotlin.math.abs

object CheckUserBusiness {
    /**
     * Time in milliseconds at which loginAuto last started a sync. It lives only in memory and
     * starts at 0, so the first call after launch is never throttled.
     */
    private var lastSyncTime: Long = 0


    /**
     * The isOptimize flag allows a single redirect retry; the retry passes false, so a second
     * redirect reports failure.
     */
    internal fun synAccountData(callback: RequestCallback<Any>?, isOptimize: Boolean) {
        LogManager.log("synAccountData")
        AnalysisBusiness.reportBBAppState("自动登录", "state", "开始")
        LoginPersonalCenterPresenter(null).deleteAccount(object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                callback?.onSuccess(userBean)
                AnalysisBusiness.reportBBAppState("自动登录", "state", "成功")
            }

            override fun fullErrorInfo(error: ErrorBean) {
                super.fullErrorInfo(error)
                AnalysisBusiness.reportBBAppState("自动登录", "state", "失败")
                if (TextUtils.equals(error.code, "RedirectDomain") && isOptimize) {
                    // Retry once against the redirected domain
                    runCatching {
                        // The error body is parsed as a UserBean only to read its domain; a parse
                        // exception or an empty domain falls through to onFail.
                        val kotlinJson = JsonUtil.fromJson(error.body, UserBean::class.java)
                        val domain = kotlinJson?.domain
                        if (!domain.isNullOrEmpty()) {
                            DomainManager.setDomainSuffix(domain)
                            synAccountData(callback, false)
                            // Because runCatching is inline, this return leaves fullErrorInfo, so
                            // the caller's onFail is skipped while the retry runs.
                            return
                        }
                    }.onFailure { it.printStackTrace() }
                }
                callback?.onFail(error.message)
            }
        })
    }

    /**
     * Returns a lambda that delays the failure report until LoginResultManger invokes it after the
     * state change.
     */
    private fun loginRefreshErrorCallback(callback: RequestCallback<Any>?, errorData: String?): () -> Unit = {
        callback?.onFail(errorData)
    }

    /**
     * Reads the user info at call time, after the state change; if it is null, the caller gets
     * onFail(null).
     */
    private fun loginRefreshDataCallback(callback: RequestCallback<Any>?): () -> Unit = {
        AccountManager.getData().userInfo?.let { callback?.onSuccess(it) } ?: callback?.onFail(null)
    }

    fun getUserUpdateTime(): Long {
        return SpUtil.getLong("BB_ACCOUNT_UPDATE_TIME", 0L)
    }

    fun loginAuto(callback: RequestCallback<Any>?, isOptimize: Boolean) {
        if (!AccountManager.getData().isLogin) {
            callback?.onFail(null)
        } else if (!isOptimize && abs(System.currentTimeMillis() - lastSyncTime) < 30 * 1000) {
            callback?.onFail(null)
        } else if (!NetUtil.isNetActive()) {
            callback?.onFail(null)
        } else {
            // The timestamp is set before the request, so failed attempts also start the 30-second
            // window.
            lastSyncTime = System.currentTimeMillis()
            // A redirect retry is always allowed here, whatever isOptimize was passed in.
            synAccountData(callback, true)
        }
    }


    fun loginRefresh(callback: RequestCallback<Any>? = null) {
        LogManager.log("loginRefresh start")
        if (!AccountManager.getData().isLogin) {
            LogManager.log("loginRefresh 未登录")
            callback?.onFail(null)
        } else {
            if (NetUtil.isNetActive()) {
                LogManager.log("loginRefresh 开始同步")
                AccountApiPresenter.loginRefresh(object :
                    NetworkObserver<UserBean>() {
                    override fun onError(error: ErrorBean?) {
                        // Prefers the error message and falls back to the body; both may be null,
                        // which gives a null failure text.
                        val errorData = if (error?.message.isNullOrEmpty()) {
                            error?.body
                        } else {
                            error?.message
                        }
                        LogManager.log("loginRefresh 同步失败" + errorData)
                        // Errors still pass through onLoginStateChange before the caller is told.
                        LoginResultManger.onLoginStateChange(
                            updateReceipts = false,
                            false,
                            loginRefreshErrorCallback(callback, errorData)
                        )
                    }

                    override fun onData(model: DefaultApiResponse<UserBean>?) {
                        LogManager.log("loginRefresh 同步成功")
                        // A null model or null data skips the save but still triggers the state
                        // change. The callback result then depends on whatever user info
                        // AccountManager already holds.
                        model?.data?.let { user ->
                            AccountManager2.getInstance().saveUserBean(user)
                        }
                        LoginResultManger.onLoginStateChange(
                            updateReceipts = false,
                            false,
                            loginRefreshDataCallback(
                                callback
                            )
                        )
                    }

                    override fun onAfter() {
                    }

                })
            } else {
                callback?.onFail(null)
            }
        }
    }

    /**
     * The stored time is returned by getUserUpdateTime; the default is 0 when it was never
     * written.
     */
    fun updateUserLoginTime(time: Long) {
        SpUtil.putLong("BB_ACCOUNT_UPDATE_TIME", time)
    }
}
