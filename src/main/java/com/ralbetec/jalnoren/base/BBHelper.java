/*
 * Static application-wide helper that keeps the Application, package and process names, version
 * info and several cached values for the rest of the library. init must run first, because almost
 * every getter reads the stored Application, and init also fills the process name, package name
 * and AppInfo in that order. Storage paths, manifest meta-data, the user's agreement result and
 * the main-process flag are each computed lazily and kept in static fields. Debug flags come from
 * system properties read through getprop in initDebugFlags, and together with setForceDebug they
 * decide whether errors are rethrown or only printed. When a graft config exists, the graft
 * getters report its package, version, level and case instead of the app's own.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.interfaces.AgreementCallback;
import com.ralbetec.jalnoren.base.manager.AppForegroundHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.base.manager.TimeSyncManager;
import com.ralbetec.jalnoren.base.sp.SpManager;
import com.ralbetec.jalnoren.base.utils.ProcessUtil;
import com.ralbetec.jalnoren.graft.BBGraftManager;
import com.ralbetec.jalnoren.graft.core.GraftCoreUtil;
import com.ralbetec.jalnoren.graft.template.GraftConfig;
import com.ralbetec.jalnoren.utils.AssetsUtil;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.concurrent.locks.ReentrantLock;

public class BBHelper {

    public static final String TAG = "BBHelper";

    /**
     * 命令格式：adb shell setprop debug.jalnoren.app all，取值为 all 或当前包名时开启
     * */
    private static final String appDebugKey = "debug.jalnoren.app";

    /**
     * Read through getprop like appDebugKey; a value of all or the current package name turns on
     * autoDebugEnabled.
     */
    private static final String autoDebugKey = "debug.jalnoren.auto";

    /**
     * Filled on the first getExternalDataPath call and never cleared here, so the forceDebug state
     * at that moment fixes the result.
     */
    private static String cachedExternalDataPath;
    /**
     * NOT_GRANTED and DEFAULT_FLAG are the only values saveUserGranted stores; 0 is kept free to
     * mean that nothing has been read yet.
     */
    private static final int NOT_GRANTED = -1;
    private static final int DEFAULT_FLAG = 1;
    /**
     * Cached by getExternalStorageDir on first use.
     */
    private static File externalStorageDir;
    /**
     * Cached by getExternalFilesPath on first use.
     */
    private static String externalFilesPath;
    /**
     * When set, isUserAgreed asks it on every call instead of relying on the stored result.
     */
    private static AgreementCallback agreementCallback;

    private static final String userGrantedKey = "bb_user_granted_result";
    private static Application application;
    private static String packageName;
    /**
     * Boxed so that null can mean the main-process check has not run yet.
     */
    private static Boolean mainProcessCache;
    private static final String caseNumberKey = "BB_CASE_NUMBER";
    /**
     * Set by init only while empty, so a value given earlier through setProcessName is kept.
     */
    private static String processName;
    /**
     * 缓存的 meta-data
     */
    private static SoftReference<Bundle> cachedMetaData;
    /**
     * Raw getprop output; besides the equality checks in initDebugFlags, isLogEnabled compares it
     * with log.
     */
    private static String debugAppLevel;
    private static String autoDebugLevel;

    private static AppInfo appInfo = new AppInfo();
    /**
     * Set only through setForceDebug; besides debug checks, it moves getExternalDataPath to the
     * external files dir.
     */
    private static boolean forceDebug = false;
    /**
     * This flag and the two below are derived from the property values in initDebugFlags.
     */
    private static boolean appDebugEnabled = false;
    private static boolean appDebugOnly = false;
    private static boolean autoDebugEnabled = false;

    /**
     * 用户授权结果缓存：0 未读取，1 同意，-1 不同意
     */
    private static int userGrantedResult = 0;
    private static ReentrantLock initLock = new ReentrantLock();

    private static boolean ready = false;

    /**
     * 用户是否同意协议，未设置回调时以本地保存的授权结果判断
     * @return true/false
     */
    public static boolean isUserAgreed() {

        // The callback's answer is persisted, so a later call without a callback sees the latest
        // decision.
        if (agreementCallback != null) {
            boolean agreement = agreementCallback.isAgreement();
            BBHelper.saveUserGranted(agreement);
            return agreement;
        } else {
            int granted = getUserGrantedResult();
            // Both 0 (nothing stored) and 1 give true; only -1 gives false.
            return granted >= 0;//大于等于0都认为是同意了
        }
    }

    /**
     * Runs getprop as a child process and returns the first line of its output, or null when the
     * process cannot be started or its output cannot be read.
     */
    public static String getSystemProperty(String key) {
        BufferedReader reader = null;
        String prop = null;


        try {
            Process p = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            prop = reader.readLine();
            reader.close();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return prop;
    }

    /**
     * Depends on the Application stored by init, so it is only called from init after that
     * assignment.
     */
    private static String readProcessName() {

        return ProcessUtil.getProcessName(getContext());
    }

    public static boolean isAppOnForeground2() {
        return AppForegroundHelper.getInstance().isAppOnForeground();
    }

    public static String getBasePath() {
        return buildBasePath(false);
    }

    /**
     * Any Throwable is swallowed and reported as false, just like a null external files dir.
     */
    public static boolean canUseExternalFiles() {
        try {
            File dir = getContext().getExternalFilesDir(null);
            return dir != null && dir.canRead() && dir.canWrite();
        } catch (Throwable e) {

            e.printStackTrace();
        }
        return false;
    }

    /**
     * Falls back to defaultValue both when meta-data cannot be loaded and when the key is missing.
     */
    public static String getMetaDataString(String key, String defaultValue) {
        Bundle bundle = getMetaData();
        if (bundle != null) {
            return bundle.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getDebugAppLevel() {
        return debugAppLevel;
    }

    public static boolean isAutoDebugEnabled() {
        return autoDebugEnabled;
    }

    /**
     * Falls back in this order: shared external storage root, then the app's external files dir,
     * then the internal files dir. The result always ends with a separator. For example, root
     * /sdcard with package a.b gives /sdcard/a.b/ or, for graft, /sdcard/com.ralbetec.jalnoren/a.b/.
     */
    public static String buildBasePath(boolean isGraft) {
        StringBuilder sb = new StringBuilder();
        if (canUseExternalStorage()) {
            if (isGraft) {
                sb.append(getExternalStorageDir().getAbsolutePath())
                        .append(File.separator)
                        .append("com.ralbetec.jalnoren")
                        .append(File.separator)
                        .append(getPackageName2())
                        .append(File.separator);
            } else {
                sb.append(getExternalStorageDir().getAbsolutePath())
                        .append(File.separator)
                        .append(getPackageName2())
                        .append(File.separator);
            }
        } else if (canUseExternalFiles()) {

            // This branch runs only after canUseExternalFiles has seen a non-null external files
            // dir.
            sb.append(getContext().getExternalFilesDir(null).getAbsolutePath())
                    .append(File.separator);
        } else {
            sb.append(getContext().getFilesDir().getAbsolutePath())
                    .append(File.separator);
        }
        return sb.toString();
    }
    /**
     * Bundle.getBoolean also returns defaultValue when the key holds a value of another type.
     */
    public static boolean getMetaDataBoolean(String key, boolean defaultValue) {
        Bundle md = getMetaData();
        if (md != null) {
            return md.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Used by handleThrowable and the module registry to choose between rethrowing and printing.
     */
    public static boolean isDebugOrForced() {
        return isForceDebug() || BBHelper.isDebugMode();
    }

    /**
     * With grafting enabled, an empty module in an available process becomes the graft module
     * name; if that module is enabled, it is appended to the root. For example, root /x/files with
     * enabled module pay gives /x/files/pay, and a disabled module gives just /x/files. Unlike
     * buildBasePath, no trailing separator is added.
     */
    public static String getFilePath(String module) {
        if (BBGraftManager.getInstance().enable()) {
            // 存在移植且module为空，使用移植module

            if (TextUtils.isEmpty(module)
                    && BBGraftManager.isAvailableProcess()) {
                module = GraftCoreUtil.getModuleName();
            }
        }
        String filePathRoot = getExternalFilesPath();
        boolean isGraft = BBGraftManager.getInstance().isModuleEnabled(module);
        if (!isGraft) {
            // 不存在移植或没命中
            return filePathRoot;
        }
        return filePathRoot + File.separator + module;
    }

    /**
     * Null until init or setPackageName supplies a value.
     */
    public static String getPackageName2() {
        return packageName;
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static boolean isForceDebug() {
        return forceDebug;
    }

    public static String getAppVersion() {
        return getAppInfo().getAppVersion();
    }

    /**
     * A property value of debug counts as well, through appDebugOnly.
     */
    public static boolean isDebugMode() {
        return appDebugEnabled || appDebugOnly;
    }

    public static boolean isAppDebugEnabled() {
        return appDebugEnabled;
    }

    /**
     * getContext, getAppContext and getApplication all return the Application stored by init; they
     * give null before init.
     */
    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static boolean isDebugApp() {
        return isAppDebugEnabled();
    }

    public static boolean isAutoDebugMode() {
        return isAutoDebugEnabled();
    }

    public static Activity getCurActivity() {
        return getCurrentActivity();
    }

    /**
     * The order matters: the Application is stored first because readProcessName and getContext
     * depend on it, and loadAppInfo needs packageName. Names already set through setProcessName or
     * setPackageName are kept. Debug flags are not read here; initDebugFlags is a separate call.
     */
    public static void init(Application app) {

        application = app;
        if (TextUtils.isEmpty(processName)) {
            processName = readProcessName();
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = getContext().getPackageName();
        }
        loadAppInfo();
        NetUtil.register();

    }

    /**
     * 获取数据文件目录
     */
    public static String getDataFilePath(String module) {
        // Resolves the module the same way as getFilePath, but uses getExternalDataPath as the
        // root.
        if (BBGraftManager.getInstance().enable()) {
            if (TextUtils.isEmpty(module)//存在移植且module为空，使用移植module
                    && BBGraftManager.isAvailableProcess()) {
                module = GraftCoreUtil.getModuleName();
            }
        }
        String filePathRoot = getExternalDataPath();
        boolean isGraft = BBGraftManager.getInstance().isModuleEnabled(module);
        if (!isGraft) {//不存在移植或没命中
            return filePathRoot;
        }
        return filePathRoot + File.separator + module;
    }

    /**
     * On NameNotFoundException, appInfo keeps whatever values it held before. The case number
     * comes from the BB_CASE_NUMBER meta-data entry and is null when that entry is absent.
     */
    private static void loadAppInfo() {
        try {
            PackageInfo packageInfo = getContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);

            appInfo.setVersionName(packageInfo.versionName);
            appInfo.setVersionCode(packageInfo.versionCode);
            appInfo.setFirstInstallTime(packageInfo.firstInstallTime);
            appInfo.setLastUpdateTime(packageInfo.lastUpdateTime);
            appInfo.setCaseNumber(getMetaDataString(caseNumberKey, null));
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
    }

    /**
     * The preference is read only while the cache is 0. Because 0 is also the read default, a
     * missing key causes a fresh read on each call until saveUserGranted stores 1 or -1.
     */
    public static int getUserGrantedResult() {
        if (userGrantedResult == 0) {
            userGrantedResult = SpManager.getInstance()
                    .getInt(userGrantedKey, 0);
        }
        return userGrantedResult;
    }

    /**
     * Checks that the shared storage root is both readable and writable; any Throwable gives
     * false.
     */
    public static boolean canUseExternalStorage() {
        try {
            File rootDirectory = Environment.getExternalStorageDirectory();
            if (rootDirectory != null) {
                return rootDirectory.canRead() && rootDirectory.canWrite();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Normally the internal files dir. Under forceDebug it uses the external files dir, falling
     * back to the internal one when that is null. The first result is reused by every later call.
     */
    public static String getExternalDataPath() {
        if (TextUtils.isEmpty(cachedExternalDataPath)) {
            Context context = getContext();
            File externalDir;
            if (isForceDebug()) {
                externalDir = context.getExternalFilesDir(null);
                if (externalDir == null) {
                    externalDir = context.getFilesDir();
                }
            } else {
                externalDir = context.getFilesDir();
            }
            cachedExternalDataPath = externalDir.getAbsolutePath();
        }
        return cachedExternalDataPath;
    }

    /**
     * The first successful call decides and caches the result: main when the package name equals
     * the process name, or when the graft manager reports support for a null feature. On an
     * exception it returns true without caching, so the next call tries again.
     */
    public static boolean isMainProcessCached() {
        try {
            if (mainProcessCache == null) {
                mainProcessCache = TextUtils.equals(BBHelper.getPackageName2(), BBHelper.getProcessName())
                        || BBGraftManager.getInstance().supportsFeature(null);
            }
            return mainProcessCache;
        } catch (Exception e) {
            // 出错时默认视为主进程
        }
        return true;
    }

    /**
     * Uncached, and unlike isMainProcessCached it ignores grafting.
     */
    public static boolean isMainProcess() {
        return TextUtils.equals(getPackageName2(), getProcessName());
    }

    /**
     * 获取主进程运行状态，移植模块命中时由移植管理器判断，否则比较包名与进程名
     */
    public static boolean isMainProcessWithGraft(String graftKey) {
        try {
            if (BBGraftManager.getInstance().isModuleEnabled(graftKey)) {
                return BBGraftManager.getInstance().supportsFeature(null);
            }
            return TextUtils.equals(BBHelper.getPackageName2(), BBHelper.getProcessName());
        } catch (Exception e) {
            // 出错时默认视为主进程
        }
        return true;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName() {
        return processName;
    }

    public static boolean isAppInForeground() {
        return AppForegroundHelper.getInstance().isForeground();
    }

    public static int getVersionCode() {
        return getAppInfo().getVersionCode();
    }

    /**
     * Uses the graft config's versionCode when one exists, otherwise the app's own version code.
     */
    public static int getGraftNewValue() {
        GraftConfig graft = BBGraftManager.getInstance().getGraftConfig();
        if (graft != null) {
            return graft.versionCode;
        }
        return BBHelper.getVersionCode();
    }

    public static String getVersionName() {
        return getAppInfo().getVersionName();
    }

    public static String getGraftString() {
        GraftConfig graft = BBGraftManager.getInstance().getGraftConfig();
        if (graft != null) {
            return graft.versionName;
        }
        return BBHelper.getVersionName();
    }

    /**
     * Also true when the app property is exactly log, even with all debug flags off.
     */
    public static boolean isLogEnabled() {
        return isDebugOrForced() || TextUtils.equals(debugAppLevel, "log");
    }

    /**
     * In debug or forced mode the throwable is wrapped and rethrown so the caller fails loudly;
     * otherwise it is only printed. A null argument is ignored.
     */
    public static void handleThrowable(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (isDebugOrForced()) {
            throw new RuntimeException(throwable);
        }
        throwable.printStackTrace();
    }

    /**
     * The bundle is held through a SoftReference, so it can be reclaimed under memory pressure and
     * is then reloaded on the next call. A null metaData is not cached, so every call retries the
     * lookup; failures return null.
     */
    public static Bundle getMetaData() {
        Bundle metaData = null;
        Bundle md = cachedMetaData == null ? null : cachedMetaData.get();
        if (md == null) {
            try {
                PackageManager pm = getContext().getPackageManager();
                if (pm != null) {
                    ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    Bundle metaData_ = ai.metaData;
                    if (metaData_ != null) {
                        cachedMetaData = new SoftReference<>(ai.metaData);
                        metaData = metaData_;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return metaData;
        }
        return md;
    }

    @Deprecated
    public static boolean isAppInForegroundCompat(boolean component) {
        return BBHelper.isAppInForeground();
    }

    public static double getMetaDataDouble(String key, double defaultValue) {
        Bundle bundle = getMetaData();
        if (bundle != null) {
            return bundle.getDouble(key, defaultValue);
        }
        return defaultValue;
    }

    protected static void setAgreementCallback(AgreementCallback callback) {
        BBHelper.agreementCallback = callback;
    }

    public static float getMetaDataFloat(String key, float defaultValue) {
        Bundle md = getMetaData();
        if (md != null) {
            return md.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Stack element 0 is this method, so callStackIndex 0 picks its direct caller. The source file
     * name has its extension cut off, e.g. Foo.java gives Foo. An index out of range or a missing
     * file name ends in the catch and returns null.
     */
    public static String getCallerClassName(int callStackIndex) {
        try {
            String fileName = new Throwable().getStackTrace()[callStackIndex + 1].getFileName();
            return fileName.substring(0, fileName.lastIndexOf("."));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getGraftPackageName() {
        GraftConfig graft = BBGraftManager.getInstance().getGraftConfig();
        if (graft != null) {
            return graft.packageName;
        }
        return BBHelper.getPackageName2();
    }

    /**
     * This getter and getGraftCase return 0 when no graft config exists.
     */
    public static int getGraftLevel() {
        GraftConfig graft = BBGraftManager.getInstance().getGraftConfig();
        if (graft != null) {
            return graft.graftLevel;
        }
        return 0;
    }

    public static int getGraftCase() {
        GraftConfig graft = BBGraftManager.getInstance().getGraftConfig();
        if (graft != null) {
            return graft.graftCase;
        }
        return 0;
    }

    public static int getMetaDataInt(String key, int defaultValue) {
        Bundle bundle = getMetaData();
        if (bundle != null) {
            return bundle.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Must run after the package name is known, because both keys are compared against it. For
     * example, debug.jalnoren.app=debug sets only appDebugOnly, which still makes isDebugMode true.
     */
    public static void initDebugFlags() {
        debugAppLevel = getSystemProperty(appDebugKey);
        autoDebugLevel = getSystemProperty(autoDebugKey);
        appDebugEnabled = TextUtils.equals(debugAppLevel, "all") || TextUtils.equals(debugAppLevel, BBHelper.getPackageName2());
        appDebugOnly = TextUtils.equals(debugAppLevel, "debug");
        autoDebugEnabled = TextUtils.equals(autoDebugLevel, "all") || TextUtils.equals(autoDebugLevel, BBHelper.getPackageName2());
    }

    /**
     * Affects getExternalDataPath only if called before that path is first cached.
     */
    public static void setForceDebug(boolean force) {
        BBHelper.forceDebug = force;
    }

    public static long getMetaDataLong(String key, long defaultValue) {
        Bundle bundle = getMetaData();
        if (bundle != null) {
            return bundle.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static void updateTimestamp(long timestamp) {
        TimeSyncManager.getInstance().syncServerTime(timestamp);
    }

    @Deprecated
    public static boolean isForegroundCompat(boolean component) {
        return BBHelper.isAppOnForeground2();
    }

    /**
     * Updates the in-memory cache and the stored preference together, so getUserGrantedResult no
     * longer needs to read storage.
     */
    public static void saveUserGranted(boolean result) {
        if (result) {
            userGrantedResult = DEFAULT_FLAG;
            SpManager.getInstance().putInt(userGrantedKey, DEFAULT_FLAG);
        } else {
            userGrantedResult = NOT_GRANTED;
            SpManager.getInstance().putInt(userGrantedKey, NOT_GRANTED);
        }
    }

    /**
     * Must be called before init to take effect there, because init only fills an empty package
     * name.
     */
    public static void setPackageName(String pn) {
        packageName = pn;
    }

    public static void startActivity2(Intent intent) {
        BBHelper.getContext().startActivity(intent);
    }

    /**
     * 获取排除指定名称后的 Activity
     */
    public static Activity getActivity(String excludeName) {
        return ForegroundActivityTracker.getInstance()
                .getActivityExcluding(excludeName);
    }


    /**
     * Looked up once; later changes to the storage root are not seen.
     */
    public static File getExternalStorageDir() {
        if (externalStorageDir == null) {
            externalStorageDir = Environment.getExternalStorageDirectory();
        }
        return externalStorageDir;
    }

    public static void setProcessName(String pn) {
        processName = pn;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * 获取外部文件存储目录，不可用时使用内部目录
     */
    public static String getExternalFilesPath() {
        // Uses the external files dir, or the internal files dir when that is null; the first
        // result is reused afterwards.
        if (TextUtils.isEmpty(externalFilesPath)) {
            Context context = getContext();
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir == null) {
                externalDir = context.getFilesDir();
            }
            externalFilesPath = externalDir.getAbsolutePath();
        }
        return externalFilesPath;
    }

    /**
     * 获取当前Activity
     */
    public static Activity getCurrentActivity() {
        return ForegroundActivityTracker.getInstance()
                .getTopActivity();
    }

    /**
     * Exceptions from AssetsUtil are printed and never reach the caller.
     */
    public static void onLowMemory() {
        try {
            AssetsUtil.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String concatPaths(String... paths) {
        return FileUtils.concat(paths);
    }

    /**
     * 通过指定 Context 启动 Activity
     */
    public static void startActivityFrom(Context from, Intent intent) {
        from.startActivity(intent);
    }

}
