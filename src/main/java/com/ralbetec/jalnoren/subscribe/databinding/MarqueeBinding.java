/*
 * Holds the root AutoLinearLayout of a marquee row together with its icon and SubMarqueeTextView.
 * It has no inflate or bind method, so callers build it through the public constructor from views
 * they already hold, and getRoot returns the root passed in.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe.ui.widget.SubMarqueeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class MarqueeBinding implements ViewBinding {
    @NonNull
    public final AutoLinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final SubMarqueeTextView marqueeText;

    public MarqueeBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivIcon,
                          @NonNull SubMarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.marqueeText = marqueeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
