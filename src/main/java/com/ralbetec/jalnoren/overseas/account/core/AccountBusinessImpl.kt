/*
 * Carries out the account hooks of BaseAccountBusiness, mostly by handing each call to domain,
 * purchase, user-check and request helpers. init() registers this object with AccountManager. At
 * launch, checkLocalData reports whether the user is logged in. If so, it either expires stale
 * local data when offline or runs auto-login when online. thirdLoginAuto wraps a silent
 * third-party login in a CancellationSignal and a 15-second timer, and whichever outcome arrives
 * first is forwarded to the caller.
 */
package com.ralbetec.jalnoren.overseas.account.core

import android.content.Context
import android.os.CancellationSignal
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.base.BaseAccountBusiness
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.CheckUserBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback
import com.ralbetec.jalnoren.overseas.account.core.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.core.manager.DomainManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import java.util.concurrent.TimeUnit

object AccountBusinessImpl : BaseAccountBusiness() {

    /**
     * Must run before AccountManager.getAccountBusiness() is used, because checkLoginData reaches
     * auto-login through that lookup.
     */
    fun init() {
        AccountManager.setAccountBusiness(this)
    }

    /**
     * Only reached from checkLocalData when AccountManager reports a logged-in user.
     */
    private fun checkLoginData() {
        LogManager.log("启动App中，检测本地已登录数据")
        if (!NetUtil.isNetActive()) {
            LogManager.log("无网络，校验本地登录的更新时间")
            val userUpdateTime = CheckUserBusiness.getUserUpdateTime()
            val currentTimeMillis = System.currentTimeMillis()
            // toDays truncates the difference: an update 30.5 days ago gives 30 and clears the
            // data, while one 29.9 days ago gives 29 and keeps it.
            val differDay = TimeUnit.MILLISECONDS.toDays(currentTimeMillis - userUpdateTime)
            LogManager.log("校验本地登录的更新时间，$differDay")
            if (differDay >= 30) {
                clearUserData()
                return
            }
        } else {
            LogManager.log("有网络，进行自动登录")
            // Dispatched through AccountManager rather than called directly, so it runs on
            // whichever business init() or a later call registered.
            AccountManager.getAccountBusiness().loginAuto(object : RequestCallback<Any> {
                override fun onSuccess(data: Any) {
                    val user = AccountManager.getData().userInfo
                    // 自动登录返回的是编码创建的用户时，清除本地用户数据
                    if (user is UserBean && user.isCodeCreate == 1) {
                        clearUserData()
                    }
                }

                // A failed auto-login leaves the local login data in place.
                override fun onFail(msg: String?) {}
            })
        }
    }

    override fun checkLocalData() {
        val logined = AccountManager.getData().isLogin
        if (logined) {
            AnalysisHelper.reportLaunchLoginStateEvent(true)
            checkLoginData()
        } else {
            AnalysisHelper.reportLaunchLoginStateEvent(false)
        }

    }

    /**
     * The user is set to null first, so listeners notified by onLoginStateChange see the
     * logged-out state.
     */
    override fun clearUserData() {

        AccountManager2.getInstance().saveUserBean(null)
        LoginResultManger.onLoginStateChange()
    }

    /**
     * Asynchronous variant: the domain comes back through the callback. The overload below returns
     * the cached suffix at once.
     */
    override fun getDomain(callback: RequestCallback<String>) {
        DomainManager.requestAreaDataDomain(null, callback)
    }

    override fun getDomain(): String? {
        return DomainManager.getDomainSuffix()
    }

    /**
     * Rewrites the URL so it carries the current domain suffix.
     */
    override fun convertUrl(url: String): String {
        return DomainManager.handleDomainSuffix(url, DomainManager.getDomainSuffix())
    }

    override fun checkSyncGoogleOrder(
        context: Context?,
        receiptData: List<String>,
        callback: CheckSyncOrderCallback
    ) {
        PurchaseBusiness.checkOrder2(context, receiptData, callback)
    }

    override fun thirdLoginAuto(context: Context, callback: RequestCallback<Any>?) {
        val signal = CancellationSignal()
        // Cancelling the signal, whether by the timeout or elsewhere, reports onCancel to the
        // caller.
        signal.setOnCancelListener {
            callback?.onCancel()
        }
        // 超时后取消静默登录
        val taskRun = Runnable {
            signal.cancel()
        }

        AccountBusiness.thirdAccountBusiness.silentLogin(
            context,
            signal,
            object : ThirdLoginCallback() {
                // The cancel, error and authorize paths each stop the pending timeout before
                // reporting, so the timer does not fire after a result.
                override fun cancel() {
                    super.cancel()
                    HandlerUtil.cancel(taskRun)
                    callback?.onCancel()
                }


                public override fun fullErrorInfo(error: ErrorBean) {
                    super.fullErrorInfo(error)
                    HandlerUtil.cancel(taskRun)
                    callback?.onFail(error.message)
                }

                public override fun onAuthorize() {
                    super.onAuthorize()
                    HandlerUtil.cancel(taskRun)
                    callback?.onSuccess("")
                }
            })
        // Armed after the silent login starts. If none of the three callbacks arrives within 15000
        // ms, taskRun cancels the signal and the caller gets onCancel.
        HandlerUtil.postTaskDelay(taskRun, 15000L)
    }

    override fun setUserHead(headerMap: MutableMap<String, String>) {
        AccountBusiness.setUserHead(headerMap)
    }

    override fun loginAuto(callback: RequestCallback<Any>?, force: Boolean) {
        // The force flag is passed to CheckUserBusiness unchanged.
        CheckUserBusiness.loginAuto(callback, force)
    }

    override fun loginRefresh(callback: RequestCallback<Any>?) {
        CheckUserBusiness.loginRefresh(callback)
    }

    override fun logout(context: Context?, callback: ResultCallback<Boolean?>?) {
        // The logout result reaches the caller through LogoutCallback, which wraps the given
        // callback.
        AccountRequestBusiness.logout(
            context,
            object : LoginBusiness.LogoutCallback(callback) {
            })
    }
}
