/*
 * Binds the pc_view_icon_title_switch_item layout to typed fields for an item row with an icon, a
 * title, a description and a switch. inflate creates the views, and bind resolves the five
 * required children in a fixed order before returning one binding. Any missing child stops the
 * process, and bind throws with that child's resource name. The shape matches the arrow item
 * binding plus a switch view, so each shared ID maps to the same field name in both.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcViewIconTitleSwitchItemBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout root;

  @NonNull
  public final AutoTextView description;

  @NonNull
  public final View icon;

  @NonNull
  public final AutoLinearLayout parentLayout;

  @NonNull
  public final View switchView;

  @NonNull
  public final AutoTextView title;

  private PcViewIconTitleSwitchItemBinding(@NonNull AutoFrameLayout root,
      @NonNull AutoTextView description, @NonNull View icon,
      @NonNull AutoLinearLayout parentLayout, @NonNull View switchView,
      @NonNull AutoTextView title) {
    this.root = root;
    this.description = description;
    this.icon = icon;
    this.parentLayout = parentLayout;
    this.switchView = switchView;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcViewIconTitleSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcViewIconTitleSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when attachToParent is true;
    // in that case parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.pc_view_icon_title_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcViewIconTitleSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // One id variable tracks the lookup in progress; a break leaves the block with it set to the
    // first missing ID. For example, if iconIv is absent, the message names iconIv even when
    // switchV is missing too.
    missingId: {
      id = R.id.descriptionTv;
      AutoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iconIv;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.parentLL;
      AutoLinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // switchView is a plain View, so any widget class under switchV satisfies the lookup;
      // callers must cast it themselves to reach switch-specific methods.
      id = R.id.switchV;
      View switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The cast requires the top view
      // to be an AutoFrameLayout, or it throws ClassCastException.
      return new PcViewIconTitleSwitchItemBinding((AutoFrameLayout) rootView, description, icon,
          parentLayout, switchView, title);
    }
    // Only reached on failure; the numeric ID is turned into its resource name, so the exception
    // reads like Missing required view with ID: package:id/switchV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
