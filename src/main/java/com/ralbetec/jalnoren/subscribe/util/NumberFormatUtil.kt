/*
 * Turns a price held in millionths into display text: a whole value with no decimals, otherwise
 * two decimals, followed by the tag. The result is bidi-wrapped when the app language is Arabic.
 */
package com.ralbetec.jalnoren.subscribe.util

import android.text.TextUtils
import androidx.core.text.BidiFormatter
import com.ralbetec.android.base.util.LanguageUtil
import java.util.Locale
import kotlin.math.roundToInt

object NumberFormatUtil {

    fun formatValueWithTag(price: Long, tag:String): String {
        val isAR = TextUtils.equals(LanguageUtil.getLanguage(),"ar")

        // For example, 12990000 gives 12.99 and "12.99"+tag, while 5000000 gives 5.0 and "5"+tag.
        val data = price / 1000000.0;
        var result = (if(data.roundToInt() - data == 0.0){
            data.roundToInt().toString()
        }else{
            // Locale.CHINESE keeps '.' as the decimal separator whatever the device locale is.
            String.format(Locale.CHINESE,"%.2f",data)
        }) + tag
        if (isAR){
            result = BidiFormatter.getInstance().unicodeWrap(result)
        }
        return result
    }

}
