package com.ralbetec.jalnoren.overseas.account.core.helper

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

object CommonHelper {
    /**
     * The activity (or other owner) behind the context, so requests end with its lifecycle; null
     * when there is none.
     */
    fun getLifecycleOwner(context: Context?): LifecycleOwner? {
        var ctx = context
        while (ctx != null) {
            if (ctx is LifecycleOwner) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }
}
