/*
 * Gson deserializes this config for a product's tag and price display, and two booleans map from
 * differently named JSON keys. The three color getters accept only a hex color with a leading hash
 * and 3, 6 or 8 hex digits. They expand the 3-digit form to 6 digits and return null for anything
 * else. Gson writes the backing fields directly, so the check runs on read.
 */
package com.ralbetec.jalnoren.subscribe.bean

import com.google.gson.annotations.SerializedName

class SubscribeProductConfigBean {
    var sku         :   String?  =   null
    var discountValue:  Int?    =   null
    var tagText     :   String? =   null
    var tagShowType :   Int?    =   null
    @SerializedName("descShowable")
    var isShowDesc  :   Boolean  =   false
    @SerializedName("avgPriceShowable")
    var isShowAvgPrice : Boolean  =   false
    var tagBgStartColor:String?  =   null
        get() {
            // A null field is tested as an empty string, which fails the pattern, so it reads as
            // null. Example: "#1aF" becomes "#11aaFF", and "#80FF0000" is returned unchanged.
            if (Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matches(field?:"")) {
                val value = field ?: ""
                // After the pattern check, a length of 4 can only be the 3-digit short form.
                if (value.length == 4 && value[0] == '#') {
                    val r = "${value[1]}${value[1]}"
                    val g = "${value[2]}${value[2]}"
                    val b = "${value[3]}${value[3]}"
                    return "#$r$g$b"
                }
                return value
            }
            return null
        }
    var tagBgEngColor : String?  =   null
        get() {
            // Same validation and expansion as tagBgStartColor.
            if (Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matches(field?:"")) {
                val value = field ?: ""
                if (value.length == 4 && value[0] == '#') {
                    val r = "${value[1]}${value[1]}"
                    val g = "${value[2]}${value[2]}"
                    val b = "${value[3]}${value[3]}"
                    return "#$r$g$b"
                }
                return value
            }
            return null
        }
    var tagTextColor: String?  =   null
        get() {
            // Same validation and expansion as tagBgStartColor.
            if (Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matches(field?:"")) {
                val value = field ?: ""
                if (value.length == 4 && value[0] == '#') {
                    val r = "${value[1]}${value[1]}"
                    val g = "${value[2]}${value[2]}"
                    val b = "${value[3]}${value[3]}"
                    return "#$r$g$b"
                }
                return value
            }
            return null
        }
}
