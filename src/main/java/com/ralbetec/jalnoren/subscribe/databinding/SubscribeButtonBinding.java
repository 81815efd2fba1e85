/*
 * Groups the views of a subscribe button under an AutoRelativeLayout root: three images, a frame,
 * five text views, a GradientTextView and a divider. With no lookup method here, the caller must
 * find every view itself and pass it to the constructor. The @NonNull marks are annotations only,
 * and the constructor stores each argument without checking it. getRoot hands back the root given
 * to the constructor.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe.ui.widget.GradientTextView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubscribeButtonBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivCenter;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final AutoFrameLayout frameButton;

    @NonNull
    public final AutoTextView tvFirst;

    @NonNull
    public final AutoTextView tvSecond;

    @NonNull
    public final AutoTextView tvThird;

    @NonNull
    public final AutoTextView tvFourth;

    @NonNull
    public final AutoTextView tvFifth;

    @NonNull
    public final GradientTextView tvGradient;

    @NonNull
    public final View viewDivider;

    /**
     * Arguments follow field order. tvFirst through tvFifth share one type, as do the three
     * images, so a swapped argument compiles and only shows up on screen.
     */
    public SubscribeButtonBinding(@NonNull AutoRelativeLayout rootView,
                                  @NonNull ImageView ivLeft, @NonNull ImageView ivCenter, @NonNull ImageView ivRight,
                                  @NonNull AutoFrameLayout frameButton, @NonNull AutoTextView tvFirst,
                                  @NonNull AutoTextView tvSecond, @NonNull AutoTextView tvThird,
                                  @NonNull AutoTextView tvFourth, @NonNull AutoTextView tvFifth,
                                  @NonNull GradientTextView tvGradient, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivCenter = ivCenter;
        this.ivRight = ivRight;
        this.frameButton = frameButton;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvGradient = tvGradient;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
