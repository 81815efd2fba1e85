/*
 * Binds the inflated fragment_common_problem_v layout to its root, an ExpandableListView and one
 * more view. inflate builds the tree and bind checks both children by id, throwing with the
 * missing view's resource name instead of returning a partial binding.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 布局 R.layout.fragment_common_problem_v 的视图绑定。
 */
public final class FragmentCommonProblemVBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ExpandableListView helpList;

    /**
     * Typed as plain View, so a view of any class with id vContact satisfies the lookup.
     */
    @NonNull
    public final View contactView;

    private FragmentCommonProblemVBinding(@NonNull AutoRelativeLayout rootView,
                                          @NonNull ExpandableListView helpList, @NonNull View contactView) {
        this.rootView = rootView;
        this.helpList = helpList;
        this.contactView = contactView;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonProblemVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonProblemVBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only shapes layout params; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_common_problem_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonProblemVBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a missing view can be reported by its resource name.
        int id;
        // lvHelp is checked before vContact; if both are missing, the message names lvHelp only,
        // because the first break ends the search.
        missingId: {
            id = R.id.lvHelp;
            ExpandableListView helpList = ViewBindings.findChildViewById(rootView, id);
            if (helpList == null) {
                break missingId;
            }

            id = R.id.vContact;
            View contactView = ViewBindings.findChildViewById(rootView, id);
            if (contactView == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another type throws ClassCastException only
            // after both children are found.
            return new FragmentCommonProblemVBinding((AutoRelativeLayout) rootView, helpList, contactView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
