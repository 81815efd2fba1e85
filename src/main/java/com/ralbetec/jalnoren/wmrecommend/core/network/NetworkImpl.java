/*
 * Singleton INetwork that keeps the WMRConfig and sends the SDK's requests through the shared
 * Retrofit service from WMRApiClient. init must run first: it stores the config that the URL
 * builders and request(String, ...) read, loads demo and product values into WMRHeader, and builds
 * the service. Each request is enqueued asynchronously with a callback wrapper that turns the
 * response into success or fail calls. Report uploads also pass through the shared ReportGate
 * flag.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network;

import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.INetwork;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.WMRApiClient;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.WMRHeader;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.logic.ReportCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.logic.ReportGate;

import java.util.List;

public class NetworkImpl implements INetwork {
    private WMRConfig mConfig;
    /**
     * Created eagerly at class load, so getInstance never returns null, but getConfig stays null
     * until init runs.
     */
    static NetworkImpl INSTANCE = new NetworkImpl();

    public static NetworkImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }

    /**
     * 初始化网络
     */
    @Override
    public void init(WMRConfig config) {
        WMRLog.i("WMR_请求", "初始化完成");
        mConfig = config;
        // Demo header entries are loaded only when the config carries a non-empty demo-mode
        // string.
        if (!TextUtils.isEmpty(config.getHeadInDemoMode())) {
            WMRHeader.addDemoHeader();
        }
        WMRHeader.setProductID(mConfig.getAiolosProductId());
        // Builds and caches the service now; the returned value is not used here.
        WMRApiClient.getApiService();
    }

    /**
     * wmr数据上报
     */
    @Override
    public void report(List<ReportDataBean> reportDataBeans, IRequestCallback callback) {
        // While the gate flag is set, a new batch is dropped and its callback is never called;
        // this method only sets the flag and never clears it.
        if (ReportGate.INSTANCE.reporting) {
            WMRLog.i("WMR_请求", "WMR_数据上报正在上报...");
            return;
        }
        ReportGate.INSTANCE.reporting = true;
        WMRApiClient.getApiService().reportData(WMRApiClient.getStatsUrl(), reportDataBeans).enqueue(new ReportCallback(callback));
    }

    @Override
    public void request(RequestBean requestBean, IRequestCallback callback) {
        WMRApiClient.getApiService().requestData(WMRApiClient.getRecommendUrl(), requestBean).enqueue(new RecommendCallback(callback));
    }

    /**
     * BlockRecommend 数据请求
     */
    @Override
    public void requestBlockRecommend(BlockRecommendRequestBean blockRecommendRequestBean, IRequestBlockRecommendCallback callback) {
        WMRLog.i("WMR_请求", "触发彩虹小屋车请求");
        // The endpoint is built from getBaseUrl, so it follows the same debug and http-mode host
        // switches as the other calls.
        WMRApiClient.getApiService().requestBlockRecommendData(WMRApiClient.getBaseUrl() + "AppPromote/BlockRecommendInfo", blockRecommendRequestBean).enqueue(new BlockRecommendCallback(callback));
    }


    @Override
    public void request(String packageList, IRequestCallback callback) {
        // adAge arrives as a string and is parsed; a null, empty or non-numeric value makes
        // Integer.parseInt throw before any request is sent.
        String adAge = NetworkImpl.getInstance().getConfig().getCallback().getAdAge();
        RequestBean requestBean = new RequestBean();
        requestBean.setAdAge(Integer.parseInt(adAge));
        // A null or empty package list leaves placeIDs unset on the request.
        if (!TextUtils.isEmpty(packageList)) {
            requestBean.setPlaceIDs(packageList);
        }
        WMRApiClient.getApiService().requestData(WMRApiClient.getRecommendUrl(), requestBean).enqueue(new RecommendCallback(callback));
    }
}
