/*
 * Inflates a single item layout and binds it through its root and two required children. Both
 * inflate overloads pass the inflated view to bind. bind finds layoutRoot, then tvName, and throws
 * NullPointerException with the resource name of the first one absent. The binding holds
 * references only and sets no text.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds a purchased-item layout with two required children, itemLayout and nameText, in addition to
 * the root itself.
 */
public final class AccountOverseasLayoutPurchasedItemBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Bound from ID layoutRoot, a child inside the inflated root rather than the root returned by
   * getRoot.
   */
  @NonNull
  public final AutoRelativeLayout itemLayout;

  /**
   * Bound from ID tvName.
   */
  @NonNull
  public final AutoTextView nameText;

  private AccountOverseasLayoutPurchasedItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout itemLayout, @NonNull AutoTextView nameText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasLayoutPurchasedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasLayoutPurchasedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so a parent given here only supplies layout params.
    View root = inflater.inflate(R.layout.account_overseas_layout_purchased_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child lookups search below rootView only, so itemLayout must be a descendant rather than the
   * root view.
   */
  @NonNull
  public static AccountOverseasLayoutPurchasedItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // On the error path, id is layoutRoot if the first lookup failed and tvName if only the second
    // did.
    missingId: {
      id = R.id.layoutRoot;
      AutoRelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not an AutoRelativeLayout.
      return new AccountOverseasLayoutPurchasedItemBinding((AutoRelativeLayout) rootView, itemLayout,
          nameText);
    }
    // The message reports the resource name instead of the numeric ID, so the missing entry can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
