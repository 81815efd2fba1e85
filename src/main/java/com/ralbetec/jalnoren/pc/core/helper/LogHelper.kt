/*
 * Info log under the fixed tag ParentCenter.
 */
package com.ralbetec.jalnoren.pc.core.helper

import android.util.Log

object LogHelper {
    fun i(msg: String) {
        Log.i("ParentCenter", msg)
    }
}
