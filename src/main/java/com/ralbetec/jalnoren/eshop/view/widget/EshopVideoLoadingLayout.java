/*
 * A loading overlay that inflates its layout once and is then shown or hidden by switching its
 * visibility between VISIBLE and GONE.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.R;

public class EshopVideoLoadingLayout extends RelativeLayout {
    public static final String TAG = "VideoLoadingLayout_TAG";
    public static final String SVGA_FILE = "plugin_video_ol_loading.svga";

    public boolean loadingFlag = false;
    public boolean shownFlag = false;

    public EshopVideoLoadingLayout(Context context) {
        super(context);
        initView();
    }


    public EshopVideoLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        inflate(getContext(), R.layout.eshop_layout_video_loading, this);
    }


    /**
     * GONE also takes the overlay out of the parent's layout pass, unlike INVISIBLE.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);

    }
}
