/*
 * Keeps one VideoView per ad id, added to fill a caller's container. start and pause act on that
 * view. release stops playback and detaches the view from its parent. attach releases any earlier
 * view first, so each id has at most one view.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 自有视频素材的播放器，按广告位（id）放进渲染视图的视频容器。
 */
public class VideoHelper {
    private static final VideoHelper DEFAULT = new VideoHelper();
    private final Map<String, VideoView> mViews = new HashMap<>();

    public static VideoHelper getDefault() {
        return DEFAULT;
    }

    /** 在容器里放一个播放该地址的视频视图 */
    public synchronized void attach(String id, ViewGroup container, String url) {
        release(id);
        VideoView view = new VideoView(container.getContext());
        view.setVideoURI(Uri.parse(url));
        // This changes the view tree, so it must run on the main thread. The container must be
        // non-null, since its context builds the view.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.put(id, view);
    }

    public synchronized void start(String id) {
        VideoView view = mViews.get(id);
        if (view != null) {
            view.start();
        }
    }

    public synchronized void pause(String id) {
        VideoView view = mViews.get(id);
        if (view != null) {
            view.pause();
        }
    }

    public synchronized void release(String id) {
        VideoView view = mViews.remove(id);
        if (view != null) {
            view.stopPlayback();
            // The parent check allows for a view already taken out of its container. An unknown id
            // does nothing at all.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
