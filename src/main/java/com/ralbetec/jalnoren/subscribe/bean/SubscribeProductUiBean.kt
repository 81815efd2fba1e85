/*
 * Holds product item backgrounds for the selected, unselected and only-one states, plus a loading
 * colour string.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribeProductUiBean {
    var productBgSelect: Int? = null
    var productBgUnSelect: Int? = null
    var productBgOnlyOne: Int? = null
    var productLoadingColor: String? = null
}
