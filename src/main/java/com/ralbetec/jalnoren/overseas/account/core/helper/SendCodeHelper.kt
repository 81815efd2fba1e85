/*
 * Keeps per-type counts of verification code sends and runs one shared countdown on the main
 * thread, which reports its text through a single callback. startCountdown installs the callback
 * and posts the first tick. Each tick reports a seconds label, decrements, and reposts itself
 * after one second. When the count reaches zero, a tick reports enable true with the send text.
 * stopCountdown forces that final tick early, and release cancels everything.
 */
package com.ralbetec.jalnoren.overseas.account.core.helper

import android.os.Handler
import android.os.Looper
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.overseas.account.core.R

/**
 * @description 发送验证码倒计时
 */
object SendCodeHelper {

    //发送验证码次数
    private val codeCounts = HashMap<Int, Int>()

    //倒计时秒数
    private var remainningSeconds = COUNTDOWN_SECONDS

    //Handler实例
    private val handler = Handler(Looper.getMainLooper())

    //Runnable实例
    private val countDownRunnable: Runnable = Runnable { countDown() }

    //发送验证码的倒计时文案修改
    private var codeTextCallback: ((enable: Boolean, codeText: String) -> Unit)? = null

    /**
     * 增加验证码发送次数
     * @param loginType Int
     */
    fun addCodeCount(loginType: Int) {
        // A type with no entry starts at zero, so the first call stores 1.
        codeCounts[loginType] = (codeCounts[loginType] ?: 0) + 1
    }

    /**
     * 获取验证码发送次数
     * @param loginType Int
     * @return Int
     */
    fun getCodeCount(loginType: Int): Int {
        return codeCounts[loginType] ?: 0
    }

    /**
     * 当前是否正在倒计时中
     */
    fun isRunning(): Boolean = remainningSeconds in 1 until COUNTDOWN_SECONDS

    /**
     * 释放
     */
    fun release() {
        remainningSeconds = COUNTDOWN_SECONDS
        handler.removeCallbacks(countDownRunnable)
        //回调置空
        codeTextCallback = null
    }

    /**
     * 开始倒计时
     * @param changeCodeText Function2<[@kotlin.ParameterName] Boolean, [@kotlin.ParameterName] String, Unit>
     * @return Boolean
     */
    fun startCountdown(changeCodeText: (enable: Boolean, codeText: String) -> Unit): Boolean {
        //初始化失效时间
        remainningSeconds = COUNTDOWN_SECONDS
        codeTextCallback = changeCodeText
        //重置handler，取消回调
        handler.removeCallbacks(countDownRunnable)
        if (remainningSeconds != 0) {
            //异步发送消息
            handler.post(countDownRunnable)
        }
        return remainningSeconds != 0
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        if (remainningSeconds != 0) {
            // 通知销毁
            remainningSeconds = 0
            // 重置handler，取消回调
            handler.removeCallbacks(countDownRunnable)
            // Posting the tick with zero seconds left makes it report the send text at once.
            handler.post(countDownRunnable)
        }
    }

    /**
     * 倒计时
     */
    private fun countDown() {
        // After release(), a tick that is already queued does nothing.
        if (codeTextCallback == null) return
        // Example: starting at 60, ticks show "60 s" down to "1 s". The tick at zero then reports
        // enable true with the send text and restores 60, and it posts no further tick.
        if (remainningSeconds == 0) {
            codeTextCallback?.invoke(true, BBHelper.getContext().getString(R.string.account_overseas_captcha_send))
            // 初始化
            remainningSeconds = COUNTDOWN_SECONDS
        } else {
            codeTextCallback?.invoke(false, remainningSeconds.toString() + " s")
            remainningSeconds--
            handler.postDelayed(countDownRunnable, 1000)
        }
    }

    /**
     * 失效的秒数，不要随意变动
     */
    private const val COUNTDOWN_SECONDS = 60
}
