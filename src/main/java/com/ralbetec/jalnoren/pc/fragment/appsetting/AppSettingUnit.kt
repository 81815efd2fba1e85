/*
 * Parent-center menu unit for the app-setting and eye-care pages, with static helpers that other
 * code calls. init() gives the config to AppSettingHelper before it constructs the unit, because
 * the unit's init block reads AppSettingHelper.getConfig() to add one tab per collected
 * TabFragmentInfo. The unit is then registered with ParentCenterConfigManager. The eye-care
 * helpers post their work through HandlerUtil and share two SpUtil keys: PC_EYECAREREST (on only
 * when "1") and PC_EYECAREMODEL (the model, default "1").
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import android.app.Activity
import android.content.Context
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.utils.SpUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.activity.PersonalizedRecommendationsActivity
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AppSettingHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.dialog.WithdrawPolicyDialog
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.EyeCareModelManager
import com.ralbetec.jalnoren.utils.HandlerUtil

class AppSettingUnit(tag: String) : BaseMenuUnit(tag) {

    override fun getMenuID(): Int {
        return 2
    }

    /**
     * When the Custom settings are enabled, the icon comes from them; otherwise the built-in
     * resource is used.
     */
    override fun getIconResID(): Int {
        AppSettingHelper.Custom.let {
            return if (it.isEnable()) {
                it.menuIconResId
            } else {
                R.drawable.pc_iv_rb_control
            }
        }
    }

    /**
     * Uses the same enable check as getIconResID, so the icon and the title always come from the
     * same source.
     */
    override fun getTitleResID(): Int {
        AppSettingHelper.Custom.let {
            return if (it.isEnable()) {
                it.menuNameResId
            } else {
                R.string.rb_eyerest
            }
        }
    }

    init {
        // A null anywhere in this chain leaves the unit with no tabs, for example when
        // AppSettingHelper holds no config yet.
        AppSettingHelper.getConfig()?.typeConfig?.tabFragmentInfos?.forEach {
            addTabInfo(it)
        }
    }

    companion object {

        /**
         * 初始化
         */
        fun init(
            config: AppSettingConfig,
            callback: AppSettingInitCallback
        ) {
            // Must run before the constructor below, because the unit's init block reads the
            // config stored here.
            AppSettingHelper.init(config, callback)
            // Uses the fixed fallback tag when Custom has no tag.
            val fragment = AppSettingUnit(AppSettingHelper.Custom.tag ?: "护眼休息")
            ParentCenterConfigManager.addFragment(fragment)
        }

        fun onPersonalizedRecommendationsPageExplore() {
            AnalysisManager.recordEvent("Z5DC4D5E1_1DCF_9F3A_2883_C25F8DD0C7B0")
        }

        fun showWithdrawPolicyDialog(activity: Activity) {
            WithdrawPolicyDialog(activity).show()
        }

        fun showPersonalizedRecommendationsPage(activity: Activity, from: String) {
            PersonalizedRecommendationsActivity.toActivity(activity, from)
        }

        fun showEyeCareModel(activity: Activity) {
            HandlerUtil.post {
                applyEyeCareModel(activity)
            }
        }

        fun showEyeCareModel(model: String, activity: Activity) {
            HandlerUtil.post {
                enableEyeCareModel(model, activity)
            }
        }

        fun hideEyeCareModel(activity: Activity) {
            HandlerUtil.post {
                hideEyeCareModelInternal(activity)
            }
        }

        fun hideEyeCareModelWithSwitch() {
            HandlerUtil.post {
                disableEyeCareModel()
            }
        }

        private fun applyEyeCareModel(activity: Activity) {
            // Only a stored "1" shows the overlay. A missing key reads as "0", and any value other
            // than "1" destroys the overlay for this activity.
            if (SpUtil.getString(Keychain.PC_EYECAREREST, "0") == "1") {
                EyeCareModelManager.show(
                    activity,
                    SpUtil.getString(
                        Keychain.PC_EYECAREMODEL,
                        "1"
                    )
                )
            } else {
                EyeCareModelManager.destroy(activity)
            }
        }

        private fun hideEyeCareModelInternal(activity: Activity) {
            EyeCareModelManager.hide(activity)
        }

        private fun enableEyeCareModel(model: String, activity: Activity) {
            SpUtil.putString(Keychain.PC_EYECAREREST, "1")

            // An empty model reuses the stored one (default "1"). A non-empty model is saved
            // first, so later applyEyeCareModel calls show the same model.
            val realModel = if (model.isEmpty()) {
                SpUtil.getString(
                    Keychain.PC_EYECAREMODEL,
                    "1"
                )
            } else {
                SpUtil.putString(Keychain.PC_EYECAREMODEL, model)
                model
            }
            EyeCareModelManager.show(activity, realModel)
        }

        private fun disableEyeCareModel() {
            // The off flag is written before destroying, so a later showEyeCareModel(activity)
            // destroys the overlay instead of showing it again.
            SpUtil.putString(Keychain.PC_EYECAREREST, "0")
            EyeCareModelManager.destroy()
        }
    }

    override fun onMainFinish(context: Context)  {
        super.onMainFinish(context)
        // Account data is submitted after the base finish handling has run.
        LoginManager.submitAccountData()
    }

    override fun onMainDestroy(context: Context) {
        // The protect-setting analysis is sent before super.onMainDestroy runs.
        AppSettingAnalysisManager.sendPCFlowProtectSetting()
        super.onMainDestroy(context)
    }
}
