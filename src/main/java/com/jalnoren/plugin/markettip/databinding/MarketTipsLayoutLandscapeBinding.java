/*
 * Wraps an already inflated landscape guide layout, finding by id its background, content area,
 * MarketTipsRippleView and animated hand view.
 */
package com.jalnoren.plugin.markettip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.widget.MarketTipsRippleView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MarketTipsLayoutLandscapeBinding implements ViewBinding {
    private final View rootView;
    public final View background;
    public final View contentLayout;
    public final MarketTipsRippleView ripple;
    public final SVGAImageView hand;

    private MarketTipsLayoutLandscapeBinding(View rootView) {
        this.rootView = rootView;
        background = rootView.findViewById(R.id.background);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        ripple = rootView.findViewById(R.id.ripple);
        hand = rootView.findViewById(R.id.hand);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated or checked here: view must already be the landscape layout's root, or
     * the lookups come out null.
     */
    public static MarketTipsLayoutLandscapeBinding bind(View view) {
        return new MarketTipsLayoutLandscapeBinding(view);
    }
}
