/*
 * Handles the server reply to a back-end order check. On success it records which account the
 * purchased orders are bound to and, in the login flow, may switch the local user to that account
 * before reporting onBind. On failure it maps the error code to one CheckSyncOrderCallback method,
 * and for some codes it saves bind data for the receipts first. When allowRedirect is set, a
 * RedirectDomain error reads a new domain from the error message, switches DomainManager's suffix
 * and runs PurchaseBusiness.backInit again.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonObject
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.base.mvp.BaseResultObserver
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.BindAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.DomainManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger

class BackInitObserver(
    private val context: Context?,
    private val receiptDataList: List<PurchasedBean>,
    private val requestBody: JsonObject,
    private val dataKey: String,
    private val allowRedirect: Boolean,
    private val loginFlow: Boolean,
    private val callback: CheckSyncOrderCallback?,
) : BaseResultObserver<UserBean>() {
    /**
     * The error message is parsed as UserBean JSON to get the target domain. If there is no
     * domain, the original error goes to onError. A throw anywhere in here is only printed, so the
     * callback then hears nothing.
     */
    private fun redirectDomain(error: ErrorBean) {
        try {
            AnalysisBusiness.reportBBAppState("检测订单账号", "state", "重定向")
            val bean = JsonUtil.fromJson(error.message, UserBean::class.java)
            val domain = bean?.domain
            if (domain.isNullOrEmpty()) {
                callback?.onError(error)
                return
            }
            // This is read before setDomainSuffix below, so it keeps the suffix that was in use
            // before the redirect.
            val domainSuffix = DomainManager.getDomainSuffix()
            // Restores the previous domain suffix once the redirected request has finished
            val checkResult = {
                if (!loginFlow) {
                    DomainManager.setDomainSuffix(domainSuffix)
                }
            }
            // In the login flow the caller's callback is passed through as is, so the new suffix
            // stays. Otherwise each of the five outcomes first puts back the old suffix and then
            // forwards to the caller.
            val newCallback = if (loginFlow) {
                callback
            } else {
                object : CheckSyncOrderCallback {
                    override fun onBind() {
                        checkResult.invoke()
                        callback?.onBind()
                    }

                    override fun onNotBind() {
                        checkResult.invoke()
                        callback?.onNotBind()
                    }

                    override fun onLogin(msg: String?) {
                        checkResult.invoke()
                        callback?.onLogin(msg)
                    }

                    override fun onError(error: ErrorBean) {
                        checkResult.invoke()
                        callback?.onError(error)
                    }

                    override fun onApplyDelete(msg: String?) {
                        checkResult.invoke()
                        callback?.onApplyDelete(msg)
                    }
                }
            }
            DomainManager.setDomainSuffix(domain)
            // Redirect is passed as false, so a second RedirectDomain reply falls to the final
            // else in onError and reports onError instead of redirecting again.
            PurchaseBusiness.backInit(
                context,
                receiptDataList,
                requestBody,
                dataKey,
                false,
                loginFlow,
                newCallback
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onAfter() {
    }

    /**
     * Null data is reported as onError with a locally built ErrorBean, and no bind data is saved.
     */
    override fun onData(t: DefaultApiResponse<UserBean>?) {
        LogManager.log("检测当前google账号绑定到当前的账号")
        AnalysisBusiness.reportBBAppState("检测订单账号", "state", "成功")
        val data = t?.data
        if (data != null) {
            val bindAccountID = data.getAccountID()
            val accountID = AccountManager.getData().getAccountID()
            //更新到最新的账号上面
            if (dataKey.isEmpty()) {
                BindAccountBusiness.saveBindData(data.getAccountID(), receiptDataList)
            } else {
                BindAccountBusiness.saveBindData(data.getAccountID(), dataKey)
            }
            // The local user is replaced only in the login flow and only when nobody is logged in
            // or the order's account is the current one. onBind then waits until the login state
            // refresh completes. In every other case onBind fires at once and the local user is
            // unchanged.
            if (loginFlow && (!AccountManager.getData().isLogin || bindAccountID == accountID)) {
                //后台订单账号
                AccountManager2.getInstance().saveUserBean(data)
                LoginResultManger.onLoginStateChange(false, true) {
                     callback?.onBind()
                }
            } else {
                callback?.onBind()
            }
        } else {
            callback?.onError(ErrorBean("代码异常", "数据为空"))
        }
    }

    override fun onError(err: ErrorBean) {
        // The detail message is preferred, and the plain message is the fallback when it is null
        // or empty.
        val msg = (if (err.detailMessage.isNullOrEmpty()) err.message else err.detailMessage)
        //重定向
        if (err.code == "RedirectDomain" && allowRedirect) {
            redirectDomain(err)
        } else if (TextUtils.equals(err.code, "No_Account")) {
            //订单未绑定
            //全局解绑账号
            BindAccountBusiness.saveBindData(-1, receiptDataList)
            callback?.onNotBind()
        } else if (err.code == "ApplyDelete") {
            //掉单有账号处于注销中
            BindAccountBusiness.saveBindData(1, receiptDataList)
            callback?.onApplyDelete(msg)
        } else if (err.code == "Login") {
            callback?.onLogin(msg)
        } else {
            callback?.onError(err)
        }
        // This runs after every branch, including a redirect, which also reports its own state
        // inside redirectDomain.
        AnalysisBusiness.reportBBAppState("检测订单账号", "state", "失败")
    }
}
