/*
 * Decides once, at construction, whether minors mode is usable: both the secure setting
 * minors_mode and the app's support_minors_mode meta-data must be 1. Most public methods are gated
 * on that flag. Queries read Settings.Secure values, and page launches resolve an intent action
 * before starting it. Watchers register ContentObservers that re-read the value when it changes,
 * and parental verification is handed to MinorsModeCredentialFragment. init computes the flag
 * before registering its own logging watcher, because the watcher methods return null while the
 * flag is false.
 */
package com.ralbetec.android.minors;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.minors.api.IMinorsModeApi;
import com.ralbetec.android.minors.api.MinorsModeConstants;
import com.ralbetec.android.minors.util.ThreadUtils;

/**
 * 未成年人模式能力实现，对外通过 {@link IMinorsModeApi} 暴露。
 */
public class MinorsModeManagerImpl implements IMinorsModeApi {

    /**
     * Main-looper handler passed to the internal watcher, so its onChange runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 是否已完成一次 {@code init()}
     */
    private boolean initialized;

    /**
     * 内部用：系统级未成年人模式开启状态监听
     */
    @Nullable
    private ContentObserver stateObserver;

    /**
     * 未成年人模式综合支持状态（设备 + 应用声明），在 {@link #init()} 阶段确定。
     */
    private boolean supportsMinorsMode;

    /**
     * Running init here fixes the support state as soon as the object exists; later init calls are
     * skipped.
     */
    public MinorsModeManagerImpl() {
        init();
    }

    /**
     * 注册内部开启状态监听，仅输出日志（重复调用会先注销旧监听）。
     */
    private void registerInternalStateWatcher() {
        // Unregistering first keeps at most one internal observer registered.
        unregisterInternalStateWatcher();
        Context context = ModuleManager.getContext();
        if (context == null) {
            MinorsModeLog.w("registerInternalStateWatcher: context == null");
            return;
        }
        // Returns null when minors mode is unsupported, which leaves stateObserver null with
        // nothing registered.
        stateObserver = startWatchingMinorsModeState(context, handler, enabled ->
                MinorsModeLog.i("内部监听：未成年人模式开启状态变化 -> " + enabled)
        );
        if (stateObserver != null) {
            MinorsModeLog.i("已主动注册开启状态内部监听");
        }
    }

    /**
     * 尝试跳转到系统页面（不存在则记录日志），成功返回 true。
     */
    private boolean navigateToAction(Context context, String action) {
        Intent intent = new Intent(action);
        // resolveActivity returns null when no activity handles the action, so startActivity is
        // attempted only when it can resolve.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            MinorsModeLog.i("已跳转页面 action=" + action);
            return true;
        } else {
            MinorsModeLog.w("系统不支持该页面 action=" + action);
            return false;
        }
    }

    // ==================== init 阶段的一次性检查（仅在 init 内使用） ====================

    /**
     * 检查应用是否声明支持未成年模式（meta-data: support_minors_mode）。
     */
    private boolean checkAppSupportsMinorsMode() {
        try {
            ApplicationInfo appInfo = ModuleManager.getContext().getPackageManager()
                    .getApplicationInfo(ModuleManager.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Only the value 1 counts as support, and an absent key reads 0. If the app has no
            // meta-data at all, metaData is null and the resulting exception is caught below,
            // giving false.
            boolean minorsModeSupportState = 1 == appInfo.metaData.getInt("support_minors_mode", 0);
            MinorsModeLog.d("app supportMinorsMode = " + minorsModeSupportState);
            return minorsModeSupportState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void unregisterInternalStateWatcher() {
        if (stateObserver == null) {
            return;
        }
        Context context = ModuleManager.getContext();
        // Without a context the observer cannot be unregistered, but the field is still cleared.
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(stateObserver);
        }
        stateObserver = null;
    }

    /**
     * 不支持未成年人模式时记录日志并返回 true。
     */
    private boolean isUnsupportedCall(String method) {
        // Callers turn true into their neutral result: 0, false, null, or onError for
        // verification.
        if (!supportsMinorsMode) {
            MinorsModeLog.d("method:" + method);
            MinorsModeLog.d("isSupportMinorsMode:" + supportsMinorsMode);
            return true;
        }
        return false;
    }

    /**
     * init 阶段：聚合设备与应用两侧的支持情况，写入最终结论。
     */
    private void updateSupportState() {
        boolean deviceSupport = isDeviceSupported();
        boolean appSupport = checkAppSupportsMinorsMode();
        // Both sides must agree. For example, a device value of 1 with the meta-data absent yields
        // false.
        this.supportsMinorsMode = deviceSupport && appSupport;
    }

    /**
     * 判断设备层是否支持未成年人模式。
     */
    private boolean isDeviceSupported() {
        ContentResolver contentResolver = ModuleManager.getContext().getContentResolver();
        // A missing setting reads as 0, which counts as unsupported.
        int deviceMode = Settings.Secure.getInt(contentResolver,
                "minors_mode", 0);
        boolean isSupported = deviceMode == 1;

        MinorsModeLog.d("device supportMinorsMode = " + isSupported);
        return isSupported;
    }

    @Override
    public int getMinorsModeAgeRange(Context context) {
        // An unsupported device returns 0, the same code as an unset age range.
        if (isUnsupportedCall("getMinorsModeAgeRange")) {
            return 0;
        }
        int ageRangeCode = Settings.Secure.getInt(context.getContentResolver(),
                "minors_mode_age_range",
                0);
        MinorsModeLog.d("getMinorsModeAgeRange = " + ageRangeCode + "(" + MinorsModeConstants.ageRangeText(ageRangeCode) + ")");
        return ageRangeCode;
    }

    // ==================== 初始化 ====================

    @Override
    public void init() {
        // The constructor has already run init, so an explicit call afterwards only logs.
        if (initialized) {
            MinorsModeLog.d("init: 已初始化，跳过");
            return;
        }
        // Must run before registerInternalStateWatcher, because the watcher methods check the flag
        // this sets.
        updateSupportState();
        // 启动时注册内部开启状态监听
        registerInternalStateWatcher();
        initialized = true;
        MinorsModeLog.i("init: 初始化完成");
    }

    @Override
    public boolean isActionSupported(Context context, String action) {
        // Unlike navigateToAction, this check is not gated on support and starts nothing.
        Intent intent = new Intent(action);
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    // ==================== 查询 ====================

    @Override
    public boolean isEnableMinorsMode() {
        if (isUnsupportedCall("isEnableMinorsMode")) {
            return false;
        }
        ContentResolver contentResolver = ModuleManager.getContext().getContentResolver();
        // 1 means enabled; an absent setting reads 0 and yields false.
        int deviceMode = Settings.Secure.getInt(contentResolver,
                "minors_mode_enabled", 0);
        boolean isEnable = deviceMode == 1;

        MinorsModeLog.d("getMinorsModeState = " + isEnable);
        return isEnable;
    }

    // ==================== 启动系统页面 ====================

    @Override
    public boolean startChildManagement(Context context) {
        if (isUnsupportedCall("startChildManagement")) {
            return false;
        }
        // Returns false both when unsupported and when no activity handles the action.
        return navigateToAction(context, "com.android.action.PARENTAL_CHILD_MANAGEMENT");
    }

    @Override
    public boolean startEnterMinorsMode(Context context) {
        if (isUnsupportedCall("startEnterMinorsMode")) {
            return false;
        }
        return navigateToAction(context, "com.android.action.ENTER_MINORS_MODE");
    }

    @Override
    public boolean startExitMinorsMode(Context context) {
        if (isUnsupportedCall("startExitMinorsMode")) {
            return false;
        }
        return navigateToAction(context, "com.android.action.EXIT_MINORS_MODE");
    }

    // ==================== 监听注册 ====================

    @Override
    public ContentObserver startWatchingMinorsModeAgeRange(Context context, Handler handler,
                                                           @Nullable AgeRangeCallback ageRangeCallback) {
        if (isUnsupportedCall("startWatchingMinorsModeAgeRange")) {
            return null;
        }
        // onChange re-reads the value through getMinorsModeAgeRange, which checks support again
        // and returns 0 if it fails.
        Uri ageRangeUri = Settings.Secure.getUriFor("minors_mode_age_range");
        ContentObserver observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                // Ignores notifications for any other URI delivered to this observer.
                if (ageRangeUri.equals(uri)) {
                    int range = getMinorsModeAgeRange(context);
                    MinorsModeLog.i("年龄区间变化 onChange -> " + range + "(" + MinorsModeConstants.ageRangeText(range) + ")");
                    if (ageRangeCallback != null) {
                        ageRangeCallback.onAgeRangeChanged(range);
                    }
                }
            }
        };
        // With notifyForDescendants false, only this exact setting URI triggers onChange. The
        // observer stays registered until the caller unregisters the returned instance.
        context.getContentResolver().registerContentObserver(ageRangeUri, false, observer);
        MinorsModeLog.i("已注册年龄区间监听");
        return observer;
    }

    @Override
    public ContentObserver startWatchingMinorsModeState(Context context, Handler handler,
                                                        @Nullable StateCallback stateCallback) {
        if (isUnsupportedCall("startWatchingMinorsModeState")) {
            return null;
        }
        // Same pattern as the age-range watcher, but the value is re-read through
        // isEnableMinorsMode.
        Uri enableUri = Settings.Secure.getUriFor("minors_mode_enabled");
        ContentObserver observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                if (enableUri.equals(uri)) {
                    boolean enable = isEnableMinorsMode();
                    MinorsModeLog.i("开启状态变化 onChange -> " + enable);
                    if (stateCallback != null) {
                        stateCallback.onMinorsModeStateChanged(enable);
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(enableUri, false, observer);
        MinorsModeLog.i("已注册开启状态监听");
        return observer;
    }

    // ==================== 应用支持判断 ====================

    @Override
    public boolean supportMinorsMode() {
        // Fixed during init; no later setting change updates it.
        return supportsMinorsMode;
    }

    // ==================== 家长统一验证 ====================

    @Override
    public void verifyParentalCredential(Activity activity, CredentialCallback credentialCallback) {
        // The checks run in order: support, enabled state, null activity, then host type. Each
        // failure calls onError with its own message, and a null callback is tolerated.
        if (isUnsupportedCall("verifyParentalCredential")) {
            if (credentialCallback != null) {
                credentialCallback.onError("不支持未成年模式");
            }
            return;
        } else if (!isEnableMinorsMode()) {
            if (credentialCallback != null) {
                credentialCallback.onError("未成年模式未开启");
            }
            return;
        }
        if (activity == null) {
            MinorsModeLog.w("verify: activity == null");
            if (credentialCallback != null) {
                credentialCallback.onError("activity == null");
            }
            return;
        }
        // startVerification casts to FragmentActivity, so any other host is rejected here.
        if (!(activity instanceof FragmentActivity)) {
            MinorsModeLog.w("verify: 宿主非 FragmentActivity，activity=" + activity.getClass().getName());
            if (credentialCallback != null) {
                credentialCallback.onError("宿主非 FragmentActivity");
            }
            return;
        }
        MinorsModeLog.i("verifyParentalCredential 发起家长密码验证");
        // 由 MinorsModeCredentialFragment 发起验证并接收结果
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                MinorsModeCredentialFragment.startVerification(activity, credentialCallback);
            }
        });
    }
}
