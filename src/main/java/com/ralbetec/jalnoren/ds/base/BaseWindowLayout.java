package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter;

import java.util.ArrayList;

/**
 * A window of the debug system: a title over the subclass's content, with an action list.
 */
public abstract class BaseWindowLayout extends LinearLayout {
    protected final CommonAdapter actionAdapter = new CommonAdapter(new ArrayList<>());
    private final String title;

    public BaseWindowLayout(Context context, String title) {
        super(context);
        this.title = title;
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE222222);
    }

    protected void initBaseView() {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        addView(titleView, 0);
    }

    /**
     * Called when the window is closed.
     */
    public void release() {
    }
}
