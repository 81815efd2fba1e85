/*
 * Binds the logout dialog layout to the dialogRoot container and the tvBack and tvConfirm texts,
 * found by id under an AutoRelativeLayout root. inflate creates the views, and bind checks each
 * one, then either returns the wrapper or throws naming the first absent id.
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

public final class AccountOverseasDialogLogoutBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogRootLayout;

  @NonNull
  public final AutoTextView tvBack;

  @NonNull
  public final AutoTextView tvConfirm;

  /**
   * Private; only bind calls it, after all three lookups succeed.
   */
  private AccountOverseasDialogLogoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogRootLayout, @NonNull AutoTextView tvBack,
      @NonNull AutoTextView tvConfirm) {
    this.rootView = rootView;
    this.dialogRootLayout = dialogRootLayout;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching.
   */
  @NonNull
  public static AccountOverseasDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching happens through addView, so
    // the binding wraps the same root in both cases.
    View root = inflater.inflate(R.layout.account_overseas_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on a break id identifies the view that was missing; a
    // missing tvBack stops the block before tvConfirm is checked.
    missingId: {
      id = R.id.dialogRoot;
      AutoLinearLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      AutoTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new AccountOverseasDialogLogoutBinding((AutoRelativeLayout) rootView,
          dialogRootLayout, tvBack, tvConfirm);
    }
    // The message is the fixed prefix plus the full resource name, for example one ending in
    // id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
