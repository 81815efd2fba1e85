/*
 * Wraps a string in a clickable, colored span and checks text input for an email or for an 8 to 16
 * character password-like string.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import java.util.regex.Pattern

object StringUtil {

    /**
     * 构造具有点击事件的文本
     */
    fun addLinkStr(
        str: String,
        color: Int,
        onClick: () -> Unit
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(str)
        // The span covers the whole string. INCLUSIVE_EXCLUSIVE means text inserted at the start
        // joins the link, while text appended at the end does not.
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke()
                }

                // Calls super first so the default link styling stays, then replaces only the
                // color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                }
            },
            0,
            str.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    fun matcherEmail(content: String): Boolean {
        // Only checks for an "@", so "a@" passes.
        if (content.isEmpty()) return false
        return content.contains("@")
    }

    /**
     * 匹配8-16位由数字、字母 、!"#\$%&'()*+,-./:;<=>?@\[\]^_`{\\|}~组成的字符串，且必须包含字母和数字，不允许中文、钓鱼符号
     */
    fun matcherNumberOrLetter(content: String): Boolean {
        // After the length check, each pattern must match the whole string. "abc12345" passes,
        // "abcdefgh" fails the digit pattern, and a space fails the first pattern.
        if (content.length < 8 || content.length > 16) return false
        val patternStrings = mutableListOf<String>()
        patternStrings.add("[a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{\\\\|}~]+")
        patternStrings.add(".*[a-zA-Z]{1,}.*")
        patternStrings.add(".*[0-9]{1,}.*")
        patternStrings.add(".*[!\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{\\\\|}~]{0,}.*")
        patternStrings.forEach {
            if (!Pattern.compile(it).matcher(content).matches()) {
                return false
            }
        }
        return true
    }
}
