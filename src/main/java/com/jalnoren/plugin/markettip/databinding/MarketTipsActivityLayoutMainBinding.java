/*
 * Binds the store guide activity's main layout: a FrameLayout root with a background image and two
 * ViewStubs, one for each orientation.
 */
package com.jalnoren.plugin.markettip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.markettip.R;

public final class MarketTipsActivityLayoutMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView background;
    public final ViewStub portraitStub;
    public final ViewStub landscapeStub;

    /**
     * Each view is looked up by id once; an id missing from the layout leaves its field null.
     */
    private MarketTipsActivityLayoutMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        background = rootView.findViewById(R.id.background);
        portraitStub = rootView.findViewById(R.id.portraitStub);
        landscapeStub = rootView.findViewById(R.id.landscapeStub);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MarketTipsActivityLayoutMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must set getRoot() as the
        // content itself; the layout's root has to be a FrameLayout or the cast fails.
        return new MarketTipsActivityLayoutMainBinding((FrameLayout) inflater.inflate(R.layout.market_tips_activity_layout_main, null, false));
    }
}
