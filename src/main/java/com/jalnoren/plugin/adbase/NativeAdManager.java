/*
 * Keeps one native ad per placement ID and relays its SDK events to the caller's callback. It also
 * builds fixed WeMedia parameter sets for the welcome, insert, parent-center and shutdown
 * placements. loadAd creates and configures a BNative, stores it in nativeAds, registers the
 * callback and starts loading; the SDK's onLoad then puts the first returned bean into
 * loadedBeans. showAd, onResume, onPause and closeAd act only on a placement present in both maps,
 * and closeAd destroys the ad and drops its ad, bean and callback entries, all held by the one
 * singleton.
 */
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.plugins.interfaces.NativeAdCallback;
import com.jalnoren.utils.AppUtils2;
import com.jalnoren.utils.DebugLog;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener;
import com.ralbetec.jalnoren.baseservice.plugins.wemedia.WeMediaProxyParam;
import com.ralbetec.jalnoren.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 信息流广告管理类
 */
public class NativeAdManager {
    /**
     * Per-placement text extras pushed by the SDK's UI callback; saveUiData fills them and
     * getExtra reads them.
     */
    private Map<Integer, Map<String, String>> placeExtras = new HashMap<>();
    // 广告类
    private Map<Integer, BNative> nativeAds = new HashMap<>();
    private Map<String, String> commonParams = new HashMap<>();
    private Map<Integer, NativeAdCallback> listeners = new HashMap<>();
    /**
     * Holds the first ad bean from each placement's load. A placement is ready to show only when
     * it has an entry here as well as in nativeAds.
     */
    private Map<Integer, AdNativeBean> loadedBeans = new HashMap<>();

    /**
     * Returns an empty string when nothing is stored, the key is empty or the placement is
     * unknown. For a known placement that lacks the key, the inner map gives null. For example,
     * after saveUiData(16, {title=A}), getExtra(16, "title") is A, getExtra(16, "x") is null and
     * getExtra(5, "title") is empty.
     */
    public String getExtra(int place, String key) {
        if (CollectionUtil.isEmpty(placeExtras)) {
            return "";
        }

        if (TextUtils.isEmpty(key) || !placeExtras.containsKey(place)) {
            return "";
        }

        return placeExtras.get(place).get(key);
    }

    /**
     * 更新数据到缓存中
     */
    public void saveUiData(int place, Map<String, String> extras) {
        // Null or empty extras are ignored, which keeps the placement's previous map. Otherwise
        // the placement's whole map is replaced, not merged.
        if (CollectionUtil.isEmpty(extras)) {
            return;
        }

        if (placeExtras == null) {
            placeExtras = new HashMap<>();
        }
        placeExtras.put(place, extras);
    }

    private boolean isIdle() {
        // True when no ad exists or no placement has a loaded bean; onResume, onPause and closeAd
        // then return at once.
        return null == nativeAds || nativeAds.isEmpty() || null == loadedBeans || loadedBeans.isEmpty();
    }

    private void putListener(int place, NativeAdCallback IPlugin) {
        if (null == IPlugin) {
            return;
        }
        // The first callback registered for a placement wins. Later loadAd calls with a different
        // callback keep the old one until closeAd removes it, and a null callback is never stored.
        if (listeners.containsKey(place)) {
            return;
        }
        listeners.put(place, IPlugin);
    }

    private void removeListener(int place) {
        if (!listeners.containsKey(place)) {
            return;
        }

        listeners.remove(place);
    }

    private NativeAdCallback getListener(int place) {
        if (!listeners.containsKey(place)) {
            return null;
        }

        return listeners.get(place);
    }

    /**
     * 获取信息流广告大小
     */
    private Pair<Integer, Integer> getNativeSize(int place) {
        switch (place) {
            // Only placement 24 gets a fixed size, 360 by 210 converted by AppUtils2.toPx. Every
            // other placement returns null, and loadAd then leaves the width and height unset.
            case 24:
                return new Pair<>(AppUtils2.toPx(360), AppUtils2.toPx(210));
        }
        return null;
    }

    private BaseNativeView getDefaultView(int place) {
        // Returns null for every placement, so loadAd never sets a default native view.
        return null;
    }

    private static class SingletonHolder {

        /**
         * Created when SingletonHolder is first used, which is the first getInstance call.
         */
        private static NativeAdManager INSTANCE = new NativeAdManager();

        static NativeAdManager getInstance() {
            return INSTANCE;
        }
    }

    public static NativeAdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取推荐图路径
     */
    public String getRecommendResPath() {
        return "res/img/xx/g/recommend";
    }

    /**
     * 获取语言json路径
     */
    public String getLanguageJsonPath() {
        return "res/android_en.json";
    }

    private WeMediaAdParam welcomeAdParam;

    public WeMediaAdParam getWelcomeAdParam() {
        // Built on the first call and reused afterwards, so changes made to the returned object
        // persist for later callers.
        if (null != welcomeAdParam) {
            return welcomeAdParam;
        }

        welcomeAdParam = new WeMediaAdParam();
        List<Integer> imageTypeList = new ArrayList<>();
        imageTypeList.add(1);
        imageTypeList.add(3);
        welcomeAdParam.setImageTypeList(imageTypeList);
        welcomeAdParam.setPageCodeStr("欢迎页插屏");
        welcomeAdParam.setPlaceId(4);
        welcomeAdParam.setProcessNumber(1);
        Map<String, String> map = new HashMap<>();
        map.put("utm_source", "欢迎页插屏");
        welcomeAdParam.setUtmData(map);
        return welcomeAdParam;
    }

    public void onResume(int placeId, Activity activity) {
        logAd("onResume");

        if (isIdle()) {
            return;
        }

        if (!nativeAds.containsKey(placeId) || !loadedBeans.containsKey(placeId)) {
            return;
        }

        logAd("onResume 调用sdk方法");
        nativeAds.get(placeId).resume(activity);
    }

    public void loadAd(int placeId, NativeAdCallback IPlugin) {
        BNative bn = new BNative();
        // If the placement already has an ad, it is replaced and the old one is destroyed.
        BNative previous = nativeAds.put(placeId, bn);
        if (null != previous) {
            previous.destroy(App.get());
        }
        AdParam.Base param = new AdParam.Native();
        Pair<Integer, Integer> sizeInfo = getNativeSize(placeId);
        if (null != sizeInfo) {
            param.setWidth(sizeInfo.first);
            param.setHeight(sizeInfo.second);
        }

        // Orientation follows the app's portrait flag at load time.
        param.setLandscape(!App.get().isPortrait);

        // Placements 10 and 16 force resources to be preloaded before the ad counts as ready.
        // Placement 10 also loads its own images, and 16 carries the parent-center WeMedia
        // parameters, whose UI callback feeds getExtra(16, ...).
        if (10 == placeId) {
            param.setPreloadRes(true);
            param.setForcePreloadResReady(true);
            param.setSelfLoadImage(true);
        } else if (16 == placeId) {
            param.setPreloadRes(true);
            param.setForcePreloadResReady(true);
            param.setWeMediaAdParam(getParentCenterAdParam());
        }

        BaseNativeView defaultView = getDefaultView(placeId);
        if (null != defaultView) {
            param.setDefaultBaseNativeView(defaultView);
        }

        bn.setParam(param);
        bn.setAdPlacementId(placeId);
        // Registered before the SDK listener so that every event below can look up the callback by
        // placement ID.
        putListener(placeId, IPlugin);
        bn.setListener(new BNativeListener() {

            @Override
            public void onLoad(BAdInfo adInfo) {
                logAd("onLoad");
                List<AdNativeBean> adNativeList = adInfo.getAdNativeList();
                // Only the first bean is kept. A null or empty list leaves loadedBeans unchanged,
                // yet the callback's onLoad still fires, so a following showAd may do nothing.
                if (adNativeList != null && !adNativeList.isEmpty()) {
                    AdNativeBean nativeBean = adNativeList.get(0);
                    loadedBeans.put(placeId, nativeBean);
                }

                NativeAdCallback listener = getListener(placeId);
                if (null != listener) {
                    listener.onLoad();
                }
            }

            @Override
            public void onShow(BAdInfo adInfo) {
                logAd("onShow");

                List<AdNativeBean> adNativeList = adInfo.getAdNativeList();
                if (adNativeList != null && !adNativeList.isEmpty()) {
                    AdNativeBean nativeBean = adNativeList.get(0);
                }

                NativeAdCallback listener = getListener(placeId);
                if (null != listener) {
                    listener.onShow();
                }
            }

            @Override
            public void onClick(BAdInfo adInfo) {
                logAd("onClick");

                List<AdNativeBean> adNativeList = adInfo.getAdNativeList();
                if (adNativeList != null && !adNativeList.isEmpty()) {
                    AdNativeBean nativeBean = adNativeList.get(0);
                }

                NativeAdCallback listener = getListener(placeId);
                if (null != listener) {
                    listener.onClick();
                }
            }

            @Override
            public void onFail(AdError adError) {
                logAd("onFail");
                NativeAdCallback listener = getListener(placeId);
                // Failures are forwarded only when the error is non-null, passing the value its
                // printStackTrace returns.
                if (null != listener && null != adError) {
                    listener.onFail(adError.printStackTrace());
                }
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                logAd("onClose");
                List<AdNativeBean> adNativeList = adInfo.getAdNativeList();
                if (adNativeList != null && !adNativeList.isEmpty()) {
                    AdNativeBean nativeBean = adNativeList.get(0);
                }

                NativeAdCallback listener = getListener(placeId);
                if (null != listener) {
                    listener.onClose();
                }
            }
        });

        // onRequest is sent before load starts, so the caller sees it ahead of any SDK result.
        NativeAdCallback listener = getListener(placeId);
        if (null != listener) {
            listener.onRequest();
        }

        bn.load(App.get().getApplicationContext());

    }

    /**
     * 获取Ad param列表
     *
     * @return 返回adParam列表
     */
    public List<WeMediaAdParam> getAdParamList() {
        return new ArrayList<>();
    }

    private WeMediaAdParam shutdownAdParam;

    public WeMediaAdParam getShutdownAdParam() {

        // Cached after the first build. The fields are copied from buildShutdownProxyParam, which
        // as shown always returns a new object.
        if (null != shutdownAdParam) {
            return shutdownAdParam;
        }

        WeMediaProxyParam proxyParam = buildShutdownProxyParam();

        if (null == proxyParam) {
            return null;
        }

        shutdownAdParam = new WeMediaAdParam();
        shutdownAdParam.setPageCodeStr(proxyParam.getPageCodeStr());
        shutdownAdParam.setImageType(proxyParam.getImageType());
        shutdownAdParam.setPlaceId(proxyParam.getPlaceId());
        shutdownAdParam.setDefaultDataPath(proxyParam.getDefaultDataPath());
        shutdownAdParam.setAudioMode(proxyParam.getAudioMode());

        return shutdownAdParam;
    }

    public WeMediaAdParam getInsertAdParam() {

        // Unlike the welcome parameters, a new object is built on every call.
        WeMediaAdParam param = new WeMediaAdParam();
        List<Integer> imageTypeList = new ArrayList<>();
        imageTypeList.add(1);
        imageTypeList.add(3);
        param.setImageTypeList(imageTypeList);
        param.setPageCodeStr("插屏");
        param.setPlaceId(21);
        param.setProcessNumber(1);
        Map<String, String> map = new HashMap<>();
        map.put("utm_source", "插屏");
        param.setUtmData(map);

        return param;

    }

    public WeMediaAdParam getParentCenterAdParam() {

        WeMediaAdParam param = new WeMediaAdParam();
        param.setImageType(1);
        param.setPageCodeStr("家长中心插屏");
        param.setPlaceId(16);
        param.setProcessNumber(1);
        param.setAudioMode(1);
        // Routes the SDK's UI data for placement 16 into placeExtras, where getExtra(16, key) can
        // read it.
        param.setIPlaceUiCallback(new WeMediaAdParam.IPlaceUiCallback() {
            @Override
            public void updateUiData(Map<String, String> extras) {
                NativeAdManager.this.saveUiData(16, extras);
            }
        });
        return param;
    }


    public void showAd(int placeId, ViewGroup viewGroup) {

        // Needs an ad and a loaded bean for the placement, plus a current activity. Otherwise the
        // method returns without showing anything and reports no error.
        if (!nativeAds.containsKey(placeId) || !loadedBeans.containsKey(placeId)) {
            return;
        }

        Activity curActivity = App.get().getCurrentActivity();

        if (null == curActivity) {
            return;
        }

        nativeAds.get(placeId).show(curActivity, viewGroup, loadedBeans.get(placeId));

    }

    public WeMediaProxyParam buildShutdownProxyParam() {
        WeMediaProxyParam param = new WeMediaProxyParam();
        param.setImageType(4);
        param.setPageCodeStr("退屏");
        param.setPlaceId(2);
        param.setDefaultDataPath("zh/shutdown");
        param.setAudioMode(2);
        return param;
    }

    public void closeAd(Context context, int placeId, boolean isAutoPause) {

        logAd("close");

        if (isIdle()) {
            return;
        }

        // A placement whose load never produced a bean returns here, so its ad object and callback
        // stay registered.
        if (!nativeAds.containsKey(placeId) || !loadedBeans.containsKey(placeId)) {
            return;
        }

        logAd("close 调用sdk方法");

        // Only placement 10 gets the SDK close call with isAutoPause. Every placement is then
        // destroyed and removed from all three maps, while its placeExtras entry stays.
        if ((10 == placeId)) {
            nativeAds.get(placeId).close(context, isAutoPause);
        }

        // 自己销毁
        nativeAds.get(placeId).destroy(App.get());

        removeListener(placeId);
        nativeAds.remove(placeId);
        loadedBeans.remove(placeId);
    }

    public void logAd(String text) {
        DebugLog.logInfoWithTag("PluginAdBase", text);
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    /**
     * ad 应该暂停，请求 onPause 生命周期方法
     */
    public void onPause(int placeId, Activity activity) {
        logAd("onPause");
        if (isIdle()) {
            return;
        }

        if (!nativeAds.containsKey(placeId) || !loadedBeans.containsKey(placeId)) {
            return;
        }

        logAd("onPause 调用sdk方法");
        nativeAds.get(placeId).pause(activity);
    }

}
