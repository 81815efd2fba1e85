package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.NightRestConfigLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.NightRestConfigVLayout

/**
 * 休息配置 - 指定时间休息
 */
abstract class NightRestConfigWidget : BaseWidget() {

    /**
     * 休息开关切换
     */
    abstract fun onRestSwitchChange(isChecked: Boolean)

    /**
     * 休息开始时间
     */
    open fun onSleepTimeChange(time: String) {
    }

    /**
     * 休息结束时间
     */
    open fun onWakeupTimeChange(time: String) {
    }

    /**
     * The layout is picked on every call from the current orientation, and both layouts take this
     * widget so they can report switch and time changes back to it.
     */
    override fun getCustomView(context: Context): BaseCustomLayout {
        return if (ParentCenterConfigManager.isHorizontal()) {
            NightRestConfigLayout(context, this)
        } else {
            NightRestConfigVLayout(context, this)
        }
    }
}
