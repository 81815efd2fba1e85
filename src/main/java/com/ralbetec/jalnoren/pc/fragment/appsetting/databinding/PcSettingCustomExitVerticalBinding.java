/*
 * Wraps the pc_setting_custom_exit_vertical layout in a typed handle. Either inflate overload
 * builds the view tree and passes it to bind. bind finds the tvExit child, casts the root to
 * AutoLinearLayout and creates the binding. A missing child ends in a NullPointerException that
 * names the id.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * Holds typed references into pc_setting_custom_exit_vertical. The root is an AutoLinearLayout and
 * exitButton is its only required child.
 */
public final class PcSettingCustomExitVerticalBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Filled from R.id.tvExit, so the field name does not match the layout id.
   */
  @NonNull
  public final AutoRoundTextView exitButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which keeps both
   * fields non-null.
   */
  private PcSettingCustomExitVerticalBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRoundTextView exitButton) {
    this.rootView = rootView;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingCustomExitVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingCustomExitVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_setting_custom_exit_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingCustomExitVerticalBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      id = R.id.tvExit;
      AutoRoundTextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      return new PcSettingCustomExitVerticalBinding((AutoLinearLayout) rootView, exitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
