/*
 * Holds typed references to the login dialog's views: email and password inputs, error text and
 * spacer, check box layouts, the third-party login row with its tip and icon, the login tip, and
 * the close and check views. inflate creates the tree from the login layout and hands it to bind,
 * which finds each child by id in a fixed order. It stops at the first absent child with a
 * NullPointerException naming it. The root itself is stored twice, as rootView and rootContainer.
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
import com.ralbetec.jalnoren.overseas.account.ui.widget.AccountEditTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogLoginBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout dialogContentLayout;

  @NonNull
  public final AutoLinearLayout dialogRootLayout;

  @NonNull
  public final AccountEditTextView emailInput;

  @NonNull
  public final AccountEditTextView passwordInput;

  @NonNull
  public final AutoRelativeLayout checkBoxLayout;

  @NonNull
  public final AutoRelativeLayout checkBoxRootLayout;

  /**
   * Same instance as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final AutoRelativeLayout rootContainer;

  @NonNull
  public final AutoLinearLayout layoutThirdLogin;

  @NonNull
  public final AutoTextView errorText;

  @NonNull
  public final AutoTextView forgetPasswordText;

  @NonNull
  public final AutoTextView tvLogin;

  @NonNull
  public final AutoTextView loginTipText;

  @NonNull
  public final AutoTextView thirdLoginTipText;

  @NonNull
  public final View checkView;

  @NonNull
  public final View closeView;

  @NonNull
  public final View errorSpaceView;

  @NonNull
  public final ImageView thirdLoginIconView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores the
   * arguments.
   */
  private AccountOverseasDialogLoginBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogContentLayout, @NonNull AutoLinearLayout dialogRootLayout,
      @NonNull AccountEditTextView emailInput, @NonNull AccountEditTextView passwordInput,
      @NonNull AutoRelativeLayout checkBoxLayout, @NonNull AutoRelativeLayout checkBoxRootLayout,
      @NonNull AutoRelativeLayout rootContainer, @NonNull AutoLinearLayout layoutThirdLogin,
      @NonNull AutoTextView errorText, @NonNull AutoTextView forgetPasswordText,
      @NonNull AutoTextView tvLogin, @NonNull AutoTextView loginTipText,
      @NonNull AutoTextView thirdLoginTipText, @NonNull View checkView, @NonNull View closeView,
      @NonNull View errorSpaceView, @NonNull ImageView thirdLoginIconView) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogRootLayout = dialogRootLayout;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.checkBoxLayout = checkBoxLayout;
    this.checkBoxRootLayout = checkBoxRootLayout;
    this.rootContainer = rootContainer;
    this.layoutThirdLogin = layoutThirdLogin;
    this.errorText = errorText;
    this.forgetPasswordText = forgetPasswordText;
    this.tvLogin = tvLogin;
    this.loginTipText = loginTipText;
    this.thirdLoginTipText = thirdLoginTipText;
    this.checkView = checkView;
    this.closeView = closeView;
    this.errorSpaceView = errorSpaceView;
    this.thirdLoginIconView = thirdLoginIconView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static AccountOverseasDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here whatever the argument; the parent, when given, only
    // shapes layout params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // Order matters: with both etEmail and tvError absent, the block stops at etEmail, and that is
    // the name reported.
    missingId: {
      id = R.id.dialogContent;
      AutoRelativeLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      AutoLinearLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AccountEditTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AccountEditTextView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.layoutCheckBox;
      AutoRelativeLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.layoutCheckBoxRoot;
      AutoRelativeLayout checkBoxRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRootLayout == null) {
        break missingId;
      }

      // No lookup for the root container, since a child search would not match the root, so it is
      // cast directly; id keeps its last value, layoutCheckBoxRoot, which was found.
      AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

      id = R.id.layoutThirdLogin;
      AutoLinearLayout layoutThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdLogin == null) {
        break missingId;
      }

      id = R.id.tvError;
      AutoTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      AutoTextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AutoTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      AutoTextView loginTipText = ViewBindings.findChildViewById(rootView, id);
      if (loginTipText == null) {
        break missingId;
      }

      id = R.id.tvThirdLoginTip;
      AutoTextView thirdLoginTipText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginTipText == null) {
        break missingId;
      }

      id = R.id.vCheck;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.vClose;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.vErrorSpace;
      View errorSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (errorSpaceView == null) {
        break missingId;
      }

      id = R.id.vThirdLoginIcon;
      // The assignment checks the type, so a view of another class at this id throws
      // ClassCastException rather than reaching the null check.
      ImageView thirdLoginIconView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginIconView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found views; rootView is cast again and is the same
      // object as rootContainer.
      return new AccountOverseasDialogLoginBinding((AutoRelativeLayout) rootView,
          dialogContentLayout, dialogRootLayout, emailInput, passwordInput, checkBoxLayout,
          checkBoxRootLayout, rootContainer, layoutThirdLogin, errorText, forgetPasswordText,
          tvLogin, loginTipText, thirdLoginTipText, checkView, closeView, errorSpaceView,
          thirdLoginIconView);
    }
    // getResourceName gives the full package:id/name form, so a missing tvLogin yields a message
    // ending in id/tvLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
