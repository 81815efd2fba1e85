/*
 * Inflates the vertical wall layout and exposes its logo container, play button and two SVGA
 * cartoon views as typed fields.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class NineLogoVerticalActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View logoContainer;
    public final View nineLogoPlayBtn;
    public final SVGAImageView nineLogoBirdCartoonView;
    public final SVGAImageView nineLogoQiqiCartoonView;

    /**
     * Every field is resolved once here; ids absent from the layout leave their fields null
     * instead of failing.
     */
    private NineLogoVerticalActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        logoContainer = rootView.findViewById(R.id.logo_container);
        nineLogoPlayBtn = rootView.findViewById(R.id.nine_logo_play_btn);
        nineLogoBirdCartoonView = rootView.findViewById(R.id.nine_logo_bird_cartoon_view);
        nineLogoQiqiCartoonView = rootView.findViewById(R.id.nine_logo_qiqi_cartoon_view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent, so the caller decides the size when it adds getRoot(); the layout's
     * root must be a FrameLayout or the cast fails.
     */
    public static NineLogoVerticalActivityBinding inflate(LayoutInflater inflater) {
        return new NineLogoVerticalActivityBinding((FrameLayout) inflater.inflate(R.layout.nine_logo_vertical_activity, null, false));
    }
}
