/*
 * Wraps an inflated portrait guide layout, giving typed access to its root layout, mask, tips area
 * and SVGA guide view.
 */
package com.jalnoren.plugin.markettip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.markettip.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class MarketTipsLayoutPortraitBinding implements ViewBinding {
    private final View rootView;
    public final View rootLayout;
    public final View viewMask;
    public final View layoutTips;
    public final SVGAImageView svgaGuide;

    /**
     * rootLayout may be the root view itself when the root carries that id, since findViewById
     * also matches the view it is called on.
     */
    private MarketTipsLayoutPortraitBinding(View rootView) {
        this.rootView = rootView;
        rootLayout = rootView.findViewById(R.id.rootLayout);
        viewMask = rootView.findViewById(R.id.viewMask);
        layoutTips = rootView.findViewById(R.id.layoutTips);
        svgaGuide = rootView.findViewById(R.id.svgaGuide);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static MarketTipsLayoutPortraitBinding bind(View view) {
        return new MarketTipsLayoutPortraitBinding(view);
    }
}
