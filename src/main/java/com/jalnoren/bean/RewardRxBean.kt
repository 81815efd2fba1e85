package com.jalnoren.bean

/**
 * 激励视频结果事件（RxBus 按 TAG 发送）：isReward 为是否获得奖励。
 */
class RewardRxBean(val isReward: Boolean) {
    companion object {
        const val TAG = "RewardRxBean"
    }
}
