package com.ralbetec.jalnoren.ds.base.ad;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * A group of ad units on the debug system's ad page: its units and the buttons that act on them.
 */
public abstract class AdGroup {
    private final String desc;
    private final String title;
    private boolean expanded;

    public AdGroup(String desc, String title) {
        this.desc = desc;
        this.title = title;
    }

    public abstract List<AdItem<?>> getItems();

    public abstract Map<String, View.OnClickListener> getActions();

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
