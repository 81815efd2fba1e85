/*
 * Fast-click check under ClickUtils's shared key 0.
 */
package com.ralbetec.jalnoren.pc.core.helper

import com.ralbetec.jalnoren.pc.core.utils.ClickUtils

object CommonHelper {
    fun isFastClick(): Boolean = ClickUtils.isFastDoubleClick()
}
