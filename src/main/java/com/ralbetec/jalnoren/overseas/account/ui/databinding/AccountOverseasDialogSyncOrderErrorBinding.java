/*
 * Inflates one layout resource and hands its views out as typed final fields, so callers reach
 * each child without their own lookups. Both inflate overloads end in bind. bind finds six
 * children by ID below the root in a fixed order, casts the root to AutoRelativeLayout, and builds
 * the instance only when every lookup succeeded. The first missing child raises
 * NullPointerException naming its ID, so a built instance never holds a null field.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.ui.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogSyncOrderErrorBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogRoot;

  @NonNull
  public final AutoTextView confirmText;

  @NonNull
  public final AutoTextView desText;

  @NonNull
  public final AutoTextView titleText;

  /**
   * closeView is bound from ID vClose and tipImage from vTip, so these field names differ from
   * their IDs. As a plain View, closeView offers only View methods without a cast.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final ImageView tipImage;

  private AccountOverseasDialogSyncOrderErrorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogRoot, @NonNull AutoTextView confirmText,
      @NonNull AutoTextView desText, @NonNull AutoTextView titleText, @NonNull View closeView,
      @NonNull ImageView tipImage) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.confirmText = confirmText;
    this.desText = desText;
    this.titleText = titleText;
    this.closeView = closeView;
    this.tipImage = tipImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_error, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null because addView is called on it
      // directly. The one-argument overload passes false and never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Every failed lookup breaks to the same error path, and only the return leaves the block
    // normally. For example, if dialogRoot and tvConfirm are found but tvDes is not, id still
    // holds R.id.tvDes when the message is built.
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
      AutoTextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vClose;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.vTip;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not an AutoRelativeLayout. The
      // null checks above do not guard against that.
      return new AccountOverseasDialogSyncOrderErrorBinding((AutoRelativeLayout) rootView,
          dialogRoot, confirmText, desText, titleText, closeView, tipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
