package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;

import java.util.List;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  its network layer, which
 * the app's NetworkImpl implements.
 */
public interface INetwork {
    void init(WMRConfig config);

    void report(List<ReportDataBean> reportDataBeans, IRequestCallback callback);

    void request(RequestBean requestBean, IRequestCallback callback);

    void requestBlockRecommend(BlockRecommendRequestBean blockRecommendRequestBean, IRequestBlockRecommendCallback callback);

    void request(String packageList, IRequestCallback callback);
}
