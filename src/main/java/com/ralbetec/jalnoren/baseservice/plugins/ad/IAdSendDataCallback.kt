/*
 * Single-method callback, usable as a Kotlin lambda, that signals some work has finished.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

fun interface IAdSendDataCallback {
    fun onFinish()
}
