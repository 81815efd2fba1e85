/*
 * Serves self-media recommended apps as native ad material in the native flow inherited from
 * OwnNativeHelper. loadMaterial asks WMRCoreManager for recommendations for the parsed placement
 * id. It turns the first app into a single WEMEDIA AdNativeBean, keeps that bean as the only
 * loaded one and reports the load; an empty list or a failure reports error 50003 instead. The app
 * record rides inside the content's object, so that showing and clicking can serialize it back to
 * JSON and hand it to BBAdPlatformStrategy.
 */
package com.ralbetec.jalnoren.ad.wemedia.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.own.helper.OwnNativeHelper;
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自媒体（原生）。推荐应用由自媒体 SDK 按广告位给出，展示时绑进应用给 WEMEDIA 的渲染视图（否则默认视图）；
 * 展示报曝光，点击交给 SDK，由素材上应用设的点击回调决定继续还是取消。
 */
public class WeMediaNativeHelper extends OwnNativeHelper {

    public WeMediaNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected void loadMaterial(AdParam.Native param, IAdListener.NativeListener listener) {
        WMRCoreManager.getInstance().getRecommends(parsePlacementId(), new IRequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                // The SDK delivers an untyped result; it is taken to be a list of RecommendsBean.
                List<RecommendsBean> list = (List<RecommendsBean>) data;
                // A null or empty list counts as a failed request with the same code as a
                // transport failure.
                if (list == null || list.isEmpty()) {
                    callbackRequestFail(param, listener, 50003);
                    return;
                }
                // Only the first recommended app is used, even when more come back.
                RecommendsBean app = list.get(0);
                AdNativeContentBean content = new AdNativeContentBean();
                content.setTitle(app.getAppName());
                content.setAppKey(app.getAppKey());
                // Without an image map, the image list and the icon stay as the new content left
                // them.
                Map<Integer, String> images = app.getLocalImagePathMap();
                if (images != null) {
                    content.getImgList().add(images.get(1));
                    content.setIcon(images.get(3));
                }
                // Wrapping the bean lets appJson recover it later from the content's object.
                RecommendsData recommendsData = new RecommendsData();
                recommendsData.setRecommendsBean(app);
                content.setObject(recommendsData);
                Map<String, String> weMediaMap = new HashMap<>();
                weMediaMap.put("appKey", app.getAppKey());
                weMediaMap.put("appName", app.getAppName());
                weMediaMap.put("places", String.valueOf(app.getPlaces()));
                content.setWeMediaMap(weMediaMap);
                // Clearing before adding keeps exactly one bean, so a reload replaces the earlier
                // app rather than adding to it.
                mAdNativeBeans.clear();
                mAdNativeBeans.add(new AdNativeBean(AdProviderType.WEMEDIA, content));
                // Marks fresh material as loaded and not yet shown, resetting the state of any
                // earlier load.
                mLoaded = true;
                mShown = false;
                callbackLoad(param, listener);
            }

            @Override
            public void fail(String msg) {
                callbackRequestFail(param, listener, 50003, msg);
            }
        });
    }

    @Override
    protected AdProviderType renderType() {
        return AdProviderType.WEMEDIA;
    }

    /**
     * Gives null when the bean has no content, or when its object is not the RecommendsData that
     * loadMaterial stores.
     */
    private static String appJson(AdNativeBean bean) {
        Object data = bean.getContent() == null ? null : bean.getContent().getObject();
        return data instanceof RecommendsData ? JsonUtil.toJson(((RecommendsData) data).getRecommendsBean()) : null;
    }

    @Override
    protected void onAdShow(AdNativeBean bean) {
        BBAdPlatformStrategy.weMediaShow(appJson(bean));
    }

    @Override
    protected void performAction(Activity activity, AdNativeBean bean) {
        // getContent() is dereferenced directly here, unlike in appJson, so the bean must carry
        // content.
        BBAdPlatformStrategy.weMediaClick(appJson(bean), bean.getContent().getWeMediaClickCallback());
    }
}
