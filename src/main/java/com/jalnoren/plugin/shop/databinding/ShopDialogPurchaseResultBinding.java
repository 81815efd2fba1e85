/*
 * View binding for the shop_dialog_purchase_result layout, using the same inflate-then-bind path.
 * bind looks up eight required children by id and passes them, with the root, to the private
 * constructor. If any child is not found, it throws a NullPointerException naming the first
 * missing id. The children are public final fields, and getRoot returns the root as an
 * AutoRelativeLayout.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.shop.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.view.widget.DialogButtonLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ShopDialogPurchaseResultBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from the view with id ivTop.
   */
  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final DialogButtonLayout btnLayout;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoStrokeTextView btnText;

  /**
   * Bound from the view with id tvDes.
   */
  @NonNull
  public final AutoTextView desText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final View topView;

  private ShopDialogPurchaseResultBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView topIcon,
      @NonNull DialogButtonLayout btnLayout, @NonNull AutoLinearLayout contentLayout,
      @NonNull AutoStrokeTextView btnText, @NonNull AutoTextView desText,
      @NonNull AutoTextView titleText, @NonNull View topView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.topIcon = topIcon;
    this.btnLayout = btnLayout;
    this.contentLayout = contentLayout;
    this.btnText = btnText;
    this.desText = desText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added to
    // the parent with addView instead.
    View root = inflater.inflate(R.layout.shop_dialog_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so later ids are not searched; if both ivClose and
      // tvDes are absent, the error names ivClose.
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.llBtn;
      DialogButtonLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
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

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout.
      return new ShopDialogPurchaseResultBinding((AutoRelativeLayout) rootView, closeIcon, topIcon,
          btnLayout, contentLayout, btnText, desText, titleText, topView);
    }
    // Turns the numeric id left in id into its resource name, so the message shows the view's name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
