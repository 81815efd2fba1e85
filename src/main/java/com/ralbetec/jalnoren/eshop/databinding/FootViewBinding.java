/*
 * Holds typed references to the views of the eshop_layout_foot_view layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or passes an existing root straight to bind. bind
 * looks up all 18 child ids beneath the root and throws on the first one it cannot find. Otherwise
 * it passes every view to the constructor, whose final fields never change after that. getRoot
 * returns the root as a plain View for the ViewBinding interface, and getRootLayout returns it as
 * an AutoLinearLayout.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.ButtonRelativeLayout;
import com.ralbetec.jalnoren.eshop.view.widget.UnreadNumberTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FootViewBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts the root to AutoLinearLayout, so a root of any other type
   * fails with a ClassCastException and never reaches this field.
   */
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final ButtonRelativeLayout feedbackButton;

  @NonNull
  public final AutoLinearLayout feedbackButtonBox;

  @NonNull
  public final View itemLineTransactionRecord;

  @NonNull
  public final AutoLinearLayout itemPrivacyPolicy;

  @NonNull
  public final AutoLinearLayout itemTermsOfRefund;

  @NonNull
  public final AutoLinearLayout itemTermsOfService;

  @NonNull
  public final AutoLinearLayout itemTransactionRecord;

  @NonNull
  public final AutoLinearLayout listBox;

  @NonNull
  public final ButtonRelativeLayout refreshButton;

  @NonNull
  public final AutoTextView termsOfRefund;

  @NonNull
  public final AutoTextView termsOfService;

  @NonNull
  public final AutoTextView tvBottomHint;

  @NonNull
  public final UnreadNumberTextView unreadNumber;

  @NonNull
  public final AutoStrokeTextView userFeedback;

  @NonNull
  public final ImageView userFeedbackIcon;

  @NonNull
  public final View viewLineLast;

  @NonNull
  public final View viewLineRefund;

  /**
   * Stores the given views as they are, with no lookup or check. Only bind ties each view to the
   * same inflated layout, so code that calls this directly must supply matching views itself.
   */
  public FootViewBinding(@NonNull AutoLinearLayout rootView, @NonNull View bottomHolder,
      @NonNull ButtonRelativeLayout feedbackButton, @NonNull AutoLinearLayout feedbackButtonBox,
      @NonNull View itemLineTransactionRecord, @NonNull AutoLinearLayout itemPrivacyPolicy,
      @NonNull AutoLinearLayout itemTermsOfRefund,
      @NonNull AutoLinearLayout itemTermsOfService,
      @NonNull AutoLinearLayout itemTransactionRecord, @NonNull AutoLinearLayout listBox,
      @NonNull ButtonRelativeLayout refreshButton, @NonNull AutoTextView termsOfRefund,
      @NonNull AutoTextView termsOfService, @NonNull AutoTextView tvBottomHint,
      @NonNull UnreadNumberTextView unreadNumber, @NonNull AutoStrokeTextView userFeedback,
      @NonNull ImageView userFeedbackIcon, @NonNull View viewLineLast,
      @NonNull View viewLineRefund) {
    this.rootView = rootView;
    this.bottomHolder = bottomHolder;
    this.feedbackButton = feedbackButton;
    this.feedbackButtonBox = feedbackButtonBox;
    this.itemLineTransactionRecord = itemLineTransactionRecord;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermsOfRefund = itemTermsOfRefund;
    this.itemTermsOfService = itemTermsOfService;
    this.itemTransactionRecord = itemTransactionRecord;
    this.listBox = listBox;
    this.refreshButton = refreshButton;
    this.termsOfRefund = termsOfRefund;
    this.termsOfService = termsOfService;
    this.tvBottomHint = tvBottomHint;
    this.unreadNumber = unreadNumber;
    this.userFeedback = userFeedback;
    this.userFeedbackIcon = userFeedbackIcon;
    this.viewLineLast = viewLineLast;
    this.viewLineRefund = viewLineRefund;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as AutoLinearLayout so callers can use layout
   * methods without a cast.
   */
  @NonNull
  public AutoLinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout_ attributes have no
   * container to resolve against and the root is left detached for the caller to add later.
   */
  @NonNull
  public static FootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false. parent supplies the root's layout params,
    // and the return value stays the inflated root rather than parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.eshop_layout_foot_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, not only by the inflate methods here. The lookups search
   * beneath rootView, so the root is never matched by one of these ids.
   */
  @NonNull
  public static FootViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below while id still
    // holds the id that was not found. Reaching the return inside the block skips the throw.
    missingId: {
      // Ids are tried in this fixed order. If both bottomHolder and list_box are missing, only
      // bottomHolder is named in the exception.
      id = R.id.bottomHolder;
      View bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      ButtonRelativeLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_button_box;
      AutoLinearLayout feedbackButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonBox == null) {
        break missingId;
      }

      id = R.id.item_line_transaction_record;
      View itemLineTransactionRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTransactionRecord == null) {
        break missingId;
      }

      id = R.id.item_privacy_policy;
      AutoLinearLayout itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.item_terms_of_refund;
      AutoLinearLayout itemTermsOfRefund = ViewBindings.findChildViewById(rootView, id);
      if (itemTermsOfRefund == null) {
        break missingId;
      }

      id = R.id.item_terms_of_service;
      AutoLinearLayout itemTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (itemTermsOfService == null) {
        break missingId;
      }

      id = R.id.item_transaction_record;
      AutoLinearLayout itemTransactionRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemTransactionRecord == null) {
        break missingId;
      }

      id = R.id.list_box;
      AutoLinearLayout listBox = ViewBindings.findChildViewById(rootView, id);
      if (listBox == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ButtonRelativeLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.terms_of_refund;
      AutoTextView termsOfRefund = ViewBindings.findChildViewById(rootView, id);
      if (termsOfRefund == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      AutoTextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      AutoTextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.unread_number;
      UnreadNumberTextView unreadNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumber == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      AutoStrokeTextView userFeedback = ViewBindings.findChildViewById(rootView, id);
      if (userFeedback == null) {
        break missingId;
      }

      id = R.id.user_feedback_icon;
      ImageView userFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.viewLineLast;
      View viewLineLast = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLast == null) {
        break missingId;
      }

      id = R.id.viewLineRefund;
      View viewLineRefund = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRefund == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A wrongly typed root with all its
      // children present therefore fails here with a ClassCastException rather than with the
      // message below.
      return new FootViewBinding((AutoLinearLayout) rootView, bottomHolder, feedbackButton,
          feedbackButtonBox, itemLineTransactionRecord, itemPrivacyPolicy, itemTermsOfRefund,
          itemTermsOfService, itemTransactionRecord, listBox, refreshButton, termsOfRefund,
          termsOfService, tvBottomHint, unreadNumber, userFeedback, userFeedbackIcon, viewLineLast,
          viewLineRefund);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.ralbetec.jalnoren.eshop:id/feedback_button, so the message names the view instead of
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding that has a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
