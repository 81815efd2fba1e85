/*
 * Defines what a third-party login integration must supply: resource ids for a login tip and a
 * logo, plus silent and interactive login methods that report through a ThirdLoginCallback.
 * DEFAULT is used when no integration is set, so callers can call these methods without null
 * checks.
 */
package com.ralbetec.jalnoren.overseas.account.core.base

import android.content.Context
import android.os.CancellationSignal
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback

/**
 * 说明：第三方账号相关业务的基类
 */
abstract class BaseThirdAccountBusiness {
    companion object {
        /**
         * 表示未接入第三方账号登录业务时的默认值
         */
        val DEFAULT: BaseThirdAccountBusiness = object : BaseThirdAccountBusiness() {
            // -1 for both ids marks that no integration supplies a tip or logo.
            override val loginTipResId: Int
                get() = -1
            override val logoResId: Int
                get() = -1

            override fun silentLogin(
                context: Context,
                cancellationSignal: CancellationSignal,
                callback: ThirdLoginCallback
            ) {
                // Fails at once without using the context or the cancellation signal; login below
                // does the same, so both paths always end in the callback's fail.
                callback.fail(ErrorBean("逻辑异常","SDK未初始化"))
            }

            override fun login(
                context: Context,
                cancellationSignal: CancellationSignal,
                callback: ThirdLoginCallback
            ) {
                callback.fail(ErrorBean("逻辑异常","SDK未初始化"))
            }
        }
    }

    /**
     * 显示的登录提示
     */
    abstract val loginTipResId:Int

    /**
     * 显示的logo图资源
     */
    abstract val logoResId:Int

    /**
     * 静默登录
     */
    abstract fun silentLogin(context: Context,cancellationSignal: CancellationSignal,callback: ThirdLoginCallback)

    /**
     * 主动登录
     */
    abstract fun login(context: Context,cancellationSignal: CancellationSignal,callback: ThirdLoginCallback)

}
