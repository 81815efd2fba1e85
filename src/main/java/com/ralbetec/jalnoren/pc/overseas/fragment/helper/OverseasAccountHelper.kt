/*
 * Masks the local part of an email address for display, keeping its first two and last two
 * characters and replacing the rest with asterisks.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.helper

import android.text.TextUtils

object OverseasAccountHelper {
    fun confuseMail(email: String): String {
        if (TextUtils.isEmpty(email))
            return email
        val spilit = email.split("@".toRegex()).toTypedArray()
        if (spilit.size < 2) {
            return email
        }
        val mid = spilit[0]

        if (mid.length <= 4) {
            return email
        }
        val first = mid.substring(0, 2)
        val tail = mid.substring(mid.length - 2)
        val sb = StringBuilder()
        for (i in 0 until mid.length - 4) {
            sb.append("*")
        }
        val head = StringBuilder(first + sb + tail)
        // The split is on every "@", so extra segments are rejoined unchanged.
        for (i in 1 until spilit.size) {
            head.append("@").append(spilit[i])
        }
        return head.toString()
    }
}
