/*
 * Batches statistic events for upload. add turns a track info into a flat map and appends it to an
 * in-memory queue. flush takes the whole queue in one step, sends it, and puts it back at the
 * front if sending fails. Uploads are started by sendAll, which can also start a self-repeating
 * timer at the batch interval, by sendAllWhenExit, and after a show. The queue is guarded by
 * locking on the list itself.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.api.ISendDataCallback;
import com.ralbetec.jalnoren.ad.strategy.server.NetApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告统计的批量上报：事件先进队列，每 batchSendInterval 秒或退出 / 切后台时发给广告服务器。
 * 发送失败的事件放回队列下次再发。
 */
public class AdStatManager {
    private static final AdStatManager INSTANCE = new AdStatManager();
    /**
     * A plain ArrayList; every access to it happens inside synchronized (mPending).
     */
    private final List<Map<String, Object>> mPending = new ArrayList<>();
    /**
     * Read each time the timer reschedules, so a new value takes effect from the next period.
     */
    private volatile int mBatchSendIntervalSeconds = 60;
    private volatile boolean mScheduled;

    public static AdStatManager getInstance() {
        return INSTANCE;
    }

    public void setBatchSendInterval(int seconds) {
        // Zero or negative values are ignored, and the previous interval stays.
        if (seconds > 0) {
            mBatchSendIntervalSeconds = seconds;
        }
    }

    /**
     * info must be non-null; AdTrackManager checks this before every call.
     */
    void add(int type, AdTrackInfo info) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("time", System.currentTimeMillis());
        event.put("requestId", info.getRequestId());
        event.put("placementId", info.getPlacementId());
        event.put("adProviderType", info.getAdProviderType());
        event.put("adUnitId", info.getAdUnitId());
        event.put("materialId", info.getMaterialId());
        event.put("reason", info.getReason());
        event.put("errorCode", info.getErrorCode());
        synchronized (mPending) {
            mPending.add(event);
        }
    }

    public int getPendingCount() {
        synchronized (mPending) {
            return mPending.size();
        }
    }

    /** 配置请求：0 开始，1 成功，2 失败 */
    public void addAdTrackingInfoFromGetAds(int state) {
        // A blank info carries only the state, in its reason field, and is sent as type 100.
        AdTrackInfo info = new AdTrackInfo();
        info.setReason(state);
        add(100, info);
    }

    /** 展示后立即上报一次（点击类统计需要及时） */
    public void addClickableItemsImmediatelyOnShow(AdTrackInfo info) {
        ThreadHelper.postWorkThread(this::flush);
    }

    /**
     * delayMillis 后开始上报；repeat 为 true 时之后按 batchSendInterval 周期上报。
     */
    public void sendAll(Context context, boolean includeCache, long delayMillis, ISendDataCallback callback, Runnable onFail, boolean repeat) {
        ThreadHelper.postWorkThread(() -> {
            boolean ok = flush();
            if (!ok && onFail != null) {
                onFail.run();
            }
            if (callback != null) {
                ThreadHelper.postUiThread(callback::onFinish);
            }
            // mScheduled stops repeated sendAll calls from starting a second timer chain.
            if (repeat && !mScheduled) {
                mScheduled = true;
                schedule();
            }
        }, delayMillis);
    }

    private void schedule() {
        // Each run posts the next one, so once started the chain keeps flushing. With the default
        // of 60 seconds, the delay is 60000 ms.
        ThreadHelper.postWorkThread(() -> {
            flush();
            schedule();
        }, mBatchSendIntervalSeconds * 1000L);
    }

    public void sendAllWhenExit(Context context, ISendDataCallback callback) {
        ThreadHelper.postWorkThread(() -> {
            flush();
            if (callback != null) {
                ThreadHelper.postUiThread(callback::onFinish);
            }
        });
    }

    /** 发送队列里的全部事件，成功返回 true */
    boolean flush() {
        List<Map<String, Object>> batch;
        synchronized (mPending) {
            if (mPending.isEmpty()) {
                return true;
            }
            // Copies and clears under the lock, so the network call runs without holding it and
            // new events can still be added meanwhile.
            batch = new ArrayList<>(mPending);
            mPending.clear();
        }
        try {
            NetApi.get().reportStat(batch);
            return true;
        } catch (Exception e) {
            LogUtil.i("Send", () -> "report stat fail: " + e.getMessage());
            synchronized (mPending) {
                // Failed events go back at index 0, ahead of events added during the send, which
                // keeps the original order. Example: if batch [a,b] fails while c arrived, the
                // queue becomes [a,b,c].
                mPending.addAll(0, batch);
            }
            return false;
        }
    }
}
