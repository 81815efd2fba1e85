package com.jalnoren.plugin.adbase.immersive

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig

/**
 * 沉浸式广告位（80）交给游戏层的信息：广告位配置与业务参数。
 */
class ImmersiveAdBundle(val placement: AdPlacement, val config: BPlacementConfig)
