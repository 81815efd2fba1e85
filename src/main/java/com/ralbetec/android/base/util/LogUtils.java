package com.ralbetec.android.base.util;

import com.ralbetec.android.base.DebugConfig;
import com.ralbetec.android.base.LoggerHolder;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.base.module.Logger;

import java.io.File;

/**
 * Static logging facade: every call is passed on to the current logger and skipped when none is set.
 */
public class LogUtils {

    public static void logToFile(String tag, File file, String fileName, Object content) {
        // The logger is looked up on every call, so one installed later takes effect at once.
        // Calls made while none is set are dropped, not queued.
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logToFile(tag, file, fileName, content);
        }
    }

    /**
     * A single argument, even a String, binds to this overload rather than the tag-and-args form,
     * because Java tries fixed-arity methods before varargs. So logVerbose("a") lands here and
     * logVerbose("a", "b") goes to the tag form. The same holds for logDebug, logInfo and logWarn.
     */
    public static void logVerbose(Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logVerbose(content);
        }
    }

    public static void i() {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.i();
        }
    }

    public static void logDebug(Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logDebug(content);
        }
    }

    /**
     * There is no single-argument Object overload for this name, so logFormat("a") passes "a" as
     * the tag with an empty args array.
     */
    public static void logFormat(String tag, Object... args) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logFormat(tag, args);
        }
    }

    public static void logMessage(String tag, String message) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logMessage(tag, message);
        }
    }

    public static void logVerbose(String tag, Object... args) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logVerbose(tag, args);
        }
    }

    public static void logText(String text) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logText(text);
        }
    }

    public static void logInfo(Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logInfo(content);
        }
    }

    public static void logToFile(File file, Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logToFile(file, content);
        }
    }

    public static void d() {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.d();
        }
    }

    public static void v() {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.v();
        }
    }

    public static void logWarn(Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logWarn(content);
        }
    }

    public static void logDebug(String tag, Object... args) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logDebug(tag, args);
        }
    }

    public static void logInfo(String tag, Object... args) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logInfo(tag, args);
        }
    }

    public static void w() {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.w();
        }
    }

    public static void logError(Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logError(content);
        }
    }

    public static void logPlain(String tag, String message) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logPlain(tag, message);
        }
    }

    public static void logWarn(String tag, Object... args) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logWarn(tag, args);
        }
    }

    public static void logToFile(String tag, File file, Object content) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logToFile(tag, file, content);
        }
    }

    /**
     * Debug flag of the "log" module; false when that module is not available.
     */
    public static boolean isDebug() {
        DebugConfig config = ModuleManager.getModule("log");
        if (config != null) {
            return config.isDebug();
        }
        return false;
    }

    public static void logLine(String text) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.logLine(text);
        }
    }

    public static void e() {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.e();
        }
    }

    /**
     * Without a logger this does nothing, and nothing here keeps the flag, so a logger set
     * afterwards does not receive it.
     */
    public static void setEnabled(boolean enabled) {
        Logger dstring = LoggerHolder.getLogger();
        if (dstring != null) {
            dstring.setEnabled(enabled);
        }
    }

}
