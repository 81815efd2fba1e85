package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.overseas.account.ui.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds the views of the account edit-text layout. Unlike the dialog bindings, it checks no
 * dialogRoot, and its first required child is etInput.
 */
public final class AccountOverseasEditTextBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoEditText etInput;

  @NonNull
  public final AutoRoundRelativeLayout layoutEmailTip;

  @NonNull
  public final AutoRelativeLayout layoutExtra;

  /**
   * layoutRoot is a child found by ID and is separate from rootView. getRoot returns rootView, not
   * this view.
   */
  @NonNull
  public final AutoRelativeLayout layoutRoot;

  @NonNull
  public final AutoTextView tvSendCode;

  @NonNull
  public final View vClean;

  @NonNull
  public final View vEye;

  @NonNull
  public final View vIcon;

  private AccountOverseasEditTextBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText etInput, @NonNull AutoRoundRelativeLayout layoutEmailTip,
      @NonNull AutoRelativeLayout layoutExtra, @NonNull AutoRelativeLayout layoutRoot,
      @NonNull AutoTextView tvSendCode, @NonNull View vClean, @NonNull View vEye,
      @NonNull View vIcon) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutEmailTip = layoutEmailTip;
    this.layoutExtra = layoutExtra;
    this.layoutRoot = layoutRoot;
    this.tvSendCode = tvSendCode;
    this.vClean = vClean;
    this.vEye = vEye;
    this.vIcon = vIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the root's layout params suited to parent.
    // The root is added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasEditTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.etInput;
      AutoEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layoutEmailTip;
      // layoutEmailTip comes from a different autolayout package than the other widgets. The
      // layout must declare that exact class, or the assignment throws ClassCastException.
      AutoRoundRelativeLayout layoutEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailTip == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      AutoRelativeLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      AutoTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.vClean;
      View vClean = ViewBindings.findChildViewById(rootView, id);
      if (vClean == null) {
        break missingId;
      }

      id = R.id.vEye;
      View vEye = ViewBindings.findChildViewById(rootView, id);
      if (vEye == null) {
        break missingId;
      }

      id = R.id.vIcon;
      View vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      // All eight children were found, and rootView must be an AutoRelativeLayout for the cast to
      // succeed.
      return new AccountOverseasEditTextBinding((AutoRelativeLayout) rootView, etInput,
          layoutEmailTip, layoutExtra, layoutRoot, tvSendCode, vClean, vEye, vIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
