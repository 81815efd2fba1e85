package com.ralbetec.jalnoren.agreement.core.common

import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean

/**
 * Wraps an agreement text into a page in the bean's colours; a whole page stays as it is.
 */
object AgreementHtmlBuilder {
    fun buildHtml(content: String, bean: AgreementBean): String {
        if (content.contains("<html", ignoreCase = true)) return content
        val style = StringBuilder("padding:16px;")
        if (bean.textColor != 0) style.append("color:").append(css(bean.textColor)).append(';')
        if (bean.bgColor != 0) style.append("background:").append(css(bean.bgColor)).append(';')
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>" +
                "<body style=\"$style\">$content</body></html>"
    }

    private fun css(color: Int) = String.format("#%06X", color and 0xFFFFFF)
}
