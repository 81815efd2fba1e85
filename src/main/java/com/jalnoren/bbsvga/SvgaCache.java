/*
 * Loads SVGA animations through one shared SVGAParser and keeps decoded results behind soft
 * references so repeated network loads can reuse them. load() returns early for an empty name and
 * hands non-network loads straight to the parser without caching. For network loads it serves a
 * cached entity on the handler queue. Otherwise it groups every caller waiting on the same name
 * into one pending list so only one decode runs per name, and that decode's completion or error
 * notifies the whole list and then drops it. load and the decode callbacks synchronize on the
 * instance, which guards the pending map.
 */
package com.jalnoren.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class SvgaCache {
    private SVGAParser parser;
    public SvgaCache() {
        // The parser is set up once, in the eager singleton below, and initialized with the app
        // context before any load.
        parser = SVGAParser.Companion.shareParser();
        parser.init(BBHelper.getContext());
    }

    private static final SvgaCache instance = new SvgaCache();

    public static SvgaCache getInstance() {
        return instance;
    }

    /**
     * 可以访问的值
     */
    private final Map<String, SoftReference<SVGAVideoEntity>> softCache = new HashMap<>();
    /**
     * 内存中的值
     */
    private final Map<String, SVGAVideoEntity> memoryCache = new HashMap<>();
    /**
     * 待执行的回调
     */
    private final Map<String, List<SVGAParser.ParseCompletion>> pendingCallbacks = new HashMap<>();


    /**
     * 加载SVGA 此方法不会将结果写入缓存
     *
     * @param url      地址
     * @param callback 回调
     */
    public void loadFromAssets(String url, SVGAParser.ParseCompletion callback) {
        parser.decodeFromAssets(url, callback, null);
    }

    /**
     * Synchronized so that checking pendingCallbacks and adding to it happen as one step for each
     * caller.
     */
    public synchronized void load(String svgaName, SVGAParser.ParseCompletion callback, boolean isNetLoading) {
        if (TextUtils.isEmpty(svgaName)) {
            if (callback != null) {
                // Empty names fail at once, without touching the caches.
                callback.onError();
            }
            return;
        }
        if (!isNetLoading) {
            loadFromAssets(svgaName, callback);
            return;
        }
        SVGAVideoEntity cachedEntity = getCachedEntity(svgaName);
        if (cachedEntity != null) {
            LogUtil.printBorder().log("BBSVGA","SVGA 使用缓存数据："+svgaName);
            if (callback != null) {
                // A cached hit is delivered through HandlerUtil.postEnqueue, so the callback runs
                // later rather than inside this locked call.
                HandlerUtil.postEnqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(cachedEntity);
                    }
                });
            }
            return;
        }
        if (!pendingCallbacks.containsKey(svgaName)) {
            // CopyOnWriteArrayList iterators work on a snapshot, so the notify loop is not
            // disturbed if the list changes while it runs.
            List<SVGAParser.ParseCompletion> list = new CopyOnWriteArrayList<>();
            if (callback != null) {
                list.add(callback);
            }
            // The list is stored before the decode starts, so a second load for the same name in
            // the meantime joins it; two loads of one name before decoding ends give one decode
            // and two onComplete calls.
            pendingCallbacks.put(svgaName, list);
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // Held on the cache, as load is, so no callback joins the list after the
                    // loop and before it is removed.
                    synchronized (SvgaCache.this) {
                        // Only a soft reference is kept, so the entity can be reclaimed under
                        // memory pressure and decoded again on a later load.
                        softCache.put(svgaName, new SoftReference<>(svgaVideoEntity));
                        List<SVGAParser.ParseCompletion> callbackList = pendingCallbacks.get(svgaName);
                        if (callbackList != null && callbackList.size() > 0) {
                            for (SVGAParser.ParseCompletion c : callbackList) {
                                try {
                                    // Each callback's exception is caught so the remaining
                                    // callbacks still run.
                                    c.onComplete(svgaVideoEntity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pendingCallbacks.remove(svgaName);
                    }
                }

                @Override
                public void onError() {
                    synchronized (SvgaCache.this) {
                        // On failure nothing is cached, so the next load for this name starts a
                        // new decode.
                        List<SVGAParser.ParseCompletion> callbackList = pendingCallbacks.get(svgaName);
                        if (callbackList != null && callbackList.size() > 0) {
                            for (SVGAParser.ParseCompletion c : callbackList) {
                                try {
                                    c.onError();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pendingCallbacks.remove(svgaName);
                    }
                }
            }, null);
        } else {
            try {
                List<SVGAParser.ParseCompletion> list = pendingCallbacks.get(svgaName);
                // contains() keeps the same callback object from being added, and so notified,
                // twice.
                if (callback != null && !list.contains(callback)) {
                    list.add(callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the lookup or add throws, a fresh list holding only this callback replaces
                // the entry.
                List<SVGAParser.ParseCompletion> list = new CopyOnWriteArrayList<>();
                if (callback != null) {
                    list.add(callback);
                }
                pendingCallbacks.put(svgaName, list);
            }

        }


    }
    /**
     * 返回可用的缓存
     *
     * @param svgaName 名字
     * @return 返回可用的缓存
     */
    public SVGAVideoEntity getCachedEntity(String svgaName) {
        // Not synchronized; it reads memoryCache first and then the soft cache.
        if (TextUtils.isEmpty(svgaName)) {
            return null;
        }
        SVGAVideoEntity entity = memoryCache.get(svgaName);
        if (entity != null) {
            return entity;
        }
        if (softCache.containsKey(svgaName)) {
            entity = softCache.get(svgaName).get();
        }
        if (entity == null) {
            // A soft reference cleared by the garbage collector yields null, and its entry is
            // dropped so the map keeps no empty references.
            softCache.remove(svgaName);
        } else {
            LogUtil.printBorder().log("Test331","SVGA 使用缓存数据："+svgaName);
        }
        return entity;
    }


}
