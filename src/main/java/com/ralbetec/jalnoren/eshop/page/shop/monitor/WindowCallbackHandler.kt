package com.ralbetec.jalnoren.eshop.page.shop.monitor

import android.view.MotionEvent
import android.view.Window
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Passes every window callback on to the original one, and tells the touch monitor of each touch.
 */
class WindowCallbackHandler(private val callback: Window.Callback) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.name == "dispatchTouchEvent" && args?.firstOrNull() is MotionEvent) {
            TouchMonitor.monitorInstance.onTouch()
        }
        return try {
            if (args == null) method.invoke(callback) else method.invoke(callback, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
