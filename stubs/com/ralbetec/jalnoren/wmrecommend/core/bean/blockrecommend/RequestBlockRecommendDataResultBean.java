package com.ralbetec.jalnoren.wmrecommend.core.bean.blockrecommend;

import com.ralbetec.jalnoren.wmrecommend.core.network.bean.WMRResponse;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  AppPromote/BlockRecommendInfo's
 * response.
 */
public class RequestBlockRecommendDataResultBean extends WMRResponse<BlockRecommendRequestResultBean> {
}
