/*
 * Binds pc_setting_layout_custom_button_desc_v, which has the same views as the description-button
 * layout but wraps its head in PcSettingLayoutCustomHeadVBinding. bind resolves layoutHead and
 * builds the head binding, then looks up layoutRoot, tvBottomDes and vArrow. The first absent id
 * becomes a NullPointerException carrying its resource name.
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

public final class PcSettingLayoutCustomButtonDescVBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * The wrapped head from R.id.layoutHead; its views are reached through this nested binding.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadVBinding layoutHead;

  @NonNull
  public final AutoRelativeLayout layoutRoot;

  /**
   * Filled from R.id.tvBottomDes.
   */
  @NonNull
  public final AutoTextView descText;

  /**
   * Filled from R.id.vArrow, which this class names arrowView.
   */
  @NonNull
  public final View arrowView;

  /**
   * bind is the only caller, and it calls this only after all lookups succeed.
   */
  private PcSettingLayoutCustomButtonDescVBinding(@NonNull AutoLinearLayout rootView,
      @NonNull PcSettingLayoutCustomHeadVBinding layoutHead,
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
  public static PcSettingLayoutCustomButtonDescVBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonDescVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_button_desc_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonDescVBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The head is bound before the remaining lookups, so a view missing inside it is reported
      // ahead of any missing layoutRoot, descText or arrowView.
      PcSettingLayoutCustomHeadVBinding binding_layoutHead = PcSettingLayoutCustomHeadVBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // Example: if only tvBottomDes is absent, id still holds R.id.tvBottomDes when the break
      // happens, so the message names that id.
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

      // A ClassCastException follows if the root is not an AutoLinearLayout.
      return new PcSettingLayoutCustomButtonDescVBinding((AutoLinearLayout) rootView,
          binding_layoutHead, layoutRoot, descText, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
