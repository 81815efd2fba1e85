/*
 * Base for dispatcher filters: subclasses supply an enabled flag and a tag list. reportVarArgs
 * defaults to false, so argument logs pass through to the delegate.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.modules.EventModule;

import java.util.List;

public abstract class TagFilter implements EventModule {
    public boolean reportVarArgs(int l, String tag, List<String> tags, Object... args) {
        return false;
    }

    public abstract boolean isEnabled();

    public abstract String[] getTags();

    public boolean handleLog(int l, String tag, List<String> tags, Object obj) {
        return false;
    }
}
