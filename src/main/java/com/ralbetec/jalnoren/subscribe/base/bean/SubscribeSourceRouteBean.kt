package com.ralbetec.jalnoren.subscribe.base.bean

import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeContainType
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType

/**
 * Where the subscribe page was entered from: page and location, plus optional analytics details.
 */
class SubscribeSourceRouteBean @JvmOverloads constructor(
    var page: String,
    var location: String,
    var contain: String? = null,
    var containType: SubscribeContainType? = null,
    var tags: List<String>? = null,
    var activityID: String? = null,
    var vipType: SubscribeVipType? = null,
    var goods: List<String>? = null,
    var extra: Map<String, Any?>? = null
)
