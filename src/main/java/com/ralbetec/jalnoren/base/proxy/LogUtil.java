/*
 * Static logging front end. The tag factories return a new TagLogger on each call, carrying a
 * category tag and, for sub-categories, the parent tag followed by a sub-tag. The level and format
 * methods forward to the LogFacade singleton. Interceptors, the debug switch and the crash switch
 * are set on that same singleton, so they affect every caller in the process.
 */
package com.ralbetec.jalnoren.base.proxy;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.base.impl.LogFacade;
import com.ralbetec.jalnoren.base.impl.TagFilter;
import com.ralbetec.jalnoren.base.impl.TagLogger;
import com.ralbetec.jalnoren.base.interfaces.LogEventSink;
import com.ralbetec.jalnoren.base.interfaces.LogSink;

@Keep
public class LogUtil {
    public static final String TAG_JSON = "Json";

    public static void addInterceptor(TagFilter interceptor) {
        LogFacade.getInstance().addConfig(interceptor);
    }


    public static LogSink addTags(String... tags) {
        // A new logger is built on each call and nothing is cached.
        return new TagLogger(tags);
    }


    public static LogSink module() {
        // Sub-category factories pass the parent tag first and then the sub-tag, for example "AD"
        // followed by "AD_SPLASH".
        return new TagLogger("INITIALIZE", "INITIALIZE_MODULE");
    }

    public static LogSink sdk() {
        return new TagLogger("INITIALIZE", "INITIALIZE_SDK");
    }

    public static LogSink initialize() {
        return new TagLogger("INITIALIZE");
    }

    public static LogSink analysis() {
        return new TagLogger("ANALYSIS");
    }

    public static LogSink umeng() {
        return new TagLogger("ANALYSIS", "ANALYSIS_UMENG");
    }

    public static LogSink aiolos() {
        return new TagLogger("ANALYSIS", "ANALYSIS_AIOLOS");
    }

    public static LogSink ad() {
        return new TagLogger("AD");
    }

    public static LogSink data() {
        return new TagLogger("DATA");
    }

    public static LogSink game() {
        return new TagLogger("GAME");
    }

    public static LogSink ad_Splash() {
        return new TagLogger("AD", "AD_SPLASH");
    }

    public static LogSink ad_Interstitial() {
        return new TagLogger("AD", "AD_INTERSTITIAL");
    }

    public static LogSink ad_Banner() {
        return new TagLogger("AD", "AD_BANNER");
    }

    public static LogSink ad_RewardedVideo() {
        return new TagLogger("AD", "AD_REWARDVIDEO");
    }

    public static LogSink json() {
        return new TagLogger(TAG_JSON);
    }

    public static LogEventSink printBorder() {
        // Returns the facade's shared default logger instead of building one;
        // ForegroundActivityTracker logs through it.
        return LogFacade.getInstance().getDefaultLogger();
    }

    public static void json(Object object) {
        LogFacade.getInstance().logObject(object);
    }

    /**
     * A call with exactly one extra argument resolves to this overload rather than the varargs one
     * below, because Java prefers the fixed-arity match.
     */
    public static void json(String message, Object object) {
        LogFacade.getInstance().logVarargs(message, object);
    }

    public static void json(String message, Object... args) {
        LogFacade.getInstance().logVarargs(message, args);
    }

    public static void xml(String xml) {
        LogFacade.getInstance().logTaggedMessage(null, xml);
    }

    public static void xml(String tag, String xml) {
        LogFacade.getInstance().logTaggedMessage(tag, xml);
    }

    public static void openInterceptor(boolean openInterceptor) {
        // Sets LogFacade's crash-enabled flag.
        LogFacade.getInstance().setCrashEnabled(openInterceptor);
    }

    public static void removeInterceptor(TagFilter interceptor) {
        LogFacade.getInstance().removeConfig(interceptor);
    }

    public static void showLog(boolean showLog) {
        LogFacade.getInstance().setDebugEnabled(showLog);
    }

    public static void d(Object object) {
        LogFacade.getInstance().debug(object);
    }

    public static void d(String message, Object... args) {
        // A null or empty argument array goes to the message-only debug call; only a non-empty
        // array takes the message-and-arguments path. e, i, v and w split calls the same way.
        if (args == null || args.length == 0) {
            LogFacade.getInstance().debug(message);
        } else {
            LogFacade.getInstance().debug(message, args);
        }
    }

    public static void e(Object object) {
        LogFacade.getInstance().error(object);
    }

    public static void e(String message, Object... args) {
        if (args == null || args.length == 0) {
            LogFacade.getInstance().error(message);
        } else {
            LogFacade.getInstance().error(message, args);
        }
    }

    public static void i(Object object) {
        LogFacade.getInstance().info(object);
    }

    public static void i(String message, Object... args) {
        if (args == null || args.length == 0) {
            LogFacade.getInstance().info(message);
        } else {
            LogFacade.getInstance().info(message, args);
        }
    }

    /**
     * The priority is passed through unchanged; LogFacade decides which values it accepts.
     */
    public static void json(int priority, Object object) {
        LogFacade.getInstance().logObjectAtLevel(priority, object);
    }

    public static void json(int priority, String msgTitle, Object object) {
        LogFacade.getInstance().logObjectWithTag(priority, msgTitle, object);
    }

    public static void v(Object object) {
        LogFacade.getInstance().verbose(object);
    }

    public static void v(String message, Object... args) {
        if (args == null || args.length == 0) {
            LogFacade.getInstance().verbose(message);
        } else {
            LogFacade.getInstance().verbose(message, args);
        }
    }

    public static void w(Object object) {
        LogFacade.getInstance().warn(object);
    }

    public static void w(String message, Object... args) {
        if (args == null || args.length == 0) {
            LogFacade.getInstance().warn(message);
        } else {
            LogFacade.getInstance().warn(message, args);
        }
    }
}
