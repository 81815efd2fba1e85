/*
 * Wraps the account requests (login, logout, register, password reset and code sending) as
 * callback-based calls. Each one first shows the callback's loading dialog. All except logout then
 * run DomainManager.requestAreaDataDomain keyed by the email. Only when that succeeds do they
 * build a presenter on the lifecycle owner from CommonHelper.getLifecycleOwner and start the
 * request. A failed domain lookup is reported to the same callback through fullErrorInfo, and in
 * that case no presenter is created.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import android.content.Context
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.LogoutPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.ModifyPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.RegisterPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.SmsCodePersonalCenterPresenter
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.ModifyCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.RegisterCallBack
import com.ralbetec.jalnoren.overseas.account.core.callback.SmsCodeCallback
import com.ralbetec.jalnoren.overseas.account.core.helper.CommonHelper
import com.ralbetec.jalnoren.overseas.account.core.helper.SendCodeHelper
import com.ralbetec.jalnoren.overseas.account.core.manager.DomainManager

/**
 * 说明：个人中心系列请求的封装
 */
object AccountRequestBusiness {

    /**
     * 登录
     * @param context Context?  可以传入Activity上下文，也可为空
     * @param email String
     * @param password String?
     * @param isEncrypt String?
     * @param callback LoginCallback
     */
    fun login(context: Context?, email:String,password:String?,isEncrypt:String?,callback:LoginCallback){
        callback.showLoadingDialog()
        // The presenter is built inside onSuccess, so the request runs only after the domain
        // lookup completes; the lifecycle owner is also resolved only then from the possibly null
        // context.
        DomainManager.requestAreaDataDomain(email, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                val lifecycleOwner = CommonHelper.getLifecycleOwner(context)
                LoginPersonalCenterPresenter(lifecycleOwner).verifySmsCode(email, password, isEncrypt, callback)
            }
            override fun onFail(errorMsg: String?) {
                // The one message fills both ErrorBean fields; a null errorMsg gives an ErrorBean
                // with both fields null.
                val errorBean = ErrorBean(errorMsg,errorMsg)
                callback.fullErrorInfo(errorBean)
            }

        })
    }

    /**
     * 登出
     * @param context Context?  可以传入Activity上下文，也可为空
     * @param callback LogoutCallback
     */
    fun logout(context:Context?,callback:LogoutCallback){
        // Unlike the other requests, logout skips the domain lookup and calls the presenter
        // straight away.
        callback.showLoadingDialog()
        val lifecycleOwner = CommonHelper.getLifecycleOwner(context)
        LogoutPersonalCenterPresenter(lifecycleOwner).getRealNameInfo(callback)
    }

    /**
     * 注册
     * @param context Context?  可以传入Activity上下文，也可为空
     * @param email String
     * @param password String
     * @param captcha String
     * @param callback RegisterCallBack
     */
    fun register(context: Context?,email:String,password:String,captcha:String,callback: RegisterCallBack) {
        // Register and resetPassword follow the same order as login: dialog, domain lookup, then
        // presenter, passing email, password and captcha through unchanged.
        callback.showLoadingDialog()
        DomainManager.requestAreaDataDomain(email, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                val lifecycleOwner = CommonHelper.getLifecycleOwner(context)
                RegisterPersonalCenterPresenter(lifecycleOwner).deleteSetting(
                    email, password, captcha, callback)
            }
            override fun onFail(errorMsg: String?) {
                // Failure handling matches login: the callback gets fullErrorInfo and no presenter
                // runs.
                val errorBean = ErrorBean(errorMsg,errorMsg)
                callback.fullErrorInfo(errorBean)
            }
        })
    }

    /**
     * 修改密码
     * @param context Context?  可以传入Activity上下文，也可为空
     * @param email String
     * @param password String
     * @param captcha String
     * @param callback ModifyCallback
     */
    fun resetPassword(context: Context?,email: String,password: String,captcha: String,callback:ModifyCallback) {
        callback.showLoadingDialog()
        DomainManager.requestAreaDataDomain(email, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                val lifecycleOwner = CommonHelper.getLifecycleOwner(context)
                ModifyPersonalCenterPresenter(lifecycleOwner)
                    .resetEmailPassword(email, password, captcha, callback)
            }
            override fun onFail(errorMsg: String?) {
                val errorBean = ErrorBean(errorMsg,errorMsg)
                callback.fullErrorInfo(errorBean)
            }
        })
    }

    /**
     * 获取验证码
     * @param context Context?  可以传入Activity上下文，也可为空
     * @param email String
     * @param mailType Int
     * @param callback SmsCodeCallback
     */
    fun sendCode(context: Context?, email:String,mailType:Int,callback: SmsCodeCallback) {
        // mailType is stored on the callback before anything else, so it is set even when the
        // domain lookup fails.
        callback.mailType = mailType
        callback.showLoadingDialog()
        DomainManager.requestAreaDataDomain(email, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                // The code count for this mailType is read when the lookup succeeds, not when
                // sendCode is called, and is passed to the presenter along with the email.
                val codeCount = SendCodeHelper.getCodeCount(mailType)
                val lifecycleOwner = CommonHelper.getLifecycleOwner(context)
                SmsCodePersonalCenterPresenter(lifecycleOwner).verifyLock(
                    email, mailType, codeCount, callback)
            }
            override fun onFail(errorMsg: String?) {
                val errorBean = ErrorBean(errorMsg,errorMsg)
                callback.fullErrorInfo(errorBean)
            }
        })
    }
}
