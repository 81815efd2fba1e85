package com.ralbetec.jalnoren.baseservice.module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a web page shows when it failed to load; a tap retries.
 */
public abstract class BaseWebErrorLayout extends FrameLayout {

    public BaseWebErrorLayout(Context context) {
        this(context, null, 0);
    }

    public BaseWebErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
