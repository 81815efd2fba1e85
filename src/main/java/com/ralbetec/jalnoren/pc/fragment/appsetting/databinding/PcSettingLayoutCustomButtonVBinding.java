/*
 * Binds the V custom-button layout: an AutoFrameLayout root with an included head, an
 * AutoRelativeLayout and an arrow view, but no description text. bind finds layoutHead and wraps
 * it with PcSettingLayoutCustomHeadVBinding, then resolves layoutRoot and vArrow. Whichever lookup
 * fails first supplies the id reported in the NullPointerException.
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

public final class PcSettingLayoutCustomButtonVBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * The nested head binding, built from the view at R.id.layoutHead.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadVBinding layoutHead;

  @NonNull
  public final AutoRelativeLayout layoutRoot;

  /**
   * Found by R.id.vArrow and kept as a plain View.
   */
  @NonNull
  public final View vArrow;

  /**
   * Only bind constructs instances, after every required view has been found.
   */
  private PcSettingLayoutCustomButtonVBinding(@NonNull AutoFrameLayout rootView,
      @NonNull PcSettingLayoutCustomHeadVBinding layoutHead,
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
  public static PcSettingLayoutCustomButtonVBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does so when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_button_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonVBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The local layoutHead view goes on only inside this binding; the constructor receives the
      // binding, not the view.
      PcSettingLayoutCustomHeadVBinding binding_layoutHead = PcSettingLayoutCustomHeadVBinding.bind(layoutHead);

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

      // Casting to AutoFrameLayout throws ClassCastException if bind is given a view with another
      // root type.
      return new PcSettingLayoutCustomButtonVBinding((AutoFrameLayout) rootView, binding_layoutHead,
          layoutRoot, vArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
