package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.NormalRestConfigLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.NormalRestConfigV1Layout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.NormalRestConfigVLayout

/**
 * 休息配置 - 普通休息
 */
open class NormalRestConfigWidget : BaseWidget() {

    /**
     * 休息间隔
     */
    open fun onRestTimeChange(time: String) {
    }

    /**
     * 使用时长限制
     */
    open fun onUseTimeChange(time: String) {
    }

    /**
     * 是否 v1 版本
     */
    var isV1: Boolean = false

    /**
     * isV1 still holds its initial false when this runs, because no caller can assign it before
     * construction ends, so in horizontal mode hideDes is always set.
     */
    init {
        if (ParentCenterConfigManager.isHorizontal()) {
            if (!isV1) {
                isHideDes = true
            }
        }
    }

    /**
     * isV1 only matters in horizontal mode; vertical mode always uses the same layout.
     */
    override fun getCustomView(context: Context): View {
        return if (ParentCenterConfigManager.isHorizontal()) {
            if (isV1) {
                NormalRestConfigV1Layout(context, this)
            } else {
                NormalRestConfigLayout(context, this)
            }
        } else {
            NormalRestConfigVLayout(context, this)
        }
    }
}
