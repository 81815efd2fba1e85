/*
 * Holds the event IDs for settings-page analytics and forwards each event to
 * AnalysisManager.recordEvent with a label. The flow-protect setting uses a one-shot flag.
 * setClickPCFlowProtectSetting(true) arms it, and a later sendPCFlowProtectSetting records at most
 * one event and then disarms it. The two calls must come in that order for anything to be logged.
 * The flag lives in this singleton, so every caller in the process shares it.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.manager

import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AppSettingHelper

/**
 * 设置统计打点类
 */
object AppSettingAnalysisManager {

    /**
     * PC个性化推荐 - 进入页面
     */
    const val PERSONALIZED_RECOMMENDATION_ENTER_CLICK = "H2DB4617E_4A85_3F2B_4C61_BEE7C120DD34"

    /**
     * PC个性化推荐 - 个性化推荐 - 点击完成
     */
    private const val PERSONALIZED_RECOMMENDATION_PAGE_CLICK = "HBE6B2C25_76C7_4ED4_AD9C_269EEDF241A6"

    /**
     * 进入账号管理 - 点击
     */
    const val PC_USER_INFO_LIST_CLICK = "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A"

    /**
     * 进入账号管理 - 进入页面
     */
    const val PC_USER_INFO_LIST_EXPLORE = "H77BA55AA_1901_4756_AA38_8CB00271A188"

    /**
     * 进入权限管理 - 点击
     */
    const val PC_PERMISSION_MANAGE_ENTRY_CLICK = "PD4AD127D_E378_417D_97E0_75EE871480E2"

    /**
     * 进入权限管理 - 进入页面
     */
    const val PC_PERMISSION_MANAGE_ENTRY_EXPLORE = "F1833C238_49AA_47C8_A8F2_11ED07620E02"

    /**
     * 进入个性化推荐 - 进入页面
     */
    const val PERSONALIZED_RECOMMENDATION_ENTER_EXPLORE = "Z5DC4D5E1_1DCF_9F3A_2883_C25F8DD0C7B0"

    /**
     * PC个性化推荐 - 个性化推荐 - 进入页面
     */
    const val PERSONALIZED_RECOMMENDATION_PAGE_EXPLORE = "E66B9E914_E559_3AE3_F0EF_65C0CC15F548"

    /**
     * 数字案件
     */
    const val CASE_NUMBER_EVENT = "N5D74AAAE_3016_A2B3_24B9_B8E0323C3D50"

    // PC流量保护设置
    private const val PC_FLOW_PROTECT_EVENT = "dd7be4033ae3427488e7f0509a81fb73"
    /**
     * Starts false, is set through setClickPCFlowProtectSetting, and is cleared by each
     * sendPCFlowProtectSetting call that gets past its first check.
     */
    private var clickPCFlowProtectSetting = false

    /**
     * 记录用户是否点击过PC流量保护设置
     */
    fun isClickPCFlowProtectSetting(): Boolean {
        return clickPCFlowProtectSetting
    }

    /**
     * 记录验证开关状态的变化
     */
    fun recordVerifySwitchEvent(index: Int) {
        // All three cases log the same event ID and differ only in the label; an index outside
        // 0..2 records nothing.
        when (index) {
            0 -> {
                AnalysisManager.recordEvent(
                    "N28051E6D_1BC2_41C3_9737_94A9FC5E305E",
                    "图形验证"
                )
            }

            1 -> {
                AnalysisManager.recordEvent(
                    "N28051E6D_1BC2_41C3_9737_94A9FC5E305E",
                    "乘法验证"
                )
            }

            2 -> {
                AnalysisManager.recordEvent(
                    "N28051E6D_1BC2_41C3_9737_94A9FC5E305E",
                    "密码验证"
                )
            }
        }
    }

    /**
     * 发送PC流量保护设置事件
     */
    fun sendPCFlowProtectSetting() {
        // Nothing is sent unless the flag was armed since the last send.
        if (!clickPCFlowProtectSetting) return
        val verifyStrategyType = AppSettingHelper.Normal.verifyStrategyType
        // Only "need" and "no_need" produce an event; any other value is skipped, yet the flag
        // below is still cleared.
        if (verifyStrategyType == "need") {
            AnalysisManager.recordEvent(PC_FLOW_PROTECT_EVENT, "下载时需要验证")
        } else if (verifyStrategyType == "no_need") {
            AnalysisManager.recordEvent(PC_FLOW_PROTECT_EVENT, "流量下载时不需要验证")
        }
        clickPCFlowProtectSetting = false
    }

    fun sendPersonalizedRecommendationPageClickEvent(msg: String) {
        AnalysisManager.recordEvent(PERSONALIZED_RECOMMENDATION_PAGE_CLICK, msg)
    }

    fun setClickPCFlowProtectSetting(clickPCFlowProtectSetting: Boolean) {
        this.clickPCFlowProtectSetting = clickPCFlowProtectSetting
    }
}
