package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Kind of content the subscribe entry sat on; reported as "contain_type".
 */
enum class SubscribeContainType(val des: String) {
    GAME("游戏")
}
