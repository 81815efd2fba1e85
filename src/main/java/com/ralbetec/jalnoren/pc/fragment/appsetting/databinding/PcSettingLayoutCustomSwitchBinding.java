/*
 * Binds the pc_setting_layout_custom_switch layout: an AutoFrameLayout root with an
 * AutoRelativeLayout layoutRoot, the vSwitch view and an included header. bind finds the header
 * view under the layoutHead id and turns it into a PcSettingLayoutCustomHeadBinding. The header's
 * title, icon and description then come through that nested object, while the switch view stays a
 * direct field.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcSettingLayoutCustomSwitchBinding implements ViewBinding {
    @NonNull
    private final AutoFrameLayout rootView;

    /**
     * A nested binding rather than a view. Its getRoot is the view found under the layoutHead id,
     * and its seven children are resolved before this object exists.
     */
    @NonNull
    public final PcSettingLayoutCustomHeadBinding layoutHead;

    /**
     * Here layoutRoot is an AutoRelativeLayout, while the group binding's field of the same name
     * is an AutoLinearLayout. Code written for one cannot use the other's type.
     */
    @NonNull
    public final AutoRelativeLayout layoutRoot;

    @NonNull
    public final View vSwitch;

    private PcSettingLayoutCustomSwitchBinding(@NonNull AutoFrameLayout rootView,
            @NonNull final PcSettingLayoutCustomHeadBinding layoutHead,
            @NonNull final AutoRelativeLayout layoutRoot, @NonNull final View vSwitch) {
        this.rootView = rootView;
        this.layoutHead = layoutHead;
        this.layoutRoot = layoutRoot;
        this.vSwitch = vSwitch;
    }

    @Override
    @NonNull
    public AutoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingLayoutCustomSwitchBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomSwitchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater does not attach the view. parent only supplies LayoutParams, and
        // attachToParent true needs a non-null parent for the add below.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_switch, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomSwitchBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run as layoutHead, layoutRoot, then vSwitch, and id always holds the id being
        // tried. With the header present and vSwitch absent, the message names
        // "package:id/vSwitch".
        missingId: {
            id = R.id.layoutHead;
            View rootLayoutHead = ViewBindings.findChildViewById(rootView, id);
            if (rootLayoutHead == null) {
                break missingId;
            }
            // A header missing one of its own children throws from the nested bind with that
            // child's id. That exception escapes directly, so this method's message never names
            // it.
            PcSettingLayoutCustomHeadBinding layoutHead = PcSettingLayoutCustomHeadBinding.bind(rootLayoutHead);

            id = R.id.layoutRoot;
            AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.vSwitch;
            View vSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vSwitch == null) {
                break missingId;
            }

            // The root is cast to AutoFrameLayout, a different type from layoutRoot. Any other
            // root type fails with ClassCastException.
            return new PcSettingLayoutCustomSwitchBinding((AutoFrameLayout) rootView, layoutHead,
                    layoutRoot, vSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
