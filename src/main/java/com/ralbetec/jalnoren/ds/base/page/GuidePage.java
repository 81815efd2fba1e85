/*
 * Groups debug widgets under a page name, with an optional description and a fold state. The
 * widgets are filled lazily: the first call to getWidgets runs the subclass's init() once, and
 * that call and every later one return the same live list.
 */
package com.ralbetec.jalnoren.ds.base.page;

import com.ralbetec.jalnoren.ds.base.base.BasePage;
import com.ralbetec.jalnoren.ds.base.base.BaseWidget2;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of debug controls; a subclass's init() adds them, the first time the widgets are asked for.
 */
public class GuidePage extends BasePage {
    private final List<BaseWidget2> widgets = new ArrayList<>();
    private String describe;
    private boolean unfold;
    private boolean initialized;

    public GuidePage(String name) {
        super(name);
    }

    public GuidePage(String name, String describe) {
        super(name);
        this.describe = describe;
    }

    public void init() {
    }

    public void addWidget(BaseWidget2 widget) {
        widgets.add(widget);
    }

    public List<BaseWidget2> getWidgets() {
        // The flag is set before init() runs, so an init that itself calls getWidgets gets the
        // list back instead of recursing. An init that throws is not run again.
        if (!initialized) {
            initialized = true;
            init();
        }
        return widgets;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}
