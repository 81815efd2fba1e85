/*
 * Binds the V variant of the verify-type choice layout, giving typed references to three
 * AutoRelativeLayout sections, four AutoTextView items, an inner AutoLinearLayout and a head
 * section bound through PcSettingLayoutCustomHeadVBinding. Both inflate overloads end in bind.
 * bind checks each required id in a fixed order, then calls the private constructor only after all
 * are found. The first absent id stops the process with a NullPointerException carrying that id's
 * resource name, so no partly filled binding is ever returned.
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
 * Binding for R.layout.pc_setting_layout_verify_type_choice_config_v. It mirrors the non-V class
 * but has no line1 or line2, and layoutHead is a PcSettingLayoutCustomHeadVBinding.
 */
public final class PcSettingLayoutVerifyTypeChoiceConfigVBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout verifyImageLayout;

  @NonNull
  public final AutoRelativeLayout verifyMultiLayout;

  @NonNull
  public final AutoRelativeLayout verifyPasswordLayout;

  @NonNull
  public final PcSettingLayoutCustomHeadVBinding layoutHead;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoTextView modifyPwdText;

  @NonNull
  public final AutoTextView verifyImageText;

  @NonNull
  public final AutoTextView verifyMultiText;

  @NonNull
  public final AutoTextView verifyPwdTitleText;

  /**
   * Reached only from bind. Several parameters share a type, so the order here and in bind's call
   * must match, or fields would silently hold the wrong views.
   */
  private PcSettingLayoutVerifyTypeChoiceConfigVBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout verifyImageLayout,
      @NonNull AutoRelativeLayout verifyMultiLayout,
      @NonNull AutoRelativeLayout verifyPasswordLayout,
      @NonNull PcSettingLayoutCustomHeadVBinding layoutHead, @NonNull AutoLinearLayout layoutRoot,
      @NonNull AutoTextView modifyPwdText, @NonNull AutoTextView verifyImageText,
      @NonNull AutoTextView verifyMultiText, @NonNull AutoTextView verifyPwdTitleText) {
    this.rootView = rootView;
    this.verifyImageLayout = verifyImageLayout;
    this.verifyMultiLayout = verifyMultiLayout;
    this.verifyPasswordLayout = verifyPasswordLayout;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.modifyPwdText = modifyPwdText;
    this.verifyImageText = verifyImageText;
    this.verifyMultiText = verifyMultiText;
    this.verifyPwdTitleText = verifyPwdTitleText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutVerifyTypeChoiceConfigVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutVerifyTypeChoiceConfigVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, with attachment left
    // to the next step. A true attachToParent requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.pc_setting_layout_verify_type_choice_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutVerifyTypeChoiceConfigVBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, with the head section in the middle. If
      // layVerifyMulti and tvVerifyImage are both absent, the message names layVerifyMulti, since
      // the block exits at its check.
      id = R.id.layVerifyImage;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type. A view of another type under this id fails with a ClassCastException rather
      // than the missing-view message.
      AutoRelativeLayout verifyImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyImageLayout == null) {
        break missingId;
      }

      id = R.id.layVerifyMulti;
      AutoRelativeLayout verifyMultiLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyMultiLayout == null) {
        break missingId;
      }

      id = R.id.layVerifyPassword;
      AutoRelativeLayout verifyPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordLayout == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The nested layoutHead binding runs its own bind and may throw for a view missing inside the layoutHead
      // layout before later ids are checked.
      PcSettingLayoutCustomHeadVBinding binding_head = PcSettingLayoutCustomHeadVBinding.bind(layoutHead);

      // layoutRoot is read from R.id.layoutRoot, not from an id matching the field name.
      // Renaming that id in the layout makes bind throw here.
      id = R.id.layoutRoot;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvModifyPwd;
      AutoTextView modifyPwdText = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdText == null) {
        break missingId;
      }

      id = R.id.tvVerifyImage;
      AutoTextView verifyImageText = ViewBindings.findChildViewById(rootView, id);
      if (verifyImageText == null) {
        break missingId;
      }

      id = R.id.tvVerifyMulti;
      AutoTextView verifyMultiText = ViewBindings.findChildViewById(rootView, id);
      if (verifyMultiText == null) {
        break missingId;
      }

      id = R.id.tvVerifyPwdTitle;
      AutoTextView verifyPwdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (verifyPwdTitleText == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only here, so a root of another type gets through all
      // lookups and fails at this point.
      return new PcSettingLayoutVerifyTypeChoiceConfigVBinding((AutoLinearLayout) rootView,
          verifyImageLayout, verifyMultiLayout, verifyPasswordLayout, binding_head, layoutRoot,
          modifyPwdText, verifyImageText, verifyMultiText, verifyPwdTitleText);
    }
    // id is still set to the lookup that broke out, and getResourceName turns it into a
    // package:id/name string so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
