/*
 * Gives static access to a UiCallback looked up once from ModuleFacade by tag. If the lookup
 * throws or yields null, a no-op callback is used instead.
 */
package com.ralbetec.jalnoren.ds.base;

import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.ds.base.base.UiCallback;

/**
 * 调试系统
 */
public class DebugSystem {
    public final static String TAG = "SDK_DebugSystem";
    private static DebugSystem instance = new DebugSystem();

    /**
     * 输出日志相关
     */
    public static void log(String msg) {
        getInstance().getConfig().log(msg);
    }

    public static void flush() {
        getInstance().getConfig().flush();
    }

    public static UiCallback getInstance() {
        return instance.getDebugSystem();
    }

    private volatile UiCallback debugSystem;
    private volatile boolean initialized = false;


    protected UiCallback getDebugSystem() {
        // Double-checked lock; initialized lets a null lookup result count as done, so the lookup
        // runs at most once.
        if (debugSystem == null && !initialized) {
            synchronized (this) {
                UiCallback maybeDebugSystem = debugSystem;
                if (maybeDebugSystem != null || initialized) {
                    return maybeDebugSystem == null ? getDefaultDebugSystem() : maybeDebugSystem;
                }
                try {
                    debugSystem = (UiCallback) ModuleFacade.getModule(getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when the lookup threw, so a failed lookup is never retried.
                initialized = true;
            }
        }
        return debugSystem == null ? getDefaultDebugSystem() : debugSystem;
    }


    protected UiCallback getDefaultDebugSystem() {
        return UiCallback.NoOpCallback.INSTANCE;
    }

    /**
     * Subclasses may override the tag and the fallback to resolve another module.
     */
    protected String getTag() {
        return TAG;
    }
}
