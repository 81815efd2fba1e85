package com.jalnoren.plugin.removeads.help

import android.os.Handler
import android.os.Looper
import com.jalnoren.utils.PreferenceUtil
import java.util.Locale

/**
 * Ad-free time earned with reward videos: after REWARD_TOTAL videos the ads stay away for
 * FREE_MINUTES. The count and the end of the ad-free time are kept across starts; while it runs,
 * the listener gets the time left every second, and onFinish when it is over.
 */
object RemoveAdsHelper {
    private const val REWARD_TOTAL = 3
    private const val FREE_MINUTES = 30
    private const val WATCHED_KEY = "REMOVE_ADS_REWARD_WATCHED"
    private const val END_KEY = "REMOVE_ADS_REWARD_END"

    interface RewardTimerListener {
        fun onTick(time: String)

        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: RewardTimerListener? = null

    private val tick = object : Runnable {
        override fun run() {
            val left = PreferenceUtil.getLong(END_KEY, 0L) - System.currentTimeMillis()
            if (left <= 0) {
                listener?.onFinish()
                return
            }
            val seconds = (left + 999) / 1000
            listener?.onTick(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
            handler.postDelayed(this, 1000)
        }
    }

    fun getRewardTotal(): Int = REWARD_TOTAL

    fun getFreeMinutes(): Int = FREE_MINUTES

    fun getRewardWatched(): Int = PreferenceUtil.getInt(WATCHED_KEY, 0)

    fun isRewardActive(): Boolean = PreferenceUtil.getLong(END_KEY, 0L) > System.currentTimeMillis()

    /** One reward video watched; the last one needed starts the ad-free time. */
    fun grantReward() {
        val watched = getRewardWatched() + 1
        if (watched >= REWARD_TOTAL) {
            PreferenceUtil.putInt(WATCHED_KEY, 0)
            PreferenceUtil.putLong(END_KEY, System.currentTimeMillis() + FREE_MINUTES * 60_000L)
            startTimer()
        } else {
            PreferenceUtil.putInt(WATCHED_KEY, watched)
        }
    }

    fun setTimerListener(listener: RewardTimerListener?) {
        this.listener = listener
        startTimer()
    }

    private fun startTimer() {
        handler.removeCallbacks(tick)
        if (listener != null && isRewardActive()) {
            handler.post(tick)
        }
    }

    fun release() {
        handler.removeCallbacks(tick)
        listener = null
    }
}
