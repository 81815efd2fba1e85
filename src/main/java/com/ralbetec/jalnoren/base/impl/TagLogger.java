/*
 * Logger that attaches its own tag list to every log it sends to the shared LogFacade. Message
 * methods go through shouldReport, and object and argument methods through reportVarArgs. debug
 * and logAtLevel go through reportWithArgs, with force set from the enabled flag. Empty tags are
 * resolved here before dispatch, so the facade's own lookup only runs if this one fails.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.base.BaseHelper;
import com.ralbetec.jalnoren.base.interfaces.LogSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TagLogger implements LogSink {
    String tag = "";
    boolean enabled = true;
    /**
     * Grows through the constructor and withTags and is never cleared; duplicates are kept. The
     * list itself is handed to the dispatcher, so filters match against its current contents.
     */
    List<String> tags;

    /**
     * A null or empty array gives an empty list.
     */
    public TagLogger(String... args) {
        this.tags = new ArrayList();
        if (args != null && args.length > 0) {
            this.tags.addAll(Arrays.asList(args));
        }

    }

    /**
     * Sets enabled to true, the value it already starts with, and returns this for chaining.
     */
    public LogSink configure() {
        this.enabled = true;
        return this;
    }

    /**
     * Appends to the existing tags rather than replacing them; with tags ["a"], withTags("b", "a")
     * leaves ["a", "b", "a"].
     */
    public LogSink withTags(String... args) {
        if (this.tags == null) {
            this.tags = new ArrayList();
        }

        this.tags.addAll(Arrays.asList(args));
        return this;
    }

    public void logObject(Object obj) {
        LogFacade.getInstance().reportVarArgs(Log.DEBUG, this.ensureFallbackTag(null), this.tags, obj);
    }

    public void logObject(String t, Object obj) {
        LogFacade.getInstance().reportVarArgs(Log.DEBUG, this.ensureFallbackTag(t), this.tags, obj);
    }

    public void logMessageAtLevel(int l, String s) {
        LogFacade.getInstance().shouldReport(l, this.ensureFallbackTag(null), this.tags, s);
    }

    public void logTaggedMessage(String t, String s) {
        LogFacade.getInstance().shouldReport(Log.DEBUG, this.ensureFallbackTag(t), this.tags, s);
    }

    public void logMessage(String s) {
        LogFacade.getInstance().shouldReport(Log.DEBUG, this.ensureFallbackTag(null), this.tags, s);
    }

    public void debug(Object obj) {
        this.dispatchWithTags(this.enabled, Log.DEBUG, null, this.tags, obj);
    }

    public void logAtLevel(int level, Object obj) {
        this.dispatchWithTags(this.enabled, level, null, this.tags, obj);
    }

    public void debug(String tag, Object... args) {
        this.dispatchWithTags(this.enabled, Log.DEBUG, tag, this.tags, args);
    }

    public void logTaggedMessageAtLevel(int level, String tag, String message) {
        LogFacade.getInstance().shouldReport(level, this.ensureFallbackTag(tag), this.tags, message);
    }

    public void logAtLevel(int l, String tag, Object... args) {
        this.dispatchWithTags(this.enabled, l, tag, this.tags, args);
    }

    public void logObjectAtLevel(int l, Object obj) {
        LogFacade.getInstance().reportVarArgs(l, this.ensureFallbackTag(null), this.tags, obj);
    }

    public void logVarargsAtLevel(int l, String tag, Object... args) {
        LogFacade.getInstance().reportVarArgs(l, this.ensureFallbackTag(tag), this.tags, args);
    }

    /**
     * Passes force through as given; callers pass enabled, which starts true.
     */
    private void dispatchWithTags(boolean force, int l, String tag, List<String> tags, Object... args) {
        LogFacade.getInstance().reportWithArgs(force, l, this.ensureTag(tag), this.tags, args);
    }

    /**
     * Resolves a null or empty tag from the call stack at a different depth than
     * ensureFallbackTag; a failing lookup leaves the tag unchanged.
     */
    private String ensureTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BaseHelper.getCallerClassName(3);
            } catch (Exception e) {
            }
        }

        return tag;
    }

    private String ensureFallbackTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BaseHelper.getCallerClassName(2);
            } catch (Exception e) {
            }
        }

        return tag;
    }
}
