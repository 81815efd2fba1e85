/*
 * Binds the custom-button-with-description layout: an AutoLinearLayout root with an included head,
 * an AutoRelativeLayout, a description text and an arrow. The inflate overloads feed the new tree
 * to bind. bind resolves the head and wraps it in PcSettingLayoutCustomHeadBinding, then checks
 * layoutRoot, tvBottomDes and vArrow in that order, and the constructor runs only when all four
 * are present.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 自定义按钮带介绍
 */

public final class PcSettingLayoutCustomButtonDescBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final PcSettingLayoutCustomHeadBinding layoutHead;

  @NonNull
  public final AutoRelativeLayout layoutRoot;

  /**
   * Bound from R.id.tvBottomDes, so the field name differs from the id.
   */
  @NonNull
  public final AutoTextView descText;

  /**
   * Bound from R.id.vArrow, the same id that the plain custom-button binding stores as vArrow.
   */
  @NonNull
  public final View arrowView;

  /**
   * Private and called only at the end of bind, so every field it sets is non-null.
   */
  private PcSettingLayoutCustomButtonDescBinding(@NonNull AutoLinearLayout rootView,
      @NonNull PcSettingLayoutCustomHeadBinding layoutHead,
      @NonNull AutoRelativeLayout layoutRoot, @NonNull AutoTextView descText,
      @NonNull View arrowView) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.descText = descText;
    this.arrowView = arrowView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutCustomButtonDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater. A parent, when
    // given, only provides layout params, and it must be non-null when attaching.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_button_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonDescBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // This nested bind can throw on its own missing view before layoutRoot, descText or
      // arrowView are checked. The error then names an id from the head layout.
      PcSettingLayoutCustomHeadBinding binding_layoutHead = PcSettingLayoutCustomHeadBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // descText is required here, which separates this layout from
      // pc_setting_layout_custom_button.
      id = R.id.tvBottomDes;
      AutoTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.vArrow;
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not an AutoLinearLayout, such
      // as the AutoFrameLayout root that PcSettingLayoutCustomButtonBinding expects.
      return new PcSettingLayoutCustomButtonDescBinding((AutoLinearLayout) rootView,
          binding_layoutHead, layoutRoot, descText, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
