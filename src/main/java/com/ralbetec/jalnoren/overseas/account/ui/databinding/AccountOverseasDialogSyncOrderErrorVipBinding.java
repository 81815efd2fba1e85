/*
 * Inflates a layout and binds five required children to final fields, looked up in the order
 * dialogRoot, tvConfirm, tvDes, tvTitle, vTip. Unlike the other error binding, there is no close
 * view, and the tip view is held as a plain View. Both inflate overloads funnel into bind. The
 * first child not found stops construction with a NullPointerException that names its ID.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.ui.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogSyncOrderErrorVipBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogRoot;

  @NonNull
  public final AutoTextView confirmText;

  @NonNull
  public final AutoTextView tvDes;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * vTip is typed as View, so any lookup result at that ID passes. Image-specific calls need a
   * cast by the caller.
   */
  @NonNull
  public final View vTip;

  private AccountOverseasDialogSyncOrderErrorVipBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogRoot, @NonNull AutoTextView confirmText,
      @NonNull AutoTextView tvDes, @NonNull AutoTextView tvTitle, @NonNull View vTip) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.confirmText = confirmText;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.vTip = vTip;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorVipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorVipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately below, so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_error_vip, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each id assignment comes before its lookup, so a break always leaves id on the view that was
    // missing.
    missingId: {
      id = R.id.dialogRoot;
      AutoLinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTip;
      View vTip = ViewBindings.findChildViewById(rootView, id);
      if (vTip == null) {
        break missingId;
      }

      // The root must itself be an AutoRelativeLayout, or this cast throws ClassCastException
      // after all child lookups have passed.
      return new AccountOverseasDialogSyncOrderErrorVipBinding((AutoRelativeLayout) rootView,
          dialogRoot, confirmText, tvDes, tvTitle, vTip);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
