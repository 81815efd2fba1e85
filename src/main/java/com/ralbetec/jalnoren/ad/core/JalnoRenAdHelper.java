/*
 * Caches the app's package name and current process name in static fields and tells whether the
 * code runs in the main process. init stores the Application and schedules the lookup on a worker
 * thread through ThreadHelper. Each getter also calls ensureInit, so whichever runs first fills
 * the cache. safe2Init is synchronized and checks hasInit again inside the lock, so the lookup
 * runs once per process. The process name comes from a chain of four sources, each tried only when
 * the one before returns an empty or null name.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class JalnoRenAdHelper {

    private static Application mContext;
    private static String mProcessName;
    private static String mPackageName;
    /**
     * Volatile so that the unlocked check in ensureInit sees the flag once another thread has set
     * it inside safe2Init.
     */
    private static volatile boolean hasInit;

    public static void init(Application application) {
        mContext = application;
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                ensureInit();
            }
        });
    }

    public static Application getContext() {
        return mContext;
    }

    private static void ensureInit() {
        // Before init has stored an Application this returns without setting hasInit, so the
        // getters return null and a later call retries.
        if (hasInit || getContext() == null) {
            return;
        }
        safe2Init();
    }

    public static String getProcessName() {
        ensureInit();
        return mProcessName;
    }


    public static String getPackageName() {
        ensureInit();
        return mPackageName;
    }

    public static boolean isMainProcess() {
        // Before init both names are null, and TextUtils.equals counts two nulls as equal, so this
        // returns true. In a secondary process, for example a package "a.b" running as process
        // "a.b:remote", the names differ and it returns false.
        return TextUtils.equals(getPackageName(), getProcessName());
    }

    private synchronized static void safe2Init() {
        try {
            // Second check under the lock: a thread that waited here while another finished the
            // lookup returns without repeating it.
            if (hasInit) {
                return;
            }
            if (TextUtils.isEmpty(mProcessName)) {
                mProcessName = getCurrentProcessName(getContext());
            }

            if (TextUtils.isEmpty(mPackageName)) {
                mPackageName = getContext().getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even after a caught exception, so a failed lookup is not retried and the fields keep
        // whatever they already held.
        hasInit = true;
    }

    public static String getCurrentProcessName(Context context) {
        String name = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        name = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        name = getProcessNameFromFile(android.os.Process.myPid());
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        return getProcessNameByRunningAppProcesses(context);
    }

    private static String getCurrentProcessNameByApplication() {
        String processName = null;
        // Application.getProcessName exists only from API 28 (P), so older devices fall through to
        // the reflective lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Calls the hidden static ActivityThread.currentProcessName by reflection. Any
            // failure, including a missing method, is swallowed and yields null.
            final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            final Object result = declaredMethod.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
        }
        return processName;
    }


    private static String getProcessNameFromFile(final int pid) {
        BufferedReader reader = null;

        try {
            // /proc/<pid>/cmdline holds the command line with NUL separators and no newline, so
            // readLine can return the name with trailing NULs. trim strips them because it removes
            // every char up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getProcessNameByRunningAppProcesses(Context context) {
        // Starts as an empty string, so this last fallback returns "" rather than null when no
        // entry matches or the query throws.
        String processName = "";
        try {
            int pid = android.os.Process.myPid();

            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {

                // The loop has no break, so if more than one entry had this pid, the last one
                // would win.
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return processName;
    }


}
