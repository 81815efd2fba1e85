/*
 * Binds the pc_setting_layout_custom_head layout: an AutoLinearLayout root with seven children,
 * namely ivIcon, layoutIconDes, tvDes, tvTitle, vInlandVip, vOverseasVip and vSpace1. It serves
 * two paths. Standalone, inflate or inflateAttached builds the views and calls bind. Nested, the
 * group and switch bindings in this package find a view under their layoutHead id and pass it
 * straight to bind here. In the nested case that view must itself be an AutoLinearLayout holding
 * all seven ids, or their bind fails with this class's exception instead of theirs.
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

public final class PcSettingLayoutCustomHeadBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    /**
     * Typed as plain View, so bind accepts whatever widget the layout places under ivIcon without
     * a cast.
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
     * Private so that the only way in is bind, which guarantees every reference is non-null and
     * belongs to the same root.
     */
    private PcSettingLayoutCustomHeadBinding(@NonNull AutoLinearLayout rootView, @NonNull final View ivIcon,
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
    public static PcSettingLayoutCustomHeadBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root is left detached and without container LayoutParams.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomHeadBinding inflateAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches. parent, when given, only shapes LayoutParams, and a true
        // attachToParent with a null parent would fail on the add below.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_head, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomHeadBinding bind(@NonNull final View rootView) {
        int id;
        // Seven lookups run in declaration order, and id is reassigned before each one. The thrown
        // message therefore names the first missing child: with ivIcon through tvTitle present and
        // vInlandVip absent, it reads "Missing required view with ID: package:id/vInlandVip".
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

            // When called from a nested binding, a layoutHead view that is not an AutoLinearLayout
            // fails here with ClassCastException, even if all seven children were found.
            return new PcSettingLayoutCustomHeadBinding((AutoLinearLayout) rootView, ivIcon, layoutIconDes,
                    tvDes, tvTitle, vInlandVip, vOverseasVip, vSpace1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
