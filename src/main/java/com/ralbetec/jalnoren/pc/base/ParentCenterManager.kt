/*
 * Gives the app one entry point to the parent-center module. Calls that need the module look it up
 * by name in AppModuleManager each time, and do nothing or return false when it is missing or is
 * not an IParentCenter. Red-point and exit requests go out as RxBus events, which need no lookup.
 */
package com.ralbetec.jalnoren.pc.base

import android.app.Activity
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.utils.RxBus

object ParentCenterManager {

    /**
     * ModuleName
     */
    const val SDK_PARENT_CENTER_BASE = "SDK_PARENT_CENTER_BASE"

    /**
     * 获取家长中心模块
     */
    private fun getParentCenterModule(): IParentCenter? {
        val module = AppModuleManager.get().getModule<Any>(SDK_PARENT_CENTER_BASE)
        // The type check also turns an absent module into null, so each caller needs only the
        // elvis return.
        return if (module is IParentCenter) {
            module
        } else {
            null
        }
    }

    /**
     * 当前的版本号
     */
    fun getVersion(): String {
        return "51601"
    }

    const val RX_BUS_CHANGE_RED_POINT_STATE = "PARENT_CENTER_CHANGE_RED_POINT_STATE"

    const val RX_BUS_PARENT_CENTER_EXIT = "PARENT_CENTER_EXIT"

    /**
     * 打开家长中心
     *
     * @param info 入口信息，为空时使用默认入口
     */
    fun showParentCenter(activity: Activity, info: EnterInfo? = null) {
        val parent = getParentCenterModule() ?: return
        val enterInfo = info ?: EnterInfo(1)
        parent.showParentCenter(activity, enterInfo)
    }

    /**
     * 改变家长中心的红点显示
     */
    fun changeRedPointState(pointId: Int, isVisible: Boolean) {
        // Subscribers to this tag get a Pair of the point id and its visibility.
        RxBus.get().post(RX_BUS_CHANGE_RED_POINT_STATE, Pair(pointId, isVisible))
    }

    /**
     * 退出家长中心
     */
    fun exitParentCenter() {
        RxBus.get().post(RX_BUS_PARENT_CENTER_EXIT, "")
    }

    /**
     * 是否支持家长中心
     */
    fun isSupport(): Boolean {
        val parent = getParentCenterModule() ?: return false
        return parent.isSupport()
    }

    /**
     * 是否在家长中心界面
     */
    fun isInParentCenter(): Boolean {
        val parent = getParentCenterModule() ?: return false
        return parent.isInParentCenter()
    }
}
