/*
 * Forwards logging calls to the logger held by LoggerHolder, fetching it again on each call.
 * Installing or replacing that logger therefore takes effect from the next call, and calls made
 * while it is null are dropped without error. Every method except isDebug follows the same fetch,
 * null-check and forward pattern and passes its arguments on unchanged. isDebug instead asks
 * ModuleManager for the "log" module, so its answer does not depend on whether a logger is set.
 */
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
        // The logger is looked up here rather than kept in a field, which lets a logger set after
        // startup be picked up. Nothing is buffered while it is missing.
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logToFile(tag, file, fileName, content);
        }
    }

    public static void logVerbose(Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logVerbose(content);
        }
    }

    public static void i() {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.i();
        }
    }

    public static void logDebug(Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logDebug(content);
        }
    }

    /**
     * The varargs array is passed on as a single array, so the logger receives exactly the
     * arguments the caller gave, including an empty array when there are none.
     */
    public static void logFormat(String tag, Object... args) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logFormat(tag, args);
        }
    }

    public static void logMessage(String tag, String message) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logMessage(tag, message);
        }
    }

    /**
     * A call with one String argument, such as logVerbose("x"), resolves to logVerbose(Object)
     * above, because Java prefers a fixed-arity match over varargs. This tagged overload is chosen
     * only with two or more arguments, and the logDebug, logInfo and logWarn pairs behave the same
     * way.
     */
    public static void logVerbose(String tag, Object... args) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logVerbose(tag, args);
        }
    }

    public static void logText(String text) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logText(text);
        }
    }

    public static void logInfo(Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logInfo(content);
        }
    }

    public static void logToFile(File file, Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logToFile(file, content);
        }
    }

    public static void d() {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.d();
        }
    }

    public static void v() {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.v();
        }
    }

    public static void logWarn(Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logWarn(content);
        }
    }

    public static void logDebug(String tag, Object... args) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logDebug(tag, args);
        }
    }

    public static void logInfo(String tag, Object... args) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logInfo(tag, args);
        }
    }

    public static void w() {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.w();
        }
    }

    public static void logError(Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logError(content);
        }
    }

    public static void logPlain(String tag, String message) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logPlain(tag, message);
        }
    }

    public static void logWarn(String tag, Object... args) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logWarn(tag, args);
        }
    }

    /**
     * Differs from the first logToFile overload only in leaving out the separate file name
     * argument.
     */
    public static void logToFile(String tag, File file, Object content) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logToFile(tag, file, content);
        }
    }

    /**
     * Debug flag of the "log" module; false when that module is not available.
     */
    public static boolean isDebug() {
        // The module is looked up on every call, so a module registered later changes the result.
        // With no "log" module this returns false even when a logger is set.
        DebugConfig config = ModuleManager.getModule("log");
        if (config != null) {
            return config.isDebug();
        }
        return false;
    }

    public static void logLine(String text) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.logLine(text);
        }
    }

    public static void e() {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.e();
        }
    }

    /**
     * This only reaches a logger that is already set. If none is set, the flag is dropped and is
     * not applied to a logger installed afterwards.
     */
    public static void setEnabled(boolean enabled) {
        Logger logger = LoggerHolder.getLogger();
        if (logger != null) {
            logger.setEnabled(enabled);
        }
    }

}
