/*
 * Binds the check-order dialog layout: inflate creates the view tree, and bind looks up the
 * dialogRoot and vClose children and keeps them with the root in final fields. Every lookup must
 * succeed or bind throws, so a returned binding holds no null views.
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

public final class AccountOverseasDialogCheckOrderBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogRootLayout;

  @NonNull
  public final View closeView;

  private AccountOverseasDialogCheckOrderBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogRootLayout, @NonNull View closeView) {
    this.rootView = rootView;
    this.dialogRootLayout = dialogRootLayout;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout params; addView attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_dialog_check_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogCheckOrderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block lets the code after it name
    // the missing view; a missing dialogRoot stops the block before vClose is searched.
    missingId: {
      id = R.id.dialogRoot;
      AutoLinearLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.vClose;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new AccountOverseasDialogCheckOrderBinding((AutoRelativeLayout) rootView,
          dialogRootLayout, closeView);
    }
    // Runs only after a break, and turns the id into its full resource name. For example, with
    // vClose absent the message ends in the package:id/vClose form of that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
