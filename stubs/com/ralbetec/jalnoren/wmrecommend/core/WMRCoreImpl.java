package com.ralbetec.jalnoren.wmrecommend.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.logic.ReportGate;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the WeMedia recommend SDK's core (wmrecommend, the maker's ad SDK, not in the
 * sources). It works through the app's NetworkImpl: the apps of each place come from
 * AppPromote/Recommends (their images saved on the device), exposures and clicks go to
 * AppPromote/Stats, block recommendations to AppPromote/BlockRecommendInfo. A click tells the app
 * its action (3 open when the app is installed, 1 store when a store app can show it, else 4
 * download) and, when the app answers next, opens the app or its store page.
 */
public final class WMRCoreImpl {
    private static final WMRCoreImpl INSTANCE = new WMRCoreImpl();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wmrecommend");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, List<RecommendsBean>> recommends = new HashMap<>();
    private final Map<Integer, List<IRequestCallback>> waiting = new HashMap<>();
    private final List<ReportDataBean> stats = new ArrayList<>();
    private List<Integer> requestPlaces = new ArrayList<>();
    private boolean checkMarket = true;
    private WMRConfig config;

    public static WMRCoreImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig getConfig() {
        return config;
    }

    public boolean isHttpMode() {
        return false;
    }

    public synchronized void init(WMRConfig config) {
        this.config = config;
        NetworkImpl.getInstance().init(config);
        List<Integer> places = new ArrayList<>(requestPlaces);
        synchronized (this) {
            for (Integer place : waiting.keySet()) {
                if (!places.contains(place)) places.add(place);
            }
        }
        request(places);
        flushStats();
    }

    /** The places the app shows: their apps are fetched now (or at init). */
    public synchronized void setRequestPlaces(List<Integer> places) {
        requestPlaces = places == null ? new ArrayList<>() : new ArrayList<>(places);
        if (config != null) {
            request(requestPlaces);
        }
    }

    /** The apps of a place, on the main thread: at once when fetched, else after the fetch. */
    public void getRecommends(int place, IRequestCallback callback) {
        List<RecommendsBean> list;
        synchronized (this) {
            list = recommends.get(place);
            if (list == null) {
                List<IRequestCallback> callbacks = waiting.get(place);
                if (callbacks == null) {
                    waiting.put(place, callbacks = new ArrayList<>());
                    List<Integer> one = new ArrayList<>();
                    one.add(place);
                    request(one);
                }
                callbacks.add(callback);
                return;
            }
        }
        List<RecommendsBean> found = list;
        main.post(() -> callback.success(found));
    }

    private void request(List<Integer> places) {
        if (config == null || places.isEmpty()) {
            return;
        }
        RequestBean bean = new RequestBean();
        String age = config.getCallback() == null ? null : config.getCallback().getAdAge();
        bean.setAdAge(TextUtils.isEmpty(age) || !TextUtils.isDigitsOnly(age) ? 0 : Integer.parseInt(age));
        bean.setPlaceIDs(TextUtils.join(",", places));
        NetworkImpl.getInstance().request(bean, new IRequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                List<RecommendsBean> list = data == null ? new ArrayList<>() : (List<RecommendsBean>) data;
                worker.execute(() -> {
                    for (RecommendsBean item : list) {
                        saveImage(item);
                    }
                    Map<Integer, List<RecommendsBean>> byPlace = new HashMap<>();
                    for (Integer place : places) {
                        byPlace.put(place, new ArrayList<>());
                    }
                    for (RecommendsBean item : list) {
                        // the app is never recommended to itself
                        if (byPlace.containsKey(item.getPlaces()) && !config.getContext().getPackageName().equals(item.getAppKey())) {
                            byPlace.get(item.getPlaces()).add(item);
                        }
                    }
                    for (Map.Entry<Integer, List<RecommendsBean>> e : byPlace.entrySet()) {
                        List<IRequestCallback> callbacks;
                        synchronized (WMRCoreImpl.this) {
                            recommends.put(e.getKey(), e.getValue());
                            callbacks = waiting.remove(e.getKey());
                        }
                        if (callbacks != null) {
                            main.post(() -> {
                                for (IRequestCallback c : callbacks) c.success(e.getValue());
                            });
                        }
                    }
                });
            }

            @Override
            public void fail(String msg) {
                WMRLog.e("WMR_请求", "recommends " + places + " failed: " + msg);
                for (Integer place : places) {
                    List<IRequestCallback> callbacks;
                    synchronized (WMRCoreImpl.this) {
                        callbacks = waiting.remove(place);
                    }
                    if (callbacks != null) {
                        for (IRequestCallback c : callbacks) c.fail(msg);
                    }
                }
            }
        });
    }

    /** Saves the app's image on the device; the ad views show it as the large image and the icon. */
    private void saveImage(RecommendsBean item) {
        if (TextUtils.isEmpty(item.getImage())) {
            return;
        }
        File file = new File(new File(config.getContext().getCacheDir(), "wmrecommend"), item.getAppKey() + ".png");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(item.getImage()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
            Map<Integer, String> paths = new HashMap<>();
            paths.put(1, file.getAbsolutePath());
            paths.put(3, file.getAbsolutePath());
            item.setLocalImagePathMap(paths);
        } catch (Exception e) {
            WMRLog.e("WMR_请求", "image of " + item.getAppKey() + " not saved: " + e);
        }
    }

    public void exposureApp(String jsonData) {
        RecommendsBean bean = WMRGsonUtil.getGson().fromJson(jsonData, RecommendsBean.class);
        if (bean != null) {
            addStat(new ReportDataBean(bean.getAppKey(), bean.getPlaces(), 1));
        }
    }

    public void clickApp(RecommendsData data, IClickActionCallback callback) {
        RecommendsBean bean = data.getRecommendsBean();
        if (bean == null || config == null) {
            return;
        }
        addStat(new ReportDataBean(bean.getAppKey(), bean.getPlaces(), 2));
        if (data.isOnlyReportData()) {
            return;
        }
        Activity activity = config.getCallback() == null ? null : config.getCallback().getCurActivity();
        Context context = activity != null ? activity : config.getContext();
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(bean.getAppKey());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bean.getAppKey()));
        int state = launch != null ? 3 : checkMarket && store.resolveActivity(pm) != null ? 1 : 4;
        Intent target = launch != null ? launch : store;
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data.getIRecommendsAppCallback() instanceof RecommendsCallbackImpl) {
            ((RecommendsCallbackImpl) data.getIRecommendsAppCallback()).setAction(() -> context.startActivity(target));
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("appKey", bean.getAppKey());
        extras.put("appName", bean.getAppName());
        extras.put("places", String.valueOf(bean.getPlaces()));
        extras.put("isSupportSilentDownload", "0");
        callback.actionState(state, extras);
    }

    private void addStat(ReportDataBean stat) {
        synchronized (stats) {
            stats.add(stat);
        }
        flushStats();
    }

    /** Sends the held stats, one upload at a time; what fails to go stays for the next upload. */
    public void flushStats() {
        List<ReportDataBean> batch;
        synchronized (stats) {
            if (config == null || stats.isEmpty() || ReportGate.INSTANCE.reporting) {
                return;
            }
            batch = new ArrayList<>(stats);
        }
        NetworkImpl.getInstance().report(batch, new IRequestCallback() {
            @Override
            public void success(Object data) {
                synchronized (stats) {
                    stats.removeAll(batch);
                }
                flushStats();
            }

            @Override
            public void fail(String msg) {
                WMRLog.e("WMR_请求", "stats not sent: " + msg);
            }
        });
    }

    public void requestBlockRecommend(BlockRecommendRequestBean bean, IRequestBlockRecommendCallback callback) {
        NetworkImpl.getInstance().requestBlockRecommend(bean, callback);
    }

    public void setCheckMarket(boolean checkMarket) {
        this.checkMarket = checkMarket;
    }
}
