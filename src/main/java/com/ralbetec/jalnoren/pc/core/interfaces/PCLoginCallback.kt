/*
 * Login result; only success must be handled.
 */
package com.ralbetec.jalnoren.pc.core.interfaces

interface PCLoginCallback {
    fun onSuccess()

    fun onCancel() {}
}
