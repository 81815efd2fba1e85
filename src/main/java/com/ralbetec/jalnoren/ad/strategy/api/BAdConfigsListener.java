package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;

import java.util.Map;

/**
 * getAds 的结果：可用广告位的配置（key 为广告位 id）；第二个 map 只在 debug 时给出被过滤掉的广告位。
 */
public interface BAdConfigsListener {
    void success(Map<Integer, BPlacementConfig> adConfigMap, Map<Integer, BPlacementConfig> unavailableMap);

    void onFail(AdError adError);
}
