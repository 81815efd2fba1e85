/*
 * Static helpers shared by the ad screens: styling an ad label from a server-supplied text,
 * trimming titles, releasing a placement's audio, naming ad types and picking the first non-empty
 * string. All helpers live in the companion object and hold no state.
 */
package com.jalnoren.plugin.adbase.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.AppUtils2
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * Desc: 广告的一些工具方法
 */
class AdUtils {

    companion object {
        /**
         * 显示“广告”Tag
         */
        fun showAdTag(adTipTextView: TextView) {
            // 动态修改文案
            val adTagText = NativeAdManager.getInstance().commonParams["adTagText"] as String?

            if (adTagText.isNullOrEmpty()) return

            // Width grows by 26 units per character plus 24 of padding, so a two-character tag
            // gives 76; both sizes are then scaled per screen by AutoLayoutUtils.scaleSize.
            val viewW = (adTagText.length * 26) + 24f
            val viewH = 39f

            //显示内容
            with(adTipTextView) {
                // The view is made visible only here, after a non-empty text was found; a missing
                // or empty text returns earlier and leaves its visibility as it was.
                visibility = View.VISIBLE
                gravity = Gravity.CENTER
                text = adTagText
                setWidth(AutoLayoutUtils.scaleSize(viewW))
                setHeight(AutoLayoutUtils.scaleSize(viewH))
                AutoLayoutUtils.setTextSize(this, 27)
                setTextColor(AppUtils2.getColor(R.color.white))
                GradientShapeBuilder.create()
                    .solidColorRes(R.color.black15)
                    .cornerRadius(5f)
                    .applyTo(this)
            }
        }

        /**
         * 裁切标题，显示更多
         */
        fun shortenTitle(title: String?) = truncate(title, 10)

        /**
         * 释放音频
         */
        fun releaseAudio(adPlacementId: Int) {
            // The audio key is the placement id as a string, so 4 releases the key "4".
            AudioHelper.getDefault().release(adPlacementId.toString())
        }

        /**
         * 获取广告类型
         */
        fun getAdTypeName(adType: Int?): String {
            // Codes not listed here, including null, map to an empty string.
            return when (adType) {
                10 -> "Rest"
                21 -> "INTERSTITIAL"
                80 -> "IMMERSIVE"
                23 -> "REWARD_VIDEO"
                2 -> "SHUT_DOWN"
                70 -> "BANNER_SPLASH"
                5 -> "WelcomeActivity"
                17 -> "Banner"
                else -> ""
            }
        }

        /**
         * 截取文本
         */
        fun truncate(text: String?, maxLength: Int): String {
            if (text.isNullOrEmpty()) return ""

            // maxLength must be non-negative, since substring throws otherwise; a 12-character
            // text with maxLength 10 becomes its first 10 characters plus "...", 13 characters in
            // all.
            return if (text.length <= maxLength) text else {
                text.substring(0, maxLength) + "..."
            }
        }

        /**
         * 返回第一个非空字符串
         */
        fun firstNonEmpty(str1: String?, str2: String?) = when {
            // Null and empty count alike; when both arguments are null or empty, the result is ""
            // rather than null.
            !str1.isNullOrEmpty() -> str1
            !str2.isNullOrEmpty() -> str2
            else -> ""
        }
    }

}
