/*
 * Gives typed access to the switch-variant settings layout: a nested head binding, a
 * relative-layout container and a switch view under a frame root. Both inflate overloads end in
 * bind, which checks each required view in a fixed order. It either builds the holder with every
 * field set once, or throws with the name of the first id it could not find.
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

public final class PcSettingLayoutCustomSwitchVBinding implements ViewBinding {
  /**
   * Typed as AutoFrameLayout, so bind only succeeds when the layout's top view is that class.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * A binding over the included head rather than the raw view, so the head's own children are
   * reached through it.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadVBinding layoutHead;

  @NonNull
  public final AutoRelativeLayout layoutRoot;

  @NonNull
  public final View switchView;

  private PcSettingLayoutCustomSwitchVBinding(@NonNull AutoFrameLayout rootView,
      @NonNull PcSettingLayoutCustomHeadVBinding layoutHead,
      @NonNull AutoRelativeLayout layoutRoot, @NonNull View switchView) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutCustomSwitchVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomSwitchVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params, then adds the view itself;
    // when attachToParent is true the parent must be non-null, since it is used directly.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_switch_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomSwitchVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The head is bound as its own layout, so a view missing inside it fails here, before
      // layoutRoot and switchView are checked.
      PcSettingLayoutCustomHeadVBinding binding_layoutHead =
          PcSettingLayoutCustomHeadVBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // The switchView field is filled from the vSwitch id, so the field name and the layout id
      // differ.
      id = R.id.vSwitch;
      View switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new PcSettingLayoutCustomSwitchVBinding((AutoFrameLayout) rootView, binding_layoutHead,
          layoutRoot, switchView);
    }
    // id still holds the last value assigned before the break, so a missing layoutRoot gives a
    // message ending in its resource name, in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
