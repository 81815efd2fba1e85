package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.blockrecommend.BlockRecommendRequestResultBean;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the result of a block
 * recommendation request.
 */
public interface IRequestBlockRecommendCallback {
    void fail(String msg);

    void success(BlockRecommendRequestResultBean result);
}
