/*
 * Plugs the agreement feature into the app's module system and sets up the agreement SDK.
 * onApplicationCreate builds an AgreementConfig from the app's id, key and secret plus the screen
 * size, and initializes the AgreementSdk singleton. It then registers the privacy-policy and
 * user-agreement domains and turns authorization off in AgreementManager. The agreement page
 * methods forward to PageNavigator and return its result, and content parsing forwards to
 * AgreementSdk. The children-privacy and personal-information methods do nothing beyond reporting
 * an error through showErrorLog.
 */
package com.jalnoren.plugin.agreement

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.managers.PageNavigator
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.AgreementSdk
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain
import com.ralbetec.jalnoren.baseservice.plugins.agreement.IBusinessAgreement
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayout
import io.reactivex.Observer

/**
 * 隐私协议组件实现类
 */
class PluginAgreement(context: Context?) : AppModule<IBusinessAgreement?>(context), IBusinessAgreement {
    /** 隐私协议域名配置 */
    private val privacyPolicyDomain: BBDomain = BBDomain.Builder()
        .setTitle("海外隐私政策")
        .setDebugDomain("https://agreement.docs.example/OssFileCache/resources/agreement_template/PA202201140001.html")
        .setReleaseDomain("https://agreement.docs.example/OssFileCache/resources/agreement_template/PA202201140004.html")
        .build()

    /** 用户协议域名配置 */
    private val userAgreementDomain: BBDomain = BBDomain.Builder()
        .setTitle("海外用户协议")
        .setDebugDomain("https://agreement.docs.example/OssFileCache/resources/agreement_template/PA202201140002.html")
        .setReleaseDomain("https://agreement.docs.example/OssFileCache/resources/agreement_template/PA202201140005.html")
        .build()

    override fun desc(): String {
        return "隐私协议组件-谷歌海外"
    }

    override fun getModuleName(): String {
        return "BB_BUSINESS_Agreement"
    }

    override fun isModuleExist(): Boolean {
        // Delegates to the implementation declared in IBusinessAgreement, named explicitly with
        // the super<IBusinessAgreement> qualifier; isModuleEnable below does the same.
        return super<IBusinessAgreement>.isModuleExist()
    }

    override fun isModuleEnable(): Boolean {
        return super<IBusinessAgreement>.isModuleEnable()
    }

    /**
     * The module serves as its own implementation, so lookups for the impl return this same
     * instance.
     */
    override fun getModuleImpl(): IBusinessAgreement = this

    override fun onApplicationCreate() {
        super.onApplicationCreate()
        val appInfo = AgreementConfig.AppInfo(
            App.getAppInfo().appId,
            App.getAppInfo().appKey,
            App.getAppInfo().appSecret
        )
        val screenInfo = AgreementConfig.ScreenInfo(
            AutoLayout.getScreenWidth(),
            AutoLayout.getScreenHeight()
        )
        // The trailing lambda given to AgreementConfig returns true on every call.
        val config = AgreementConfig(appInfo, screenInfo) { true }
        // Initialization runs on each application create, before the two domain setters below.
        AgreementSdk.getInstance().init(config)

        AgreementSdk.setPrivacyPolicyDomain(privacyPolicyDomain)
        AgreementSdk.setUserAgreementDomain(userAgreementDomain)
        // Authorization is switched off on AgreementManager each time the application starts with
        // this module.
        AgreementManager.get().enableAuthorize(false)
    }

    /*****************************************************************************************************************
     * override
     *****************************************************************************************************************/
    override fun toPrivacyAgreementH(activity: Activity): Boolean {
        // Each of the four page methods returns PageNavigator's result unchanged; the
        // user-agreement pair also accepts a null activity and passes it on.
        return PageNavigator.openPrivacyAgreementH(activity)
    }

    override fun toPrivacyAgreementV(activity: Activity): Boolean {
        return PageNavigator.openPrivacyAgreementV(activity)
    }

    override fun toUserAgreementH(activity: Activity?): Boolean {
        return PageNavigator.openUserAgreementH(activity)
    }

    override fun toUserAgreementV(activity: Activity?): Boolean {
        return PageNavigator.openUserAgreementV(activity)
    }

    override fun showChildrenPrivacy(activity: Activity): Boolean {
        // Unsupported here: after logging, false tells the caller that nothing was shown.
        showErrorLog("showChildrenPrivacy")
        return false
    }

    override fun showPersonalInformationDownloadWebView() {
        // Like the two methods below, this only reports the error and opens nothing.
        showErrorLog("showPersonalInformationDownloadWebView")
    }

    override fun showPersonalInformationSharingListWebView() {
        showErrorLog("showPersonalInformationSharingListWebView")
    }

    override fun showThirdPartyInformationSharingListWebView() {
        showErrorLog("showThirdPartyInformationSharingListWebView")
    }

    override fun parsingAgreementContent(builder: AgreementManager.Builder, observer: Observer<String>) {
        // The parsed content is delivered through the observer rather than returned.
        AgreementSdk.parseAgreementContent(builder, observer)
    }
    /*****************************************************************************************************************
     * end
     *****************************************************************************************************************/

    private fun showErrorLog(name: String) {
        val errorStr = "$name:谷歌包没有对应业务，请确认！！！"
        // The toast appears only in debug or forced mode, while the error log line is written in
        // every case, tagged with the module name.
        if (BBHelper.isDebugOrForced()) {
            ToastUtil.showToastShort(errorStr)
        }
        LogUtil.e("BB_BUSINESS_Agreement", errorStr)
    }
}
