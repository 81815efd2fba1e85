/*
 * Inflates an input-field layout and binds eight required children: the edit text, an email-tip
 * container, an extra area, a content container, a send-code text and three plain views. Both
 * inflate overloads end in bind, which checks each ID in order. A missing ID raises
 * NullPointerException with its resource name, and a wrong widget type raises ClassCastException.
 * The binding exposes the views only and sets no listeners, input type or text.
 */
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
 * dialogRoot, and its first required child is inputEdit.
 */
public final class AccountOverseasEditTextBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Bound from ID etInput. Its type is AutoEditText, so the layout must use that widget or the
   * assignment in bind fails.
   */
  @NonNull
  public final AutoEditText inputEdit;

  @NonNull
  public final AutoRoundRelativeLayout emailTipLayout;

  /**
   * Bound from an ID of the same name. It is checked after layoutEmailTip and before layoutRoot.
   */
  @NonNull
  public final AutoRelativeLayout layoutExtra;

  /**
   * contentLayout is a child found by ID and is separate from rootView. getRoot returns rootView, not
   * this view.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  /**
   * Bound from ID tvSendCode.
   */
  @NonNull
  public final AutoTextView sendCodeText;

  /**
   * cleanView, eyeView and iconView come from vClean, vEye and vIcon. As plain Views, they accept
   * any widget type at those IDs.
   */
  @NonNull
  public final View cleanView;

  @NonNull
  public final View eyeView;

  @NonNull
  public final View iconView;

  private AccountOverseasEditTextBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText inputEdit, @NonNull AutoRoundRelativeLayout emailTipLayout,
      @NonNull AutoRelativeLayout layoutExtra, @NonNull AutoRelativeLayout contentLayout,
      @NonNull AutoTextView sendCodeText, @NonNull View cleanView, @NonNull View eyeView,
      @NonNull View iconView) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.emailTipLayout = emailTipLayout;
    this.layoutExtra = layoutExtra;
    this.contentLayout = contentLayout;
    this.sendCodeText = sendCodeText;
    this.cleanView = cleanView;
    this.eyeView = eyeView;
    this.iconView = iconView;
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
    // attachToRoot is false, so inflation only uses the parent for layout params. Attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.account_overseas_edit_text, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasEditTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Every lookup below breaks to the shared error path, and id is updated before each lookup so
    // the error names the right view.
    missingId: {
      id = R.id.etInput;
      AutoEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.layoutEmailTip;
      // emailTipLayout comes from a different autolayout package than the other widgets. The
      // layout must declare that exact class, or the assignment throws ClassCastException.
      AutoRoundRelativeLayout emailTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTipLayout == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      AutoRelativeLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      // The ID here is layoutRoot, while the field is contentLayout. A search for that ID lands on
      // this field.
      id = R.id.layoutRoot;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      AutoTextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.vClean;
      View cleanView = ViewBindings.findChildViewById(rootView, id);
      if (cleanView == null) {
        break missingId;
      }

      id = R.id.vEye;
      View eyeView = ViewBindings.findChildViewById(rootView, id);
      if (eyeView == null) {
        break missingId;
      }

      id = R.id.vIcon;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast separately from contentLayout. A root that is not an AutoRelativeLayout
      // throws ClassCastException here, after all lookups have passed.
      return new AccountOverseasEditTextBinding((AutoRelativeLayout) rootView, inputEdit,
          emailTipLayout, layoutExtra, contentLayout, sendCodeText, cleanView, eyeView, iconView);
    }
    // getResourceName maps the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
