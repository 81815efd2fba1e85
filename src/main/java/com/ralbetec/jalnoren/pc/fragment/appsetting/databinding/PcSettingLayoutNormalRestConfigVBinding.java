/*
 * Wraps the inflated rest-config layout and gives typed references to its head section, an inner
 * AutoRelativeLayout and two BBSeekBarV controls. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order, then either builds the binding or throws for the first id
 * it could not find. Fields are final and set once, when bind succeeds.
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
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.BBSeekBarV;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcSettingLayoutNormalRestConfigVBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final PcSettingLayoutCustomHeadVBinding layoutHead;

  @NonNull
  public final AutoRelativeLayout layoutRoot;

  @NonNull
  public final BBSeekBarV sbEverydayRestTime;

  @NonNull
  public final BBSeekBarV sbEverydayUseTime;

  private PcSettingLayoutNormalRestConfigVBinding(@NonNull AutoLinearLayout rootView,
      @NonNull PcSettingLayoutCustomHeadVBinding layoutHead,
      @NonNull AutoRelativeLayout layoutRoot, @NonNull BBSeekBarV sbEverydayRestTime,
      @NonNull BBSeekBarV sbEverydayUseTime) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.sbEverydayRestTime = sbEverydayRestTime;
    this.sbEverydayUseTime = sbEverydayUseTime;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML have no container to apply to
    // until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without
    // attaching it. Attaching happens next, so attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.pc_setting_layout_normal_rest_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigVBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.layoutHead;
      // findChildViewById searches only beneath rootView, so the root's own id never matches. The
      // head view found here goes to the nested binding, and that binding, not the raw view,
      // becomes the layoutHead field.
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      PcSettingLayoutCustomHeadVBinding binding_layoutHead = PcSettingLayoutCustomHeadVBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.sb_everyday_rest_time;
      BBSeekBarV sbEverydayRestTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayRestTime == null) {
        break missingId;
      }

      id = R.id.sb_everyday_use_time;
      BBSeekBarV sbEverydayUseTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayUseTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is an AutoLinearLayout. Any other type fails here
      // with a ClassCastException even when every child was found.
      return new PcSettingLayoutNormalRestConfigVBinding((AutoLinearLayout) rootView,
          binding_layoutHead, layoutRoot, sbEverydayRestTime, sbEverydayUseTime);
    }
    // Reached only through a break, so id holds the first missing view. For example, if the head
    // is found but R.id.layoutRoot is not, the message ends in the resource name for layoutRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
