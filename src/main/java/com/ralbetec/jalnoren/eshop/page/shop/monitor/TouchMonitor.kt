/*
 * Watches for user inactivity. attachTo proxies a window's callback and calls onTouch, which
 * stamps the time, broadcasts TOUCH_ACTION and starts a one-second timer if none is stored. A tick
 * past the idle limit broadcasts TIMEOUT_ACTION and clears the timer, so the next onTouch starts a
 * fresh one. Broadcasts are skipped until attachContext supplies a context; release stops the
 * timer and drops the context.
 */
package com.ralbetec.jalnoren.eshop.page.shop.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Window
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 描述：用户操作的监测工具：
 *
 *
 * 1. 如果长时间未操作就触发某些操作
 * 2. 则需要进行操作时间的记录。
 */
class TouchMonitor {
    companion object {
        @JvmStatic
        val monitorInstance: TouchMonitor
            get() = InstanceHolder.MONITOR
        const val TOUCH_ACTION = "monitor_touch"

        const val TIMEOUT_ACTION = "monitor_timeout"

    }

    private var context: Context?=null
    private var disposable: Disposable? = null

    /**
     * Volatile because ticks read it on RxJava's computation thread while onTouch writes it on the
     * caller's thread.
     */
    @Volatile
    private var lastTouchTime = System.currentTimeMillis()

    object InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        val MONITOR: TouchMonitor = TouchMonitor()
    }

    fun release() {
        disposeSubscription()
        context = null
    }

    fun attachContext(context: Context) {
        this.context = context
    }

    /**
     * 提供给外界使用的方法。更新触摸Action
     */
    fun onTouch() {
        try {

            lastTouchTime = System.currentTimeMillis()
            context?.sendBroadcast(Intent(TOUCH_ACTION))
            // Checked and created under the same lock the tick uses to clear disposable, so
            // onTouch never replaces a stored timer.
            synchronized(this) {
                if (disposable == null) {
                    disposable = createDisposable()
                }
            }
            EshopLogUtil.e("update")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Synchronized
    fun disposeSubscription() {
        if (disposable != null) {
            if (!disposable!!.isDisposed()) {
                disposable!!.dispose();
            }
            disposable = null;
        }
    }

    fun createDisposable(): Disposable {
        return Observable.interval(1, TimeUnit.SECONDS)
            .subscribe {
                synchronized(this@TouchMonitor) {
                // Integer seconds: after a touch at 0 ms, the tick near 2000 ms gives 2 and waits,
                // and the one near 3000 ms gives 3 and times out.
                if ((System.currentTimeMillis() - lastTouchTime) / 1000 > 2) {
                    context?.sendBroadcast(Intent(TIMEOUT_ACTION))
                    EshopLogUtil.e("sendBroadcast")
                    if (disposable != null) {
                        if (!disposable!!.isDisposed()) {
                            disposable!!.dispose();
                        }
                        disposable = null;
                    }
                }
                }
            }
    }

    fun attachTo(window: Window) {
        EshopLogUtil.e("inject")
        val windowCallback = window.callback
        val handler = WindowCallbackHandler(windowCallback)
        val proxyInstance =
                Proxy.newProxyInstance(
                        Window.Callback::class.java.classLoader,
                        arrayOf<Class<*>>(Window.Callback::class.java),
                        handler
                )
        window.callback = proxyInstance as Window.Callback
        // Starts the timer before any real touch arrives.
        onTouch()
    }
}
