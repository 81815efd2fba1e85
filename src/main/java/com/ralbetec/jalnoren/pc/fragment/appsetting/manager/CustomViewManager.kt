/*
 * Holds a process-wide list of BaseWidget instances in insertion order; adding one widget twice
 * lists it twice.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.manager

import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget

object CustomViewManager {

    /**
     * 自定义视图列表
     */
    val widgets: ArrayList<BaseWidget> = ArrayList(4)

    /**
     * 添加自定义视图
     */
    fun addWidget(widget: BaseWidget) {
        widgets.add(widget)
    }

    /**
     * 清空自定义视图
     */
    fun clear() {
        widgets.clear()
    }
}
