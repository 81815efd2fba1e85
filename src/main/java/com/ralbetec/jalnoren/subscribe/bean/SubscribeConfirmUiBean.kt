/*
 * Holds two resource ids for the confirm button background, both null until set.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribeConfirmUiBean {
    var buttonBg: Int? = null
    var buttonBgHigher: Int? = null
}
