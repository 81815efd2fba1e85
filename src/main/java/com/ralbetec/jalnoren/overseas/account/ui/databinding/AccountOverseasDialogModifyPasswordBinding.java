/*
 * Wraps the modify-password dialog layout: a dialogRoot container, inputs for code, email and two
 * passwords, back and confirm texts, error text with its spacer, a top tip and a close view.
 * inflate creates the tree and passes it to bind, which looks up each child by id in a fixed order
 * and stores the AutoRelativeLayout root both as rootView and rootLayout. Any absent child stops
 * bind with a NullPointerException naming that id, so a built binding holds no null views.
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
import com.ralbetec.jalnoren.overseas.account.ui.widget.AccountEditTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogModifyPasswordBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Here dialogRoot is an AutoRelativeLayout, unlike the other dialog bindings with a dialogRoot,
   * where it is an AutoLinearLayout.
   */
  @NonNull
  public final AutoRelativeLayout dialogRootLayout;

  @NonNull
  public final AccountEditTextView codeInput;

  @NonNull
  public final AccountEditTextView emailInput;

  @NonNull
  public final AccountEditTextView password1Input;

  @NonNull
  public final AccountEditTextView password2Input;

  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoTextView tvBack;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView errorText;

  @NonNull
  public final AutoTextView topTipText;

  @NonNull
  public final View closeView;

  @NonNull
  public final View errorSpaceView;

  /**
   * Private; stores views that bind has already checked for null.
   */
  private AccountOverseasDialogModifyPasswordBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogRootLayout, @NonNull AccountEditTextView codeInput,
      @NonNull AccountEditTextView emailInput, @NonNull AccountEditTextView password1Input,
      @NonNull AccountEditTextView password2Input, @NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoTextView tvBack, @NonNull AutoTextView tvConfirm,
      @NonNull AutoTextView errorText, @NonNull AutoTextView topTipText, @NonNull View closeView,
      @NonNull View errorSpaceView) {
    this.rootView = rootView;
    this.dialogRootLayout = dialogRootLayout;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.password1Input = password1Input;
    this.password2Input = password2Input;
    this.rootLayout = rootLayout;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.errorText = errorText;
    this.topTipText = topTipText;
    this.closeView = closeView;
    this.errorSpaceView = errorSpaceView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root comes back detached.
   */
  @NonNull
  public static AccountOverseasDialogModifyPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogModifyPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call; the parent only shapes layout params,
    // and addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_dialog_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogModifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in order, and id is set before each, so a break leaves it naming the
    // missing view. With etCode and vClose both absent, the block stops at etCode.
    missingId: {
      id = R.id.dialogRoot;
      AutoRelativeLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.etCode;
      AccountEditTextView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AccountEditTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etPassword1;
      AccountEditTextView password1Input = ViewBindings.findChildViewById(rootView, id);
      if (password1Input == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      AccountEditTextView password2Input = ViewBindings.findChildViewById(rootView, id);
      if (password2Input == null) {
        break missingId;
      }

      // rootLayout is the root itself, found without a lookup. id is not touched, so it cannot
      // appear in the missing-id message.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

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

      id = R.id.tvError;
      AutoTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      AutoTextView topTipText = ViewBindings.findChildViewById(rootView, id);
      if (topTipText == null) {
        break missingId;
      }

      id = R.id.vClose;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every required view has been found.
      id = R.id.vErrorSpace;
      View errorSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (errorSpaceView == null) {
        break missingId;
      }

      // rootView is cast again. It is the same instance as rootLayout.
      return new AccountOverseasDialogModifyPasswordBinding((AutoRelativeLayout) rootView,
          dialogRootLayout, codeInput, emailInput, password1Input, password2Input,
          rootLayout, tvBack, tvConfirm, errorText, topTipText, closeView,
          errorSpaceView);
    }
    // Resolves the id left by the break into its full resource name; a missing etPassword2, for
    // example, gives a message ending in id/etPassword2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
