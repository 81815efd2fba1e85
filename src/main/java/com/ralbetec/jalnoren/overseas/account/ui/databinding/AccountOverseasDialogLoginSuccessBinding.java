/*
 * Binds the login-success dialog: inflate builds the layout, and bind fetches dialogRoot, the
 * tvConfirm AutoRoundTextView and the tvEmail AutoTextView from under the root, returning a
 * wrapper only when all three exist. The root is cast to AutoRelativeLayout, and a missing child
 * ends in a NullPointerException naming its resource.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.overseas.account.ui.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogLoginSuccessBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogRootLayout;

  @NonNull
  public final AutoRoundTextView confirmText;

  @NonNull
  public final AutoTextView emailText;

  private AccountOverseasDialogLoginSuccessBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogRootLayout, @NonNull AutoRoundTextView confirmText,
      @NonNull AutoTextView emailText) {
    this.rootView = rootView;
    this.dialogRootLayout = dialogRootLayout;
    this.confirmText = confirmText;
    this.emailText = emailText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is created unattached and without parent layout params.
   */
  @NonNull
  public static AccountOverseasDialogLoginSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogLoginSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root with addView;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_dialog_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogLoginSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order dialogRoot, tvConfirm, tvEmail; id keeps the one being tried, so if
    // tvConfirm is absent the block exits before tvEmail is looked up and the message names
    // tvConfirm.
    missingId: {
      id = R.id.dialogRoot;
      AutoLinearLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoRoundTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AutoTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      return new AccountOverseasDialogLoginSuccessBinding((AutoRelativeLayout) rootView,
          dialogRootLayout, confirmText, emailText);
    }
    // Runs only after a break; the resource name is resolved from the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
