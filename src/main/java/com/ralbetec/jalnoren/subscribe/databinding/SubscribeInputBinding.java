/*
 * Groups the views of a two-field input form under an AutoRelativeLayout root: two AutoEditTexts,
 * a clear icon, their rounded containers and rows, a submit text and a tip. It has no inflate or
 * bind method, so the caller finds each view and hands it to the constructor, which stores the
 * arguments as given without checking them. getRoot returns that root.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubscribeInputBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;

    @NonNull
    public final AutoEditText etFirst;

    @NonNull
    public final AutoEditText etSecond;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final AutoRoundRelativeLayout rlFirstInput;

    @NonNull
    public final AutoLinearLayout llFirstRow;

    @NonNull
    public final AutoRoundRelativeLayout rlSecondInput;

    @NonNull
    public final AutoLinearLayout llSecondRow;

    @NonNull
    public final AutoTextView tvSubmit;

    @NonNull
    public final AutoTextView tvTip;

    /**
     * Parameters follow field order. etFirst and etSecond, rlFirstInput and rlSecondInput,
     * llFirstRow and llSecondRow, and tvSubmit and tvTip each share a type, so a swapped pair
     * compiles and only shows up on screen.
     */
    public SubscribeInputBinding(@NonNull AutoRelativeLayout rootView,
                                 @NonNull AutoEditText etFirst, @NonNull AutoEditText etSecond,
                                 @NonNull ImageView ivClear, @NonNull AutoRoundRelativeLayout rlFirstInput,
                                 @NonNull AutoLinearLayout llFirstRow,
                                 @NonNull AutoRoundRelativeLayout rlSecondInput,
                                 @NonNull AutoLinearLayout llSecondRow, @NonNull AutoTextView tvSubmit,
                                 @NonNull AutoTextView tvTip) {
        this.rootView = rootView;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.ivClear = ivClear;
        this.rlFirstInput = rlFirstInput;
        this.llFirstRow = llFirstRow;
        this.rlSecondInput = rlSecondInput;
        this.llSecondRow = llSecondRow;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
