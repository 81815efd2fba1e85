/*
 * Gives typed access to the info-with-switch settings layout: three text views, an icon view and a
 * switch view under a frame root. inflate only inflates and hands the root to bind. bind looks the
 * five ids up one at a time and stops at the first one that is absent, so it returns a complete
 * holder or none at all. Every field is final and is set once in the private constructor.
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

public final class PcSettingLayoutInfoSwitchButtonBinding implements ViewBinding {
  /**
   * Must be an AutoFrameLayout; bind casts the passed view to this type only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoTextView description;

  @NonNull
  public final AutoTextView tvSubtitle;

  @NonNull
  public final AutoTextView title;

  @NonNull
  public final View iconView;

  @NonNull
  public final View switchView;

  private PcSettingLayoutInfoSwitchButtonBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoTextView description, @NonNull AutoTextView tvSubtitle,
      @NonNull AutoTextView title, @NonNull View iconView, @NonNull View switchView) {
    this.rootView = rootView;
    this.description = description;
    this.tvSubtitle = tvSubtitle;
    this.title = title;
    this.iconView = iconView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutInfoSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply, and the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutInfoSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching happens only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pc_setting_layout_info_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutInfoSwitchButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names do not follow the ids here: tvDes fills description, tvTitle fills title,
      // vIcon fills iconView and vSwitch fills switchView. Keep this map in mind when renaming
      // either side.
      id = R.id.tvDes;
      AutoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AutoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vIcon;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.vSwitch;
      View switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The constructor's three AutoTextView parameters sit side by side, so their order must
      // match this call or the views are silently swapped.
      return new PcSettingLayoutInfoSwitchButtonBinding((AutoFrameLayout) rootView, description,
          tvSubtitle, title, iconView, switchView);
    }
    // Lookups stop at the first failure: if tvSubtitle and tvTitle are both absent, only
    // tvSubtitle is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
