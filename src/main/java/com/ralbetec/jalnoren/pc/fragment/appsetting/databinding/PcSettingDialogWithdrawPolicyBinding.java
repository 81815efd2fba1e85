/*
 * Gives typed access to the withdraw-policy dialog layout: its relative-layout root plus a cancel
 * button, a title and a body text view. The inflate overloads build the tree and pass it to bind.
 * bind resolves the three children in turn and only then constructs the binding, and the first
 * missing child aborts with a NullPointerException carrying its resource name.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binding for pc_setting_dialog_withdraw_policy. cancelButton, tvTitle and withdrawText are all required
 * under an AutoRelativeLayout root.
 */
public final class PcSettingDialogWithdrawPolicyBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from R.id.tvCancel. withdrawText below comes from R.id.tvWithdraw, while tvTitle keeps
   * its layout id as its name.
   */
  @NonNull
  public final AutoRoundTextView cancelButton;

  @NonNull
  public final AutoTextView tvTitle;

  @NonNull
  public final AutoTextView withdrawText;

  /**
   * Private. bind calls it only after all three lookups return non-null, so no field is ever null.
   */
  private PcSettingDialogWithdrawPolicyBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundTextView cancelButton, @NonNull AutoTextView tvTitle,
      @NonNull AutoTextView withdrawText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.tvTitle = tvTitle;
    this.withdrawText = withdrawText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingDialogWithdrawPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to add the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingDialogWithdrawPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater uses parent only for layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pc_setting_dialog_withdraw_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingDialogWithdrawPolicyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names only the
      // first: cancelButton, then tvTitle, then withdrawText.
      id = R.id.tvCancel;
      AutoRoundTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      AutoTextView withdrawText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not an
      // AutoRelativeLayout.
      return new PcSettingDialogWithdrawPolicyBinding((AutoRelativeLayout) rootView, cancelButton,
          tvTitle, withdrawText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
