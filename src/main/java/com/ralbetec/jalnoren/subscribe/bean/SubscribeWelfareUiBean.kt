/*
 * Holds the benefit panel resources: a background, three icon ids and a text stroke colour string.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribeWelfareUiBean {
    var welfareBg: Int? = null
    var welfareIconFirst: Int? = null
    var welfareIconSecond: Int? = null
    var welfareIconThird: Int? = null
    var welfareTextStrokeColor: String? = null
}
