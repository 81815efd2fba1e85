/*
 * Binds the pc_setting_layout_custom_head_v layout with the same seven child ids and types as the
 * head binding: ivIcon, layoutIconDes, tvDes, tvTitle, vInlandVip, vOverseasVip and vSpace1, under
 * an AutoLinearLayout root. The only difference is the layout resource inflated. Both inflate
 * paths funnel into bind, which resolves every child before constructing the object. The group and
 * switch bindings in this document nest the head binding, not this one, so this class is reached
 * through its own static methods.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingLayoutCustomHeadVBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    /**
     * Declared as View rather than a specific widget, so bind needs no cast for it and any widget
     * under that id is accepted.
     */
    @NonNull
    public final View ivIcon;

    @NonNull
    public final AutoLinearLayout layoutIconDes;

    @NonNull
    public final AutoTextView tvDes;

    @NonNull
    public final AutoTextView tvTitle;

    @NonNull
    public final View vInlandVip;

    @NonNull
    public final View vOverseasVip;

    @NonNull
    public final View vSpace1;

    /**
     * Reached only from bind after all seven lookups succeed, so no field is ever null.
     */
    private PcSettingLayoutCustomHeadVBinding(@NonNull AutoLinearLayout rootView, @NonNull final View ivIcon,
            @NonNull final AutoLinearLayout layoutIconDes, @NonNull final AutoTextView tvDes,
            @NonNull final AutoTextView tvTitle, @NonNull final View vInlandVip,
            @NonNull final View vOverseasVip, @NonNull final View vSpace1) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layoutIconDes = layoutIconDes;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
        this.vInlandVip = vInlandVip;
        this.vOverseasVip = vOverseasVip;
        this.vSpace1 = vSpace1;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingLayoutCustomHeadVBinding inflate(@NonNull final LayoutInflater inflater) {
        // Returns a detached root that has no container LayoutParams, leaving sizing to whoever
        // adds it later.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomHeadVBinding inflateAttached(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows parent for LayoutParams. The add
        // below runs on request and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_head_v, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomHeadVBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups follow a fixed order from ivIcon to vSpace1, and id tracks the one in progress.
        // After a break, getResourceName turns that int back into the "package:id/name" form for
        // the message, so only the first absent child is reported.
        missingId: {
            id = R.id.ivIcon;
            View ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutIconDes;
            AutoLinearLayout layoutIconDes = ViewBindings.findChildViewById(rootView, id);
            if (layoutIconDes == null) {
                break missingId;
            }

            id = R.id.tvDes;
            AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vInlandVip;
            View vInlandVip = ViewBindings.findChildViewById(rootView, id);
            if (vInlandVip == null) {
                break missingId;
            }

            id = R.id.vOverseasVip;
            View vOverseasVip = ViewBindings.findChildViewById(rootView, id);
            if (vOverseasVip == null) {
                break missingId;
            }

            id = R.id.vSpace1;
            View vSpace1 = ViewBindings.findChildViewById(rootView, id);
            if (vSpace1 == null) {
                break missingId;
            }

            // A root that is not an AutoLinearLayout throws ClassCastException here, rather than
            // the missing-view exception.
            return new PcSettingLayoutCustomHeadVBinding((AutoLinearLayout) rootView, ivIcon, layoutIconDes,
                    tvDes, tvTitle, vInlandVip, vOverseasVip, vSpace1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
