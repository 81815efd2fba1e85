/*
 * Plays the app's opening animation as a module hooked into the home page lifecycle. initSDK
 * preloads splash data on a worker thread and, when the configured priority is non-negative,
 * registers a start step that calls playSplashMaterial. playMaterial picks the default or a
 * downloaded video. createFloatView, on the UI thread, then either launches a dedicated splash
 * activity or overlays a ViewRemovingVideoManager on the main activity. isSplashVideo selects
 * between those two paths, and videoManager is kept so pause, resume, back press and fold changes
 * can reach the overlay.
 */
package com.jalnoren.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.business.videoview.activity.SplashVideoActivity;
import com.jalnoren.business.videoview.activity.SplashVideoPortraitActivity;
import com.jalnoren.business.videoview.manager.DefaultSplashVideo;
import com.jalnoren.business.videoview.manager.SplashHelper;
import com.jalnoren.business.videoview.manager.SplashPreloader;
import com.jalnoren.business.videoview.manager.ViewRemovingVideoManager;
import com.jalnoren.business.videoview.view.SplashView;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.CrashReportManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.R;
import com.ralbetec.jalnoren.baseservice.ScreenFoldManager;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.interfaces.HomePageLifecycleDefaults;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.manager.PreLoadManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;
import com.ralbetec.jalnoren.baseservice.plugins.BBPluginHelper;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IVideoView;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.ModuleDefaults;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.utils.BBFileUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 开场动画主模块
 */
public class PluginVideoView
        extends BBAppModule<IVideoView>
        implements IBBHomePageLifecycle, IVideoView, ScreenFoldManager.OnScreenFoldListen {

    /**
     * Set only on the overlay path of createFloatView, so it stays null, and the lifecycle hooks
     * do nothing, while the splash runs in its own activity.
     */
    private ViewRemovingVideoManager videoManager;
    /**
     * Marks the next createFloatView dispatch as coming from the startup splash; it is read inside
     * the posted UI runnable, not at call time.
     */
    private boolean isSplashVideo = false;

    public PluginVideoView(Context context) {
        super(context);

        // Registered in the constructor so that defaults are initialised, then the preloader
        // prepares and preloads, in that order, once PreLoadManager runs its callbacks.
        PreLoadManager.getInstance().addPreLoadCallback(() -> {
            SplashHelper.getInstance().initDefaults();
            SplashPreloader.getInstance().prepare();
            SplashPreloader.getInstance().preload();
        });
    }

    @Override
    protected IVideoView getModuleImpl() {
        return this;
    }

    @Override
    public boolean callbackOnUIThread() {
        return true;
    }

    @Override
    public String desc() {
        return "BB_BUSINESS_VideoView";
    }

    @Override
    public boolean isModuleEnable() {
        return ModuleDefaults.isModuleEnable(this);
    }

    @Override
    public boolean isModuleExist() {
        return ModuleDefaults.isModuleExist(this);
    }


    @Override
    public String getModuleName() {
        return "BB_BUSINESS_VideoView";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        LogUtil.d("BB_VideoView", "[Plugin] initSDK");
        // 异步预加载
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                SplashHelper.getInstance().preLoad();
            }
        });

        // A negative priority keeps the splash out of the start process entirely; getPriority
        // reads the same getter again.
        if (BBPluginHelper.getVideoViewStartProcessPriority() >= 0) {
            LogUtil.d("BB_VideoView", "[Plugin] StartProcessManager");
            StartProcessManager.getInstance().addProcess(new IStartProcess() {
                @Override
                public int getPriority() {
                    return BBPluginHelper.getVideoViewStartProcessPriority();
                }

                @Override
                public String getTag() {
                    return "BB_VideoView";
                }

                @Override
                public boolean startProcess(Activity activity, Bundle bundle) {
                    LogUtil.d("BB_VideoView", "[Plugin] StartProcessManager startProcess");
                    AiolosAnalysisManager.getInstance().viewActivating("开场动画");
                    CrashReportManager.getInstance().updateAppState("appState", "进入开场视频");
                    playSplashMaterial(activity);
                    return true;
                }

                @Override
                public void stopProcess() {

                }
            });
        }
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        HomePageLifecycleDefaults.onHomePageDestroy(this, activity);
    }

    /**
     * 视频界面显示时暂停播放
     */
    @Override
    public void onHomePagePause(Activity bBActivity) {
        // Pause and resume only reach the overlay manager; these hooks leave a splash in its own
        // activity untouched.
        if (videoManager != null) {
            videoManager.pauseView(bBActivity);
        }
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle bundle) {
        SplashView.init(activity);
    }

    /**
     * 开场动画界面时恢复播放
     */
    @Override
    public void onHomePageResume(Activity bBActivity) {
        if (videoManager != null) {
            videoManager.resumeView();
        }
    }

    /**
     * 播放开场动画素材
     */
    public void playSplashMaterial(Activity activity) {
        LogUtil.d("BB_VideoView", "[Plugin] playSplashMaterial");
        // With the engine preloaded, createFloatView would take the overlay path on the main
        // activity; when that activity does not exist yet, the app is restarted from the current
        // activity and no splash plays.
        if (BBPluginHelper.preLoadEngine() && BBAppHelper.getMainActivity() == null) {
            BBAppHelper.restartApp(BBHelper.getCurrentActivity());
            return;
        }
        StartProcessManager.getInstance().markStart("BB_VideoView");
        // Must be set before playMaterial so the UI runnable takes the activity path; videoUrl is
        // null, so any default played uses the default video path.
        isSplashVideo = true;
        playMaterial(null, activity);
    }

    /**
     * 播放动画素材
     */
    public void playMaterial(String videoUrl, Activity activity) {
        // Decision order: an international build, then a first install on its first start of this
        // version, then type -1 all play the default, and type 1 plays the downloaded file or
        // falls back to the default. Any other type plays nothing and records no event. Each
        // branch that plays records the same event with a label and the material source.
        String source = SplashHelper.getInstance().getMaterialSource();
        // 国际版走默认动画
        if (ApkUtil.isInternationalApp()) {
            playDefaultMaterial(videoUrl, activity);
            AnalysisManager.recordEvent("E37CD1195_21BF_4C84_A590_F73E9AB55B18", "默认动画", source);
            return;
        }
        if (BBAppHelper.getAppStartInfo().isFirstInstall() && BBAppHelper.getAppStartInfo().isFirstStartCurVersion()) {//首次安装
            playDefaultMaterial(videoUrl, activity);
            AnalysisManager.recordEvent("E37CD1195_21BF_4C84_A590_F73E9AB55B18", "默认动画", source);
            return;
        }

        // 国内版非首次安装时走配置动画逻辑, 获取配置动画类型
        int type = SplashHelper.getInstance().getMaterialType();
        // 默认动画
        if (type == -1) {
            LogUtil.d("BB_VideoView", "[Plugin] playMaterial: TYPE_DEFAULT");
            playDefaultMaterial(videoUrl, activity);
            AnalysisManager.recordEvent("E37CD1195_21BF_4C84_A590_F73E9AB55B18", "默认动画", source);
            return;
        }
        // 下载动画
        if (type == 1) {
            // 获取下载动画文件的路径
            String videoPath = SplashHelper.getInstance().getVideoPath();
            // A download that fails the file check degrades to the default video instead of
            // showing nothing.
            if (BBFileUtil.checkFile(videoPath)) {
                LogUtil.d("BB_VideoView", "[Plugin] playMaterial: TYPE_VIDEO path=" + videoPath);
                playDownloadBoxMovie(videoPath, activity);
                AnalysisManager.recordEvent("E37CD1195_21BF_4C84_A590_F73E9AB55B18", "配置动画", source);
            } else {
                LogUtil.w("BB_VideoView", "[Plugin] playMaterial: TYPE_VIDEO 文件不存在，降级默认 path=" + videoPath);
                playDefaultMaterial(videoUrl, activity);
                AnalysisManager.recordEvent("E37CD1195_21BF_4C84_A590_F73E9AB55B18", "默认动画", source);
            }
        }
    }

    /**
     * 开场视频没有下载视频素材时播放默认开场视频
     */
    private void playDefaultMaterial(String videoUrl, Activity activity) {
        // A null or empty videoUrl, as passed from playSplashMaterial, becomes
        // DefaultSplashVideo.getPath().
        videoUrl = TextUtils.isEmpty(videoUrl) ? DefaultSplashVideo.getPath() : videoUrl;
        playResBoxMovie(videoUrl, activity);
    }

    /**
     * 播放配置动画宝盒素材
     */
    private void playDownloadBoxMovie(String videoPath, Activity activity) {
        if (!TextUtils.isEmpty(videoPath)) {
            // Removes every "assets/" occurrence, e.g. "assets/splash/a.mp4" becomes
            // "splash/a.mp4". An empty path is still passed on, unlike in playResBoxMovie.
            videoPath = videoPath.replace("assets/", "");
        }
        createFloatView(videoPath, activity);
    }

    /**
     * 播放res资源文件中的默认开场视频
     */
    private void playResBoxMovie(String defaultVideoPath, Activity activity) {
        // With no default path nothing is shown, and isSplashVideo keeps whatever value it had.
        if (TextUtils.isEmpty(defaultVideoPath)) {
            return;
        }
        defaultVideoPath = defaultVideoPath.replace("assets/", "");
        createFloatView(defaultVideoPath, activity);
    }

    private void createFloatView(String videoPath, Activity activity) {
        HandlerUtil.runOnUiThread(() -> {
            long time = System.currentTimeMillis();
            // 开场视频且未预加载引擎时，通过 Activity 播放
            if (isSplashVideo && !BBPluginHelper.preLoadEngine()) {
                Intent videoIntent;
                //竖屏
                if (AppBusinessHelper.isScreenVertical()) {
                    videoIntent = new Intent(BBHelper.getContext(), SplashVideoPortraitActivity.class);
                } else {
                    videoIntent = new Intent(BBHelper.getContext(), SplashVideoActivity.class);
                }
                // An empty path sends no extra at all.
                if(!TextUtils.isEmpty(videoPath)){
                    videoIntent.putExtra("videoPath", videoPath);
                }
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Prefers the foreground activity and falls back to the one passed in; with
                // neither, the early return also skips the reset below, so isSplashVideo stays
                // true.
                Activity currentActivity = BBHelper.getCurrentActivity();
                if (currentActivity == null) currentActivity = activity;
                if (currentActivity == null) {
                    LogUtil.d("BB_VideoView", "[Plugin] createFloatView activity == null");
                    return;
                }
                currentActivity.startActivity(videoIntent);
                currentActivity.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.slide_null);

            } else {
                // Each overlay call builds a fresh manager on the main activity, replacing the
                // reference the lifecycle hooks use.
                videoManager = new ViewRemovingVideoManager();
                videoManager.initView(BBAppHelper.getMainActivity(), videoPath);
            }
            // Cleared after either path, so later dispatches default to the overlay.
            isSplashVideo = false;
            LogUtil.d("BB_VideoView", "[Plugin] createFloatView 耗时: " + (System.currentTimeMillis() - time) + "ms");
        });
    }

    @Override
    public void onHomePageStart(Activity activity) {
        HomePageLifecycleDefaults.onHomePageStart(this, activity);
    }

    @Override
    public void onHomePageStop(Activity activity) {
        HomePageLifecycleDefaults.onHomePageStop(this, activity);
    }

    @Override
    public void onHomePageDetachedFromWindow() {
        HomePageLifecycleDefaults.onHomePageDetachedFromWindow(this);
    }

    @Override
    public void onHomePageAttachedToWindow() {
        HomePageLifecycleDefaults.onHomePageAttachedToWindow(this);
    }

    @Override
    public boolean onHomePageBackPressed() {
        // Back press, like onFoldChange, dismisses the overlay through removeView; with no overlay
        // manager it does nothing.
        removeView();
        return false;
    }

    @Override
    public void onHomePageFirstShow() {
        HomePageLifecycleDefaults.onHomePageFirstShow(this);
    }

    @Override
    public void onHomePageShow(boolean firstShow) {
        HomePageLifecycleDefaults.onHomePageShow(this, firstShow);
    }

    @Override
    public void onFoldChange(boolean isClose ) {
        removeView();
    }


    private void removeView() {
        if (videoManager != null) {
            videoManager.removeView2();
        }
    }

    @Override
    public int getAdActivityTagID() {
        return SplashHelper.getInstance().getAdActivityTag();
    }

}
