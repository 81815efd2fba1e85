/*
 * A singleton that chooses an IAnalyticsEvent recorder and wraps the platform's all-ad listener.
 * Each ad event is first forwarded to the listener the host configured, if there is one, and then
 * recorded for request, show, click and render failure. The wrapped listener is the one set in the
 * ad config at the moment getInstance is first called, because construction replaces it with the
 * wrapper.
 */
package com.ralbetec.jalnoren.ad.strategy.event;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IAnalyticsEvent;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * AnalyticsEventRecorder 的管理类
 */
public class AnalyticsEventManager {

    private static AnalyticsEventManager sIntance;

    /**
     * Synchronized lazy creation ensures the constructor, and with it the listener replacement,
     * runs only once.
     */
    public static synchronized AnalyticsEventManager getInstance() {
        if (sIntance == null) {
            sIntance = new AnalyticsEventManager();
        }

        return sIntance;
    }

    private IAnalyticsEvent mAnalyticsEvent;

    private AnalyticsEventManager() {
        if (BBAdPlatform.getInstance().getAnalyticsEventRecorder() != null) {
            mAnalyticsEvent = new EmptyAnalyticsEvent();
        } else {
            mAnalyticsEvent = new EmptyAnalyticsEvent();
        }

        //获取外部 AdListener
        IAdListener.AllAdListener listener = BBAdPlatform.getInstance().getAdConfig().getAllAdListener();
        BBAdPlatform.getInstance().getAdConfig().setAllAdListener(new IAdListener.AllAdListener() {
            @Override
            public void onRequest(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {
                if (listener != null) {
                    listener.onRequest(adParam, adUnit);
                }
                // The host listener is always called before the recorder, so a host handler sees
                // the event first.
                mAnalyticsEvent.load(adParam, adUnit);
            }

            @Override
            public void onLoad(AdParam.Base adParam, AdPlacement.AdUnit adUnit, List<AdNativeBean> adInfos, long spendTime) {
                if (listener != null) {
                    listener.onLoad(adParam, adUnit, adInfos, spendTime);
                }
            }

            @Override
            public void onClick(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {
                if (listener != null) {
                    listener.onClick(adParam, adUnit);
                }
                mAnalyticsEvent.click(adParam, adUnit);
                // One click produces two recorder calls in order: click, then
                // clickDuplicateRemove.
                mAnalyticsEvent.clickDuplicateRemove(adParam, adUnit);
            }

            @Override
            public void onShow(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {
                if (listener != null) {
                    listener.onShow(adParam, adUnit);
                }
                mAnalyticsEvent.show(adParam, adUnit);
            }

            @Override
            public void onRequestFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int errorCode, String msg) {
                if (listener != null) {
                    listener.onRequestFail(adParam, adUnit, errorCode, msg);
                }
            }

            @Override
            public void onRenderFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int code, String msg) {
                if (listener != null) {
                    listener.onRenderFail(adParam, adUnit, code, msg);
                }
                mAnalyticsEvent.renderFail(adParam, adUnit, code, msg);
            }
        });

    }

    /**
     * Returns the recorder chosen once at construction; it is never replaced afterwards.
     */
    public IAnalyticsEvent getAnalyticsEvent() {
        return mAnalyticsEvent;
    }

}
