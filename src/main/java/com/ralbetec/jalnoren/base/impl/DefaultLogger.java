/*
 * Turns log calls into forced reports on the shared LogFacade instance. Each level method resolves
 * its tag first, looking up a caller class name when the tag is null or empty. It then passes the
 * level, that tag, no tag list and the arguments to reportWithArgs with force true. A single
 * message becomes the one-element argument array.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.base.BaseHelper;
import com.ralbetec.jalnoren.base.interfaces.LogEventSink;

final class DefaultLogger implements LogEventSink {
    private static final boolean enabled = true;
    /**
     * Shared instance returned by getInstance and handed out by LogFacade.getDefaultLogger; it is
     * created when the class loads.
     */
    private static DefaultLogger instance = new DefaultLogger();

    DefaultLogger() {
    }

    public static DefaultLogger getInstance() {
        return instance;
    }

    /**
     * Keeps a non-empty tag as given; otherwise asks BaseHelper for a caller class name. If that
     * lookup throws, the null or empty tag is passed on unchanged, and because it is still empty
     * the dispatcher then tries its own lookup.
     */
    private String ensureTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BaseHelper.getCallerClassName(2);
            } catch (Exception e) {
            }
        }

        return tag;
    }

    /**
     * Each level method has a fixed level, matching the LogFacade method of the same name. For
     * example, info logs at INFO and error at ERROR. Only the force flag differs.
     */
    public void verbose(String tag, Object... args) {
        LogFacade.getInstance().reportWithArgs(true, Log.VERBOSE, this.ensureTag(tag), null, args);
    }

    public void info(String tag, Object... args) {
        LogFacade.getInstance().reportWithArgs(true, Log.INFO, this.ensureTag(tag), null, args);
    }

    public void warn(String tag, Object... args) {
        LogFacade.getInstance().reportWithArgs(true, Log.WARN, this.ensureTag(tag), null, args);
    }

    public void error(Object message) {
        LogFacade.getInstance().reportWithArgs(true, Log.ERROR, this.ensureTag(null), null, message);
    }

    public void verbose(Object message) {
        LogFacade.getInstance().reportWithArgs(true, Log.VERBOSE, this.ensureTag(null), null, message);
    }

    public void info(Object message) {
        LogFacade.getInstance().reportWithArgs(true, Log.INFO, this.ensureTag(null), null, message);
    }

    public void debug(Object message) {
        LogFacade.getInstance().reportWithArgs(true, Log.DEBUG, this.ensureTag(null), null, message);
    }

    public void warn(Object message) {
        LogFacade.getInstance().reportWithArgs(true, Log.WARN, this.ensureTag(null), null, message);
    }

    public void error(String tag, Object... args) {
        LogFacade.getInstance().reportWithArgs(true, Log.ERROR, this.ensureTag(tag), null, args);
    }

    public void debug(String tag, Object... args) {
        LogFacade.getInstance().reportWithArgs(true, Log.DEBUG, this.ensureTag(tag), null, args);
    }
}
