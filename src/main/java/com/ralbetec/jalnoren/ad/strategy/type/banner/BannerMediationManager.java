/*
 * Loads and shows banner ads that need a container, through BBAdPlatform, and passes the
 * platform's callbacks to the load listener and to the business event listener. loadAd gives the
 * platform a BannerMediationListener, and its onClose also clears the stored container and show
 * params. The public show stores the target ViewGroup in mContainer before delegating to the base
 * show. The protected show attaches that container to the param, binds the event listener to the
 * platform's banner listener and asks the platform to display the ad. mContainer is cleared on
 * close, on destroy, in the ad's close callback and when a show is rejected, so each show needs a
 * fresh container.
 */
package com.ralbetec.jalnoren.ad.strategy.type.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;

import java.util.List;

/**
 * banner广告管理
 */
public class BannerMediationManager extends BaseMediationManager<AdParam.Banner> {

    /**
     * Holds the container from the last public show call; null means there is no target view.
     */
    private ViewGroup mContainer;

    public BannerMediationManager(Context context) {
        super(AdParam.Banner.class,context);
    }

    @Override
    public void loadAd(Context context, AdParam.Base param, LoadListener loadListener) {
        super.loadAd(context,param, loadListener);

        BannerMediationListener listener = new BannerMediationListener(param, loadListener){
            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
                super.onClose(adProviderType,adInfo);
                // super.onClose runs first, so the business listener still receives the close
                // event before the container and show params are cleared.
                mContainer = null;
                clearShowParam();
            }
        };

        BBAdPlatform.getInstance().loadBanner(context,(AdParam.Banner) param,listener);
    }

    public boolean show(Activity activity, ViewGroup container, BannerAdEventListener listener) {
        // Stored before delegating, so the protected show override can attach it to the param.
        mContainer = container;
        return super.show(activity, listener);
    }

    @Override
    protected void close(Context context,AdParam.Banner param) {
        BBAdPlatform.getInstance().closeBanner(context, param);
        if(param != null){
            // Detaching the container removes the param's reference to the view once the platform
            // has closed the banner.
            param.setContainer(null);
        }
        mContainer = null;
    }

    @Override
    public void destroy(Context context,AdParam.Banner param) {
        BBAdPlatform.getInstance().destroyBanner(context, param);
        if(param != null){
            param.setContainer(null);
        }
        mContainer = null;

        clearShowParam();
    }

    @Override
    protected boolean isLoaded(AdParam.Banner param) {
        return BBAdPlatform.getInstance().isBannerLoaded(mApplicationContext,param);
    }

    @Override
    protected boolean show(Activity activity, AdParam.Banner param, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        // Without a container, only a WEMEDIA ad may be shown. For example, a null container with
        // a bean from another provider logs, clears show params and returns false. A null bean
        // skips this check.
        if (mContainer == null && adNativeBean!=null
                && !AdProviderType.WEMEDIA.equals(adNativeBean.getAdProviderType())) {
            LogUtil.eP(mPlacementId ,"SDK", () -> "show mLastContainer is null");
            clearShowParam();
            return false;
        }

        // The container is copied only when it is present, so a WEMEDIA show without one leaves
        // the param's existing container untouched.
        if(param != null && mContainer != null){
            param.setContainer(mContainer);
        }

        //绑定广告监听器
        IAdListener.BaseListener bannerListener = BBAdPlatform.getInstance().getBannerListener(param);
        // If either listener is missing, binding is skipped and display events reach no business
        // listener.
        if (bannerListener != null && listener!=null) {
            //接收业务层监听器事件
            bannerListener.setAdEventListener(listener);
        }
        //显示广告
        boolean result =  BBAdPlatform.getInstance().showBanner(activity, param, listener,adNativeBean);

        // A failed platform show clears show params, just as the container check does.
        if (!result) {
            clearShowParam();
        }
        return result;
    }

    /**
     * 广告监听器
     */
    static class BannerMediationListener implements IAdListener.BannerListener {

        private BaseMediationManager<AdParam.Banner>.LoadListener loadListener;

        private BannerAdEventListener mAdEventListener;

        private AdParam.Base param;

        public BannerMediationListener(AdParam.Base param ,BaseMediationManager<AdParam.Banner>.LoadListener loadListener) {
            this.param = param;
            this.loadListener = loadListener;
        }

        @Override
        public void onClickAnalysis(AdProviderType adProviderType, BAdInfo adInfo) {
            // 点击埋点
            if (mAdEventListener != null) {
                mAdEventListener.onClickAnalysis(adInfo);
            }
        }

        @Override
        public void onClick(AdProviderType adProviderType, BAdInfo adInfo) {
            // 点击广告
            if (mAdEventListener != null) {
                mAdEventListener.onClick(adInfo);
            }
        }

        @Override
        public void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
            // 广告关闭事件
            if (mAdEventListener != null) {
                mAdEventListener.onClose(adInfo);
            }
        }

        @Override
        public void onFail(AdProviderType adProviderType, int code, String message) {

        }

        @Override
        public void onFailAll(int code, String message) {
            // 广告加载失败
        }

        @Override
        public void onRequest(AdProviderType adProviderType) {
            // 广告请求
        }

        @Override
        public void onRequestFail(AdProviderType adProviderType, int code, String message) {
            // 广告请求失败
            if (loadListener != null) {
                // ErrorCode.getErrorCode wraps the platform code and message under the "501"
                // prefix.
                loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(code),message));
            }
        }

        @Override
        public void onLoad(AdProviderType adProviderType,BAdInfo adInfo) {
            // 广告加载成功
            if (loadListener != null && adInfo!= null) {
                List<AdNativeBean> nativeAds = adInfo.getAdNativeBeanListForLoad();
                loadListener.onLoad(param, nativeAds);
            }
        }

        @Override
        public void onRecordOperatingProcessTime(int code, String providerName,String message) {
            if(mAdEventListener != null){
                mAdEventListener.recordOperatingProcessTime(code,providerName,message);
            }
        }

        @Override
        public void onShow(AdProviderType adProviderType, BAdInfo adInfo) {
            // 广告显示
            if (mAdEventListener != null) {
                mAdEventListener.onShow(adInfo);
            }
        }

        @Override
        public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int code,String msg) {
            // 广告渲染失败
            if (mAdEventListener != null) {
                // Render failures are wrapped under "312" before they reach the event listener.
                mAdEventListener.onRenderFail(adInfo, ErrorCode.getErrorCode("312", String.valueOf(code), msg));
            }
        }

        @Override
        public void setAdEventListener(BaseAdEventListener adEventListener) {
            // The cast throws ClassCastException if any other BaseAdEventListener subtype is
            // bound.
            this.mAdEventListener = (BannerAdEventListener)adEventListener;
        }
    }
}
