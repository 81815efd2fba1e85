/*
 * Routes log calls through an optional chain of tag filters and then to one delegate module. Each
 * of the three report methods first checks that logging is on, both here and in BaseHelper. When
 * the filter pass is switched on, each method offers the log to every enabled filter whose tags
 * match, and the first filter that returns true swallows the log. Otherwise the delegate, or
 * DefaultLogModule's shared instance when none is set, receives the log with a resolved tag, and
 * the method returns true. The filter list and delegate are shared by every caller of the same
 * instance and are set through addConfig, removeConfig and setDelegate.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BaseHelper;
import com.ralbetec.jalnoren.base.interfaces.ReportConfigListener;
import com.ralbetec.jalnoren.base.log.DefaultLogModule;
import com.ralbetec.jalnoren.base.log.Loggable;
import com.ralbetec.jalnoren.base.modules.EventModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LogDispatcher implements ReportConfigListener {
    /**
     * Target for logs that no filter claims; null means DefaultLogModule's shared instance is
     * used, looked up on each call rather than stored.
     */
    EventModule delegate;
    /**
     * Filters in insertion order; the first enabled, matching filter that returns true stops the
     * log. Null entries are skipped during dispatch, and the same filter may be added twice.
     */
    List<TagFilter> filters = new ArrayList(1);
    /**
     * Local switch set by setDebugEnabled; logging also needs BaseHelper.isLogEnabled to be true.
     */
    private boolean enabled = true;
    /**
     * Off by default, so filters are ignored and every active log goes straight to the delegate
     * until setCrashEnabled(true) is called.
     */
    private boolean filtersEnabled = false;

    LogDispatcher() {
    }

    private EventModule getDelegate() {
        return this.delegate != null ? this.delegate : DefaultLogModule.getInstance();
    }

    /**
     * Used only by reportWithArgs before handing off to the delegate; a non-empty tag is returned
     * untouched, and a failing lookup leaves it null or empty.
     */
    private String ensureTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BaseHelper.getCallerClassName(7);
            } catch (Exception e) {
            }
        }

        return tag;
    }

    /**
     * Same lookup as ensureTag with a smaller depth, used by shouldReport and reportVarArgs for
     * the delegate call. Filters never see the resolved tag; they get the tag as it was passed in.
     */
    private String ensureFallbackTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BaseHelper.getCallerClassName(6);
            } catch (Exception e) {
            }
        }

        return tag;
    }

    private boolean isActive() {
        return this.enabled && BaseHelper.isLogEnabled();
    }

    public void setDebugEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Offers a string message and returns true only when the message reaches the delegate. For
     * example, take filters A (tags "net") and B (no tags) and a log tagged ["ui"]. A is skipped
     * because "net" is absent, B is asked, and if B returns true the method returns false without
     * calling the delegate. The delegate's own result is ignored, and any exception gives false.
     */
    public boolean shouldReport(final int l, final String tag, final List<String> tags, final String msg) {
        if (!this.isActive()) {
            return false;
        } else {
            try {
                // A null or empty list, or the filter pass being off, goes straight to the
                // delegate branch below.
                if (this.filtersEnabled && this.filters != null && this.filters.size() > 0) {
                    Iterator iterator = this.filters.iterator();

                    while (true) {
                        while (true) {
                            TagFilter f;
                            do {
                                do {
                                    // Every filter declined or was skipped, so the log falls
                                    // through to the delegate.
                                    if (!iterator.hasNext()) {
                                        if (this.getDelegate() != null) {
                                            this.getDelegate().shouldReport(l, this.ensureFallbackTag(tag), tags, msg);
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }

                                    f = (TagFilter) iterator.next();
                                } while (f == null);
                            } while (!f.isEnabled());

                            String[] ts = f.getTags();
                            // a filter with tags only sees logs that carry one of them
                            if (ts != null && ts.length > 0) {
                                boolean found = false;
                                // Matching stops at the first filter tag found in the log's list;
                                // with a null or empty list, found stays false.
                                if (tags != null && tags.size() != 0) {
                                    String[] tagArray = ts;
                                    int tagCount = ts.length;

                                    for (int index = 0; index < tagCount; ++index) {
                                        String ft = tagArray[index];
                                        if (tags.contains(ft)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                if (!found) {
                                    continue;
                                }
                            }

                            // True means the filter handled the log; returning false then tells
                            // the caller that the log did not go to the delegate.
                            if (f.shouldReport(l, tag, tags, msg)) {
                                return false;
                            }
                        }
                    }
                } else if (this.getDelegate() != null) {
                    this.getDelegate().shouldReport(l, this.ensureFallbackTag(tag), tags, msg);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Removes the first entry equal to tagFilter; later duplicates stay registered.
     */
    public void removeConfig(TagFilter tagFilter) {
        this.filters.remove(tagFilter);
    }

    public void addConfig(TagFilter tagFilter) {
        this.filters.add(tagFilter);
    }

    /**
     * Non-forced entry point used by LogFacade's level methods; it behaves exactly like
     * reportWithArgs with force false.
     */
    public boolean dispatchLogArgs(final int l, final String tag, final List<String> tags, final Object... args) {
        return this.reportWithArgs(false, l, tag, tags, args);
    }

    /**
     * Same filter walk as shouldReport, but for argument arrays. Filters receive the raw tag and
     * the array, and the delegate gets the fallback-resolved tag. Returns true only when the
     * delegate is reached.
     */
    public boolean reportVarArgs(final int l, final String tag, final List<String> tags, final Object... args) {
        if (!this.isActive()) {
            return false;
        } else {
            try {
                if (this.filtersEnabled && this.filters != null && this.filters.size() > 0) {
                    Iterator iterator = this.filters.iterator();

                    while (true) {
                        while (true) {
                            TagFilter f;
                            do {
                                do {
                                    if (!iterator.hasNext()) {
                                        if (this.getDelegate() != null) {
                                            this.getDelegate().reportVarArgs(l, this.ensureFallbackTag(tag), tags, args);
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }

                                    f = (TagFilter) iterator.next();
                                } while (f == null);
                            } while (!f.isEnabled());

                            String[] ts = f.getTags();
                            // a filter with tags only sees logs that carry one of them
                            if (ts != null && ts.length > 0) {
                                boolean found = false;
                                if (tags != null && tags.size() != 0) {
                                    String[] tagArray = ts;
                                    int tagCount = ts.length;

                                    for (int index = 0; index < tagCount; ++index) {
                                        String ft = tagArray[index];
                                        if (tags.contains(ft)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                if (!found) {
                                    continue;
                                }
                            }

                            // Filters that keep TagFilter's default reportVarArgs return false, so
                            // they never consume argument logs.
                            if (f.reportVarArgs(l, tag, tags, args)) {
                                return false;
                            }
                        }
                    }
                } else if (this.getDelegate() != null) {
                    this.getDelegate().reportVarArgs(l, this.ensureFallbackTag(tag), tags, args);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Passing null restores the DefaultLogModule fallback.
     */
    public void setDelegate(EventModule reporter) {
        this.delegate = reporter;
    }

    /**
     * Turns the filter pass on or off; with it off, filters stay registered but are not consulted.
     */
    public void setCrashEnabled(final boolean enabled) {
        this.filtersEnabled = enabled;
    }

    /**
     * Full path with a force flag, passed unchanged to filters and delegate. Loggable arguments
     * are first replaced by their getMessage result inside the args array itself, so a caller that
     * passed its own array sees it changed. With args ["x", someLoggable], the delegate receives
     * ["x", someLoggable.getMessage()].
     */
    public boolean reportWithArgs(final boolean force, final int l, String tag, final List<String> tags, final Object... args) {
        if (!this.isActive()) {
            return false;
        } else {
            try {
                int i;
                if (args != null && args.length > 0) {
                    for (i = 0; i < args.length; ++i) {
                        Object o = args[i];
                        if (o != null && o instanceof Loggable) {
                            args[i] = ((Loggable) o).getMessage();
                        }
                    }
                }

                // In shouldReport and reportVarArgs an exception from a filter returns false.
                // Here, instead, the Throwable is caught around the filter pass alone.
                try {
                    if (this.filtersEnabled && this.filters != null && this.filters.size() > 0) {
                        Iterator iterator = this.filters.iterator();

                        filterLoop:
                        while (true) {
                            while (true) {
                                TagFilter f;
                                do {
                                    do {
                                        if (!iterator.hasNext()) {
                                            // Leaves both loops at once so that control reaches
                                            // the shared delegate call after the try block.
                                            break filterLoop;
                                        }

                                        f = (TagFilter) iterator.next();
                                    } while (f == null);
                                } while (!f.isEnabled());

                                String[] ts = f.getTags();
                                // a filter with tags only sees logs that carry one of them
                                if (ts != null && ts.length > 0) {
                                    boolean found = false;
                                    if (tags != null && tags.size() != 0) {
                                        String[] tagArray = ts;
                                        int tagCount = ts.length;

                                        for (int index = 0; index < tagCount; ++index) {
                                            String ft = tagArray[index];
                                            if (tags.contains(ft)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (!found) {
                                        continue;
                                    }
                                }

                                if (f.reportWithArgs(force, l, tag, tags, args)) {
                                    return false;
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    // a failing filter does not keep the log from the delegate
                    t.printStackTrace();
                }

                if (this.getDelegate() != null) {
                    // Uses ensureTag rather than ensureFallbackTag, so the delegate gets a tag
                    // looked up at a different stack depth than in the other two methods.
                    this.getDelegate().reportWithArgs(force, l, this.ensureTag(tag), tags, args);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
