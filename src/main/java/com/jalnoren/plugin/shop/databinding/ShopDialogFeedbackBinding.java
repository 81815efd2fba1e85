/*
 * View binding for the shop_dialog_feedback layout. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up eleven required children by id and passes them, with the
 * root, to the private constructor. Each child becomes a public final field, and getRoot exposes
 * the root as an AutoRelativeLayout. If any child is absent, bind throws a NullPointerException
 * naming the first missing id in lookup order.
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
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ShopDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Bound from the view with id etContact.
   */
  @NonNull
  public final AutoEditText contactEdit;

  /**
   * Bound from the view with id etDes.
   */
  @NonNull
  public final AutoEditText desEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final DialogButtonLayout btnLayout;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoLinearLayout desLayout;

  /**
   * Bound from the view with id llEmail.
   */
  @NonNull
  public final AutoLinearLayout emailLayout;

  @NonNull
  public final AutoStrokeTextView btnText;

  /**
   * Bound from the view with id tvCount.
   */
  @NonNull
  public final AutoTextView countText;

  @NonNull
  public final AutoTextView titleText;

  /**
   * Bound from viewTop and typed as plain View, so any view type with that id satisfies the
   * lookup.
   */
  @NonNull
  public final View topView;

  private ShopDialogFeedbackBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText contactEdit, @NonNull AutoEditText desEdit,
      @NonNull ImageView closeIcon, @NonNull DialogButtonLayout btnLayout,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoLinearLayout desLayout,
      @NonNull AutoLinearLayout emailLayout, @NonNull AutoStrokeTextView btnText,
      @NonNull AutoTextView countText, @NonNull AutoTextView titleText, @NonNull View topView) {
    this.rootView = rootView;
    this.contactEdit = contactEdit;
    this.desEdit = desEdit;
    this.closeIcon = closeIcon;
    this.btnLayout = btnLayout;
    this.contentLayout = contentLayout;
    this.desLayout = desLayout;
    this.emailLayout = emailLayout;
    this.btnText = btnText;
    this.countText = countText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the parent only supplies layout params, and
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.shop_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order only matters for the error: if both etContact and llBtn are missing, the
      // exception names etContact because it is checked first.
      id = R.id.etContact;
      AutoEditText contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.etDes;
      AutoEditText desEdit = ViewBindings.findChildViewById(rootView, id);
      if (desEdit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      id = R.id.llDes;
      AutoLinearLayout desLayout = ViewBindings.findChildViewById(rootView, id);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.llEmail;
      AutoLinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AutoTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      // The root is cast to AutoRelativeLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new ShopDialogFeedbackBinding((AutoRelativeLayout) rootView, contactEdit, desEdit,
          closeIcon, btnLayout, contentLayout, desLayout, emailLayout, btnText, countText,
          titleText, topView);
    }
    // getResourceName returns the package:type/entry form, so a missing llBtn yields a message
    // ending in ":id/llBtn" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
