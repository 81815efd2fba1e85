/*
 * Maps a placement number to a log label with the number in parentheses. For example, 23 gives
 * 激励视频(23), and an unlisted 99 gives 广告位(99).
 */
package com.jalnoren.plugin.adbase.utils

/**
 * 广告位的日志标签。
 */
object AdBaseUtil {
    @JvmStatic
    fun getADPositionLogTag(position: Int): String = when (position) {
        1 -> "开屏($position)"
        2 -> "退屏($position)"
        4 -> "欢迎页插屏($position)"
        16 -> "家长中心插屏($position)"
        17 -> "banner($position)"
        21 -> "插屏($position)"
        23 -> "激励视频($position)"
        33 -> "激励视频连播($position)"
        35 -> "激励页($position)"
        41 -> "视频banner($position)"
        70 -> "开屏banner($position)"
        80 -> "沉浸式($position)"
        else -> "广告位($position)"
    }
}
