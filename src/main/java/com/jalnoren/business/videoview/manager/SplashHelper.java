/*
 * Keeps the path of a stored splash video and reports whether that video can be played.
 * initDefaults clears the path and preLoad reads it from preferences; getMaterialType checks the
 * file on each call, so a deleted file falls back to the default type. The path methods are
 * synchronized, so reads and writes from different threads see one value.
 */
package com.jalnoren.business.videoview.manager;

import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.manager.CrashReportManager;
import com.ralbetec.jalnoren.utils.BBFileUtil;

/**
 * Which splash plays: the shipped default (-1) or a downloaded one (1) whose path was stored when
 * it was downloaded.
 */
public class SplashHelper {
    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_VIDEO = 1;
    private static final String KEY_VIDEO_PATH = "BB_SPLASH_VIDEO_PATH";
    private static final SplashHelper INSTANCE = new SplashHelper();
    private String videoPath = "";

    public static SplashHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void initDefaults() {
        videoPath = "";
    }

    public synchronized void preLoad() {
        videoPath = PreferenceUtil.getString(KEY_VIDEO_PATH, "");
    }

    public synchronized int getMaterialType() {
        // A path whose file passes checkFile gives TYPE_VIDEO (1); any other path gives
        // TYPE_DEFAULT (-1).
        return BBFileUtil.checkFile(videoPath) ? TYPE_VIDEO : TYPE_DEFAULT;
    }

    public String getMaterialSource() {
        return getMaterialType() == TYPE_VIDEO ? "download" : "default";
    }

    public synchronized String getVideoPath() {
        return videoPath;
    }

    /** The splash has no ad screen over it. */
    public int getAdActivityTag() {
        return 0;
    }

    public void onSplashVideoEnd() {
        CrashReportManager.getInstance().updateAppState("appState", "开场视频结束");
    }
}
