/*
 * The two end signals of the welcome-page insert: finished normally or failed.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

/**
 * 欢迎页插屏结束：onAdFinished 正常结束，onAdFailed 未能展示（或跳转离开）。
 */
interface WelcomeInsertCallback {
    fun onAdFinished()
    fun onAdFailed()
}
