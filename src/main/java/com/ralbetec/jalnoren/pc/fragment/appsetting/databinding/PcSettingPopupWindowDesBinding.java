/*
 * Binds the description popup layout, giving typed references to an inner AutoLinearLayout and one
 * AutoTextView. Both inflate overloads end in bind, which checks the two ids in turn and either
 * builds the binding or throws a NullPointerException naming the first id that is absent.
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

public final class PcSettingPopupWindowDesBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoTextView tvDes;

  private PcSettingPopupWindowDesBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoTextView tvDes) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingPopupWindowDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingPopupWindowDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params for that parent without
    // attaching it. attachToParent true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.pc_setting_popup_window_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingPopupWindowDesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // contentLayout is read from R.id.layoutRoot. Since the lookup searches only below the root,
      // that id must sit on a descendant, not on the root itself.
      id = R.id.layoutRoot;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not an
      // AutoLinearLayout fails here with a ClassCastException.
      return new PcSettingPopupWindowDesBinding((AutoLinearLayout) rootView, contentLayout,
          tvDes);
    }
    // id still names the lookup that failed. For example, if tvDes is absent, the message ends in
    // the resource name for tvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
