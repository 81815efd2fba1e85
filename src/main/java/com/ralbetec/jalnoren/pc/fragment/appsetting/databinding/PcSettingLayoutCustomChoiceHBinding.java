/*
 * Binds the pc_setting_layout_custom_choice_h layout the same way the choice binding above binds
 * its layout. It exposes the same two children, ivChoice and tvChoiceTitle, under an
 * AutoFrameLayout root. The two classes differ only in the layout resource they inflate, so code
 * that sets up one kind of choice row can take either binding.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingLayoutCustomChoiceHBinding implements ViewBinding {
    @NonNull
    private final AutoFrameLayout rootView;

    @NonNull
    public final View ivChoice;

    @NonNull
    public final AutoTextView tvChoiceTitle;

    /**
     * Reached only from bind once both children are found, which keeps every field non-null.
     */
    private PcSettingLayoutCustomChoiceHBinding(@NonNull AutoFrameLayout rootView, @NonNull final View ivChoice, @NonNull final AutoTextView tvChoiceTitle) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.tvChoiceTitle = tvChoiceTitle;
    }

    @Override
    @NonNull
    public AutoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingLayoutCustomChoiceHBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means the returned root carries no container LayoutParams until the caller
        // attaches it.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomChoiceHBinding inflateAttached(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The view is never attached by the inflater itself. parent only supplies LayoutParams,
        // and the explicit add below runs only when attachToParent is true, which needs parent to
        // be non-null.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_choice_h, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomChoiceHBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in a fixed order, ivChoice then tvChoiceTitle. id is updated before each
        // one, so the exception names the first id that came back null rather than both.
        missingId: {
            id = R.id.ivChoice;
            View ivChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.tvChoiceTitle;
            AutoTextView tvChoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChoiceTitle == null) {
                break missingId;
            }

            // ClassCastException is thrown here, not the missing-view exception, when both
            // children exist but the root is some other container.
            return new PcSettingLayoutCustomChoiceHBinding((AutoFrameLayout) rootView, ivChoice, tvChoiceTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
