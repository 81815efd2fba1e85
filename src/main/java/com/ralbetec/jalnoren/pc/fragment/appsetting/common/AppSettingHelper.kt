package com.ralbetec.jalnoren.pc.fragment.appsetting.common

import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.CustomTypeConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.NormalTypeConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.NormalTypeConfigCallback

object AppSettingHelper {

    private var config: AppSettingConfig? = null

    private var initCallback: AppSettingInitCallback? = null

    /**
     * Calling again replaces both values. Until then every getter below returns its fallback and
     * every setter does nothing.
     */
    fun init(config: AppSettingConfig, initCallback: AppSettingInitCallback) {
        this.config = config
        this.initCallback = initCallback
    }

    fun getConfig() = config

    object Common {
        fun openDownloadManager() {
            initCallback?.openDownloadManger()
        }

        fun showChildAgreementView() {
            initCallback?.showChildAgreementView()
        }

        fun showShareInfoProtocolView() {
            initCallback?.showShareInfoProtocolView()
        }

        fun showPersonInfoDownloadView() {
            initCallback?.showPersonInfoDownloadView()
        }

        fun showUserInfoProtocolView() {
            initCallback?.showUserInfoProtocolView()
        }

        fun setSfxSelect(select: Boolean) {
            initCallback?.sfxSelect = select
        }

        fun getSfxSelect(): Boolean {
            // With no callback, sound effects and background music count as on.
            return initCallback?.sfxSelect ?: true
        }

        fun setBgmSelect(select: Boolean) {
            initCallback?.bgmSelect = select
        }

        fun getBgmSelect(): Boolean {
            return initCallback?.bgmSelect ?: true
        }

        fun getMovieCaseNumber(): String? {
            return initCallback?.movieCaseNumber
        }

        fun setMediaPersonalizedState(state: Boolean) {
            initCallback?.mediaPersonalizedState = state
        }

        /**
         * Null means no callback is registered, not that the feature is off.
         */
        fun getMediaPersonalizedState(): Boolean? {
            return initCallback?.mediaPersonalizedState
        }

        fun setAdPersonalizedState(state: Boolean) {
            initCallback?.adPersonalizedState = state
        }

        fun getAdPersonalizedState(): Boolean? {
            return initCallback?.adPersonalizedState
        }

    }

    object Normal {
        private fun findNormalCallback(): NormalTypeConfigCallback? {
            // The is-check also rejects null. Normal and Custom are exclusive, since typeConfig is
            // only one of the two types.
            if (config != null && config?.typeConfig != null && config?.typeConfig is NormalTypeConfig) {
                return (config!!.typeConfig as NormalTypeConfig).normalTypeConfigCallback
            }
            return null
        }

        fun modifyPassword() {
            findNormalCallback()?.modifyPassword()
        }

        fun setVerifyType(type: Int, success: (Boolean) -> Unit) {
            findNormalCallback()?.setVerifyType(type, success)
        }

        fun getVerifyType(): Int? {
            return findNormalCallback()?.verifyType
        }

        /**
         * Returns "undefined" when there is no callback or the config is not the normal type.
         */
        fun getVerifyStrategyType(): String {
            return findNormalCallback()?.verifyStrategyType ?: "undefined"
        }

        fun setVerifyStrategyType(type: String) {
            findNormalCallback()?.verifyStrategyType = type
        }
    }

    object Custom {
        private fun findCustomConfig(): CustomTypeConfig? {
            if (config != null && config?.typeConfig != null && config?.typeConfig is CustomTypeConfig) {
                return config!!.typeConfig as CustomTypeConfig
            }
            return null
        }

        /**
         * True only when the config is the custom type.
         */
        fun isEnable(): Boolean {
            return findCustomConfig() != null
        }

        fun getTag(): String? {
            return findCustomConfig()?.tag
        }

        /**
         * Falls back to the built-in menu name and icon when custom config is absent.
         */
        fun getMenuNameResId(): Int {
            return findCustomConfig()?.menuNameResId ?: R.string.rb_setting
        }

        fun getMenuIconResId(): Int {
            return findCustomConfig()?.menuIconResId ?: R.drawable.pc_iv_rb_setting
        }

    }

}
