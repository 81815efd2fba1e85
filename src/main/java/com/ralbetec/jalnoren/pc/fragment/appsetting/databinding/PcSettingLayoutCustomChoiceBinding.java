/*
 * Turns the pc_setting_layout_custom_choice layout into one object holding typed references to its
 * AutoFrameLayout root, the ivChoice view and the tvChoiceTitle text. Both inflate paths end in
 * bind, which looks up each child once. Callers can then read the public fields instead of
 * searching the tree again, and they reach the root through getRoot.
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

public final class PcSettingLayoutCustomChoiceBinding implements ViewBinding {
    @NonNull
    private final AutoFrameLayout rootView;

    @NonNull
    public final View ivChoice;

    @NonNull
    public final AutoTextView tvChoiceTitle;

    /**
     * Only bind calls this, and only after both lookups succeeded, so every field is non-null for
     * the object's whole life.
     */
    private PcSettingLayoutCustomChoiceBinding(@NonNull AutoFrameLayout rootView, @NonNull final View ivChoice, @NonNull final AutoTextView tvChoiceTitle) {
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
    public static PcSettingLayoutCustomChoiceBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the root gets no LayoutParams from a container, so its layout_ attributes
        // have no effect until the caller adds it somewhere.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomChoiceBinding inflateAttached(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing attachToRoot as false lets parent supply LayoutParams without adding the view.
        // The add happens below only on request, so a true attachToParent needs a non-null parent.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_choice, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomChoiceBinding bind(@NonNull final View rootView) {
        int id;
        // id always holds the id last tried. After a break, the message therefore names the first
        // missing view: with ivChoice found and tvChoiceTitle absent, it reads "Missing required
        // view with ID: package:id/tvChoiceTitle".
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

            // The cast throws ClassCastException if the layout's root is not an AutoFrameLayout,
            // before any object is built.
            return new PcSettingLayoutCustomChoiceBinding((AutoFrameLayout) rootView, ivChoice, tvChoiceTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
