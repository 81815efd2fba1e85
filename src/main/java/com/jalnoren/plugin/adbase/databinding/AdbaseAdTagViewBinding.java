/*
 * View binding for the adbase_ad_tag_view layout, whose root is a rounded linear layout holding a
 * text view. inflate builds the layout and hands it to bind, which looks up the tv_ad_tag child
 * and throws at once if it is absent. The root object is returned both by getRoot and as the
 * tagLayout field.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseAdTagViewBinding implements ViewBinding {
    @NonNull
    private final AutoRoundLinearLayout rootView;

    /**
     * The same object as rootView, because the layout root serves as the tag container.
     */
    @NonNull
    public final AutoRoundLinearLayout tagLayout;

    @NonNull
    public final AutoTextView tagText;

    private AdbaseAdTagViewBinding(@NonNull AutoRoundLinearLayout rootView,
                                   @NonNull AutoRoundLinearLayout tagLayout, @NonNull AutoTextView tagText) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public AutoRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdbaseAdTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseAdTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation always passes false for attach; the view is added to parent afterwards, so a
        // null parent with attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.adbase_ad_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseAdTagViewBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given view is not an AutoRoundLinearLayout.
        AutoRoundLinearLayout rootAutoRoundLinearLayout = (AutoRoundLinearLayout) rootView;

        int id;
        id = R.id.tv_ad_tag;
        // Searches only the children of rootView for the ID.
        AutoTextView tagText = ViewBindings.findChildViewById(rootView, id);
        if (tagText == null) {
            // Turns the numeric ID into its resource name so the exception message shows which
            // view is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView goes in twice, as the binding root and as tagLayout.
        return new AdbaseAdTagViewBinding((AutoRoundLinearLayout) rootView, rootAutoRoundLinearLayout,
                tagText);
    }
}
