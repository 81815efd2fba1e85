/*
 * Binds the pc_setting_layout_custom_group layout, an AutoLinearLayout root holding layoutContent,
 * layoutRoot, the vSwitch view and an included header. bind checks the four ids in a fixed order.
 * For the header it finds the view under the layoutHead id and hands it to
 * PcSettingLayoutCustomHeadBinding.bind, so this object carries a nested binding rather than a
 * plain view. A caller therefore reaches the header's title, description and icon through
 * layoutHead, and its own content area through layoutContent.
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

public final class PcSettingLayoutCustomGroupBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final AutoLinearLayout layoutContent;

    /**
     * A nested binding whose getRoot is the view found under the layoutHead id. Its own seven
     * children are already resolved when this object exists.
     */
    @NonNull
    public final PcSettingLayoutCustomHeadBinding layoutHead;

    @NonNull
    public final AutoLinearLayout layoutRoot;

    @NonNull
    public final View vSwitch;

    private PcSettingLayoutCustomGroupBinding(@NonNull AutoLinearLayout rootView,
            @NonNull final AutoLinearLayout layoutContent,
            @NonNull final PcSettingLayoutCustomHeadBinding layoutHead,
            @NonNull final AutoLinearLayout layoutRoot,
            @NonNull final View vSwitch) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutHead = layoutHead;
        this.layoutRoot = layoutRoot;
        this.vSwitch = vSwitch;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingLayoutCustomGroupBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates to the three-argument overload with no parent and no attach, so the root has
        // no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomGroupBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so that parent only provides LayoutParams. The explicit add
        // below requires a non-null parent whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_group, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomGroupBinding bind(@NonNull final View rootView) {
        int id;
        // Order matters for the error text: layoutContent, layoutHead, layoutRoot, vSwitch. Only
        // the first one missing is reported, for example "package:id/layoutContent" even when
        // vSwitch is also absent.
        missingId: {
            id = R.id.layoutContent;
            AutoLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutHead;
            View rootLayoutHead = ViewBindings.findChildViewById(rootView, id);
            if (rootLayoutHead == null) {
                break missingId;
            }
            // If the header view lacks one of its own children, the nested bind throws its own
            // exception naming that child, such as tvDes. Control never returns here, so the
            // message below never names a header child.
            PcSettingLayoutCustomHeadBinding layoutHead = PcSettingLayoutCustomHeadBinding.bind(rootLayoutHead);

            id = R.id.layoutRoot;
            AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.vSwitch;
            View vSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vSwitch == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not an
            // AutoLinearLayout, even when all four children were found.
            return new PcSettingLayoutCustomGroupBinding((AutoLinearLayout) rootView, layoutContent,
                    layoutHead, layoutRoot, vSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
