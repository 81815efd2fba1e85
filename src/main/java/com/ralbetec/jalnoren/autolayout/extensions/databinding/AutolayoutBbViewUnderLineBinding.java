/*
 * Inflates autolayout_bb_view_under_line and holds its root plus the titleTv and lineView
 * children, looked up once by id so callers reach them directly.
 */
package com.ralbetec.jalnoren.autolayout.extensions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.extensions.R;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binding of autolayout_bb_view_under_line.
 */
public final class AutolayoutBbViewUnderLineBinding implements ViewBinding {
    private final View rootView;
    public final AutoTextView titleTv;
    public final View lineView;

    private AutolayoutBbViewUnderLineBinding(View rootView, AutoTextView titleTv, View lineView) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.lineView = lineView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static AutolayoutBbViewUnderLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; the root
        // is added by hand below when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.autolayout_bb_view_under_line, parent, false);
        if (attachToParent) parent.addView(root);
        // findViewById gives null if the layout lacks either id; the fields are not checked.
        return new AutolayoutBbViewUnderLineBinding(root, root.findViewById(R.id.titleTv), root.findViewById(R.id.lineView));
    }
}
