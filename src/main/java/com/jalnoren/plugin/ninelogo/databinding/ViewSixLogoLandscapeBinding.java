/*
 * Inflates the landscape wall layout and exposes its background, the FlingViewPager that shows one
 * page of logos, the previous, next, refresh and play buttons, and two SVGA cartoon views;
 * MmSvgaCallback plays mmCartoonView.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.view.FlingViewPager;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewSixLogoLandscapeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView background;
    public final FlingViewPager viewPager;
    public final View prevButton;
    public final View nextButton;
    public final View refreshButton;
    public final View playButton;
    public final SVGAImageView qiqiCartoonView;
    public final SVGAImageView mmCartoonView;

    /**
     * All lookups run once at construction and search the inflated tree, so ids missing from the
     * layout leave null fields.
     */
    private ViewSixLogoLandscapeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        background = rootView.findViewById(R.id.background);
        viewPager = rootView.findViewById(R.id.view_pager);
        prevButton = rootView.findViewById(R.id.prev_button);
        nextButton = rootView.findViewById(R.id.next_button);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        playButton = rootView.findViewById(R.id.play_button);
        qiqiCartoonView = rootView.findViewById(R.id.qiqi_cartoon_view);
        mmCartoonView = rootView.findViewById(R.id.mm_cartoon_view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewSixLogoLandscapeBinding inflate(LayoutInflater inflater) {
        // Casts the inflated root to FrameLayout, so the layout's root must be one; with a null
        // parent its layout params are not applied until the caller adds it.
        return new ViewSixLogoLandscapeBinding((FrameLayout) inflater.inflate(R.layout.view_six_logo_landscape, null, false));
    }
}
