/*
 * Builds the custom widget list for the app settings page. show configures the settings unit with
 * a menu name and icon and a fresh AppSettingCallback. refreshWidgets then empties
 * CustomViewManager and re-adds the widgets in a fixed order: eye care, privacy settings, remove
 * ads, delete account and the about-us group. The middle three appear only when their condition
 * holds, so calling show again rebuilds the list from the current state. Click handlers open
 * agreement pages, the consent form, account deletion or a subscription flow against the app's
 * current activity.
 */
package com.jalnoren.plugin.appsetting

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.managers.PageNavigator
import com.jalnoren.plugins.helper.AccountHelper
import com.jalnoren.plugins.pao.PaoSubscriptionManager
import com.jalnoren.plugins.pao.UmpPao
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.CustomViewManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.ClickUtils
import java.util.Locale

/**
 * 设置页菜单
 * @describe AppSetting按钮显示
 */
object AppSettingMenu {
    /**
     * Written by AppSettingCallback through setShareInfoEnabled; starts true.
     */
    private var shareInfoEnabled = true;

    /**
     * 添加眼睛保护Widget
     */
    private fun addEyeCareWidget() {
        val eyeWidget = EyeCareWidget(R.drawable.pc_icon_eye_protect, R.string.pc_eye_saver)
        CustomViewManager.addWidget(eyeWidget)
    }

    /**
     * 添加隐私设置Widget
     */
    private fun addPrivacySettingsWidget() {
        // Skipped entirely when UmpPao reports the privacy settings button as disabled.
        if (!UmpPao.isPrivacySettingsButtonEnabled()) {
            return
        }
        val resetWidget = PrivacySettingsWidget(
            R.drawable.pc_setting_icon_revert,
            R.string.pc_overseas_setting_consent_revocation,
            View.OnClickListener { v: View -> this.onPrivacyOptionsClick(v) }
        )
        // forVip is set to false here, whereas the remove-ads widget sets it to true.
        resetWidget.forVip = false
        CustomViewManager.addWidget(resetWidget)
    }

    /**
     * 添加删除账户Widget
     */
    private fun addDeleteAccountWidget() {
        // No delete-account row is added when the account module is not enabled.
        if (!AccountHelper.getImplementation().isModuleEnable()) {
            return
        }

        val deleteWidget = DeleteAccountWidget(
            R.drawable.pc_setting_icon_delete_account,
            R.string.pc_delete_account,
            View.OnClickListener { v: View -> this.onDeleteAccountClick(v) }
        )

        CustomViewManager.addWidget(deleteWidget)
    }

    /**
     * 添加关于我们的Widget
     */
    private fun addAboutUsWidget() {
        val groupWidget = AboutUsGroupWidget(
            R.drawable.pc_setting_icon_aboutus,
            R.string.about_us_txt_tab
        )
        CustomViewManager.addWidget(groupWidget)

        //隐私保护协议
        groupWidget.addWidget(
            ButtonWidget(
                -1,
                R.string.subs_privacy_protocol,
                -1,
                { view: View -> this.openPrivacyAgreement(view) })
        )

        //用户使用协议
        groupWidget.addWidget(
            ButtonWidget(
                -1,
                R.string.subs_usage_protocol,
                -1,
                { view: View -> this.openUserAgreement(view) })
        )

        // 添加APP版本信息小部件
        var appVersionText = App.getInstance().getString(R.string.pc_common_version)
        // Uppercasing with Locale.ROOT keeps the result independent of the device's case rules;
        // with version name 2.1.0 and language en, the text gains V2.1.0 EN after the resource
        // string.
        appVersionText += "V" + BBHelper.getVersionName() + " " + Locale.getDefault()
            .getLanguage().uppercase(
                Locale.ROOT
            )
        // No click listener is given for the version row.
        groupWidget.addWidget(ButtonWidget(-1, appVersionText, "", null))
    }

    /**
     * 刷新Widget列表
     */
    private fun refreshWidgets() {
        // Clearing first means each refresh starts from an empty list instead of adding to the
        // widgets from an earlier call.
        CustomViewManager.clear()
        addEyeCareWidget()
        addPrivacySettingsWidget()
        addRemoveAdsWidget()
        addDeleteAccountWidget()

        // 添加关于我们的Widget
        addAboutUsWidget()
    }

    /**
     * 隐私选项点击
     */
    private fun onPrivacyOptionsClick(v: View) {
        // Rapid repeat taps return before the analytics event, so neither the event nor the form
        // fires twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A5")
        UmpPao.showPrivacyOptionsForm()
    }

    /**
     * 删除账户点击
     */
    private fun onDeleteAccountClick(v: View) {
        // This first event pairs with the second one recorded when DeleteAccountWidget is exposed.
        AppSettingAnalytics.instance.recordFirstEvent()
        AccountHelper.getImplementation().openDeleteAccountView()
    }

    /**
     * 设置是否启用共享信息
     */
    @JvmStatic
    fun setShareInfoEnabled(enabled: Boolean) {
        shareInfoEnabled = enabled
    }

    /**
     * 去广告
     */
    private fun addRemoveAdsWidget() {

        // The remove-ads row is added only while a current subscription is non-null.
        if (null == PaoSubscriptionManager.getCurrentSubscribe()) {
            return
        }

        val removeAdsWidget: BaseWidget
        removeAdsWidget = ButtonWidget(
            R.drawable.pc_setting_icon_remove_ads,
            R.string.removeads_remove_ads,
            -1,
            View.OnClickListener { v: View ->
                openParentCenter(v)
            })
        removeAdsWidget.forVip = true
        CustomViewManager.addWidget(removeAdsWidget)

    }

    /**
     * 去广告点击，发起订阅
     */
    private fun openParentCenter(v: View) {
        // The clicked view is ignored; the subscription starts from the app's current activity
        // with a fixed source label pair and false as the last argument.
        val activity = App.getInstance().curAct
        // 订阅来源：家长中心-立即开通
        PaoSubscriptionManager.subscribe(
            activity,
            SubscribeSourceRouteBean(
                "家长中心",
                "家长中心-立即开通"
            ),
            false
        )
    }

    /**
     * 打开隐私保护协议
     */
    private fun openPrivacyAgreement(v: View) {
        PageNavigator.openPrivacyAgreement(App.getInstance().curAct)
    }

    /**
     * 打开用户使用协议
     */
    private fun openUserAgreement(v: View) {
        PageNavigator.openUserAgreement(App.getInstance().curAct)
    }

    /**
     * 初始化应用设置并刷新菜单
     */
    fun show() {
        val config: AppSettingConfig = AppSettingConfig.asCustomType()
            .setMenuNameResId(R.string.pc_overseas_app_setting_rb)
            .setMenuIconResId(R.drawable.pc_rb_setting)
            .build()
        // A new AppSettingCallback is made on each call, so its personalization flags reset to
        // false.
        AppSettingUnit.init(config, AppSettingCallback())
        refreshWidgets()
    }
}
