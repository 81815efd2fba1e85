/*
 * Process-wide holder for the settings config and callback, which init stores and any later init
 * replaces. Common forwards actions and preference reads and writes to the callback. Normal and
 * Custom re-read config.typeConfig on every call and act only when it is their type. Before init,
 * or when a piece is missing, actions do nothing, setters are dropped, and getters fall back to
 * defaults.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.common

import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.CustomTypeConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.NormalTypeConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.NormalTypeConfigCallback

object AppSettingHelper {

    /**
     * Null until init runs, so every lookup below must allow for null.
     */
    private var config: AppSettingConfig? = null

    private var initCallback: AppSettingInitCallback? = null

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

        /**
         * Reads true when no callback is set, and a write is then lost.
         */
        var sfxSelect: Boolean
            get() = initCallback?.sfxSelect ?: true
            set(select) {
                initCallback?.sfxSelect = select
            }

        var bgmSelect: Boolean
            get() = initCallback?.bgmSelect ?: true
            set(select) {
                initCallback?.bgmSelect = select
            }

        val movieCaseNumber: String?
            get() = initCallback?.movieCaseNumber

        /**
         * Assigning null is ignored, so the callback is never told to clear the state.
         */
        var mediaPersonalizedState: Boolean?
            get() = initCallback?.mediaPersonalizedState
            set(state) {
                state?.let { initCallback?.setMediaPersonalizedState(it) }
            }

        var adPersonalizedState: Boolean?
            get() = initCallback?.adPersonalizedState
            set(state) {
                state?.let { initCallback?.setAdPersonalizedState(it) }
            }

    }

    object Normal {
        private fun findNormalCallback(): NormalTypeConfigCallback? {
            // The is-check already rules out null, so only a NormalTypeConfig passes.
            if (config != null && config?.typeConfig != null && config?.typeConfig is NormalTypeConfig) {
                return (config!!.typeConfig as NormalTypeConfig).normalTypeConfigCallback
            }
            return null
        }

        fun modifyPassword() {
            findNormalCallback()?.modifyPassword()
        }

        /**
         * With no normal callback, success is never called, so a caller waiting on it gets no
         * answer.
         */
        fun setVerifyType(type: Int, success: (Boolean) -> Unit) {
            findNormalCallback()?.setVerifyType(type, success)
        }

        val verifyType: Int?
            get() = findNormalCallback()?.verifyType

        /**
         * "undefined" when there is no callback or the config is not the normal type.
         */
        var verifyStrategyType: String
            get() = findNormalCallback()?.verifyStrategyType ?: "undefined"
            set(type) {
                findNormalCallback()?.verifyStrategyType = type
            }
    }

    object Custom {
        private fun findCustomConfig(): CustomTypeConfig? {
            // Re-read on each call, so a later init with another type config takes effect at once.
            if (config != null && config?.typeConfig != null && config?.typeConfig is CustomTypeConfig) {
                return config!!.typeConfig as CustomTypeConfig
            }
            return null
        }

        /**
         * True only while the current typeConfig is a CustomTypeConfig.
         */
        fun isEnable(): Boolean {
            return findCustomConfig() != null
        }

        val tag: String?
            get() = findCustomConfig()?.getTag()

        /**
         * Without a custom config, the module's own setting name and icon are used.
         */
        val menuNameResId: Int
            get() = findCustomConfig()?.getMenuNameResId() ?: R.string.rb_setting

        val menuIconResId: Int
            get() = findCustomConfig()?.getMenuIconResId() ?: R.drawable.pc_iv_rb_setting

    }

}
