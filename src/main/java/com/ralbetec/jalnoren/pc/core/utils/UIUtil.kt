/*
 * Resolves colours through the app context and converts dp to pixels.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.BBHelper

object UIUtil {
    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(BBHelper.getContext(), resId)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
