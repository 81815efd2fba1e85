/*
 * Binds the custom-button layout: an AutoFrameLayout root holding an included head section, an
 * AutoRelativeLayout and an arrow view. bind looks up layoutHead and wraps it in its own
 * PcSettingLayoutCustomHeadBinding, then resolves layoutRoot and vArrow. The first lookup that
 * returns null ends in a NullPointerException that names that id.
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

/**
 * 自定义按钮
 */

public final class PcSettingLayoutCustomButtonBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Holds the nested binding built from the head view, not the head view itself.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadBinding layoutHead;

  @NonNull
  public final AutoRelativeLayout layoutRoot;

  /**
   * Bound from R.id.vArrow and typed as plain View.
   */
  @NonNull
  public final View vArrow;

  /**
   * Reached only from bind, once every lookup has passed.
   */
  private PcSettingLayoutCustomButtonBinding(@NonNull AutoFrameLayout rootView,
      @NonNull PcSettingLayoutCustomHeadBinding layoutHead,
      @NonNull AutoRelativeLayout layoutRoot, @NonNull View vArrow) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params. The addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Only this wrapping binding is kept. The local layoutHead view reaches the constructor
      // through it and is not stored directly.
      PcSettingLayoutCustomHeadBinding binding_layoutHead = PcSettingLayoutCustomHeadBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.vArrow;
      View vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      return new PcSettingLayoutCustomButtonBinding((AutoFrameLayout) rootView, binding_layoutHead,
          layoutRoot, vArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
