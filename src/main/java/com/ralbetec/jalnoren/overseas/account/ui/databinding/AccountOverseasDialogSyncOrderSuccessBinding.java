/*
 * Inflates a layout holding a list and binds four required children: dialogRoot, the rvPurchased
 * RecyclerView, tvConfirm and tvTitle. Both inflate overloads reach bind. bind looks the children
 * up in that order and reports the first missing one by resource name through a
 * NullPointerException. The binding only exposes the list and configures nothing on it.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.ui.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogSyncOrderSuccessBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Here dialogRoot is an AutoRelativeLayout, while the error bindings use an AutoLinearLayout for
   * the same ID. The view in this layout must match, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoRelativeLayout dialogRoot;

  /**
   * Bound from ID rvPurchased. Adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView purchasedList;

  @NonNull
  public final AutoTextView confirmText;

  @NonNull
  public final AutoTextView tvTitle;

  private AccountOverseasDialogSyncOrderSuccessBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogRoot, @NonNull RecyclerView purchasedList,
      @NonNull AutoTextView confirmText, @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.purchasedList = purchasedList;
    this.confirmText = confirmText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the following addView is the only attach step.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_success, parent, false);
    // attachToParent true with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Falling out of this block means a lookup failed, and the id set just before it is reported
    // below.
    missingId: {
      id = R.id.dialogRoot;
      AutoRelativeLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.rvPurchased;
      RecyclerView purchasedList = ViewBindings.findChildViewById(rootView, id);
      if (purchasedList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not an AutoRelativeLayout.
      return new AccountOverseasDialogSyncOrderSuccessBinding((AutoRelativeLayout) rootView,
          dialogRoot, purchasedList, confirmText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
