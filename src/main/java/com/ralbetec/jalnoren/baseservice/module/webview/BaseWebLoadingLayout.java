/*
 * A base for a web page's loading view; each subclass draws its own indicator and shows or hides
 * it through the two abstract methods.
 */
package com.ralbetec.jalnoren.baseservice.module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a web page shows while it loads.
 */
public abstract class BaseWebLoadingLayout extends FrameLayout {

    /**
     * Passes null attributes and style 0 to the three-argument constructor.
     */
    public BaseWebLoadingLayout(Context context) {
        this(context, null, 0);
    }

    public BaseWebLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void showLoading();

    public abstract void hideLoading();
}
