/*
 * Answers the app settings unit's callbacks: it keeps the personalization flags in memory and
 * responds to the protocol and download requests with short toasts.
 */
package com.jalnoren.plugin.appsetting

import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 应用设置回调实现类
 * @describe AppSetting回调
 */
class AppSettingCallback : AppSettingInitCallback {

    private var adPersonalizedState: Boolean = false
    /**
     * Both flags start false and live only as long as this instance; AppSettingMenu.show makes a
     * new one each time.
     */
    private var mediaPersonalizedState: Boolean = false

    override fun getAdPersonalizedState(): Boolean? {
        return null
    }

    override fun setAdPersonalizedState(state: Boolean) {
        this.adPersonalizedState = state
    }

    override fun getMediaPersonalizedState(): Boolean {
        return mediaPersonalizedState
    }

    override fun setMediaPersonalizedState(state: Boolean) {
        this.mediaPersonalizedState = state
    }

    /**
     * The user-info view clears AppSettingMenu's share-info flag, while the share-info view below
     * sets it.
     */
    override fun showUserInfoProtocolView() {
        ToastUtil.showToastShort("showUserInfoProtocolView")
        AppSettingMenu.setShareInfoEnabled(false)
    }

    override fun showShareInfoProtocolView() {
        ToastUtil.showToastShort("showShareInfoProtocolView")
        AppSettingMenu.setShareInfoEnabled(true)
    }

    override fun showPersonInfoDownloadView() {

    }

    override fun openDownloadManger() {
        ToastUtil.showToastShort("openDownloadManger")
    }

    override fun showChildAgreementView() {
        ToastUtil.showToastShort("showChildAgreementView")
    }

}
