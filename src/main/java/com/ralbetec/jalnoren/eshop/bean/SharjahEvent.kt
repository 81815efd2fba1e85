/*
 * Describes one analytics event as an immutable record whose unset fields are null. The companion
 * factories fill only the fields each event kind needs, withAction and withFailMsg derive changed
 * copies, and toMap drops every null field so only set values are recorded.
 */
package com.ralbetec.jalnoren.eshop.bean

/**
 * One shop analytics event. The fields that are set go into the recorded parameters.
 */
data class SharjahEvent(
    val place: String?,
    val goodsId: String?,
    val goodsName: String?,
    val style: String?,
    val action: String?,
    val tab: String?,
    val goodsState: String?,
    val btnState: String?,
    val page: String?,
    val failMsg: String?,
    val typeName: String?,
    val buttonName: String?,
    val source: String?
) {
    /**
     * Returns a new event with only the action replaced and leaves the receiver unchanged, so one
     * base event can be reused for several actions.
     */
    fun withAction(action: String?) = copy(action = action)

    fun withFailMsg(failMsg: String?) = copy(failMsg = failMsg)

    /**
     * Builds the map in a fixed key order and renames goodsId to productId, goodsName to
     * productName, typeName to type and buttonName to button. For example, click("home", "g1",
     * null, null, "t1") yields only place, productId and tab.
     */
    fun toMap(): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        listOf(
            "place" to place, "productId" to goodsId, "productName" to goodsName, "style" to style,
            "action" to action, "tab" to tab, "goodsState" to goodsState, "btnState" to btnState,
            "page" to page, "failMsg" to failMsg, "type" to typeName, "button" to buttonName,
            "source" to source
        ).forEach { (k, v) -> if (v != null) map[k] = v }
        return map
    }

    /**
     * The companion is named CREATE, so Java callers reach these factories through
     * SharjahEvent.CREATE.
     */
    companion object CREATE {
        fun click(place: String?, goodsId: String?, goodsName: String?, style: String?, tab: String?) =
            SharjahEvent(place, goodsId, goodsName, style, null, tab, null, null, null, null, null, null, null)

        fun clickV2(goodsId: String?, goodsName: String?, style: String?, tab: String?, goodsState: String?,
                    btnState: String?, place: String?) =
            SharjahEvent(place, goodsId, goodsName, style, null, tab, goodsState, btnState, null, null, null, null, null)

        fun clickFeedback(goodsId: String?, goodsName: String?, action: String?) =
            SharjahEvent(null, goodsId, goodsName, null, action, null, null, null, null, null, null, null, null)

        /**
         * The detail-page factories set page to a fixed label. All other factories leave page
         * null, so toMap omits it for them.
         */
        fun detailClickFeedback(goodsId: String?, goodsName: String?, action: String?) =
            SharjahEvent(null, goodsId, goodsName, null, action, null, null, null, "商城详情页", null, null, null, null)

        fun detailShow(goodsId: String?, goodsName: String?, typeName: String?, buttonName: String?) =
            SharjahEvent(null, goodsId, goodsName, null, null, null, null, null, "商城详情页", null, typeName, buttonName, null)

        fun pay(goodsId: String?, goodsName: String?, style: String?, tab: String?) =
            SharjahEvent(null, goodsId, goodsName, style, null, tab, null, null, null, null, null, null, null)

        fun show(goodsId: String?, goodsName: String?, style: String?) =
            SharjahEvent(null, goodsId, goodsName, style, null, null, null, null, null, null, null, null, null)

        fun showV2(place: String?, goodsId: String?, goodsName: String?, style: String?, goodsState: String?,
                   btnState: String?) =
            SharjahEvent(place, goodsId, goodsName, style, null, null, goodsState, btnState, null, null, null, null, null)
    }
}
