/*
 * Binds the simple-setting fragment layout, whose root is a NestedScrollView holding an
 * AutoLinearLayout with id layoutRoot. bind needs only that one lookup, so it reports a missing
 * layoutRoot directly rather than through a labelled block. It then reuses the root view for
 * contentScroll.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * The root NestedScrollView is also exposed as the contentScroll field, so getRoot() and contentScroll always
 * return the same object.
 */
public final class PcSettingFragmentSimpleSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by R.id.layoutRoot beneath the scroll view. It is a child, not the binding's root.
   */
  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final NestedScrollView contentScroll;

  private PcSettingFragmentSimpleSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoLinearLayout layoutRoot, @NonNull NestedScrollView contentScroll) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.contentScroll = contentScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingFragmentSimpleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingFragmentSimpleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only for layout params. Attachment happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_setting_fragment_simple_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingFragmentSimpleSettingBinding bind(@NonNull View rootView) {
    int id = R.id.layoutRoot;
    AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
    if (layoutRoot == null) {
      // Example: if the layout lacks layoutRoot, the message ends with the resource name in
      // package:id/layoutRoot form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup happens here because contentScroll is rootView itself. Passing a view that is not a
    // NestedScrollView throws ClassCastException.
    NestedScrollView contentScroll = (NestedScrollView) rootView;
    return new PcSettingFragmentSimpleSettingBinding((NestedScrollView) rootView, layoutRoot,
            contentScroll);
  }
}
