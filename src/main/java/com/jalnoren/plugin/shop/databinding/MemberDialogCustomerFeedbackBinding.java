/*
 * Holds typed references to the views of member_dialog_customer_feedback. inflate inflates the
 * layout unattached, adds the root to the parent when asked and calls bind; bind looks up the
 * seven required child views in field order and throws NullPointerException naming the first
 * missing id, so a returned binding has every field set.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoren.plugin.shop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Typed references for member_dialog_customer_feedback.
 */
public final class MemberDialogCustomerFeedbackBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final View feedbackBackground;

  @NonNull
  public final View contactBackground;

  /**
   * EditText rather than View, so input text can be read directly; bind casts the found view on
   * assignment, and a view of another type throws ClassCastException.
   */
  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final TextView wordCount;

  @NonNull
  public final View submitButton;

  @NonNull
  public final View cancelButton;

  /**
   * Stores the views as given without checks.
   */
  public MemberDialogCustomerFeedbackBinding(@NonNull AutoRelativeLayout root, @NonNull View feedbackBackground, @NonNull View contactBackground, @NonNull EditText feedbackInput, @NonNull EditText contactInput, @NonNull TextView wordCount, @NonNull View submitButton, @NonNull View cancelButton) {
    this.root = root;
    this.feedbackBackground = feedbackBackground;
    this.contactBackground = contactBackground;
    this.feedbackInput = feedbackInput;
    this.contactInput = contactInput;
    this.wordCount = wordCount;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the call return the layout root; the root is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.feedbackBackground;
      // findChildViewById searches the views below rootView, not rootView itself, and returns the
      // first match in child order.
      View feedbackBackground = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBackground == null) {
        break missingId;
      }

      id = R.id.contactBackground;
      View contactBackground = ViewBindings.findChildViewById(rootView, id);
      if (contactBackground == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.contactInput;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      id = R.id.submitButton;
      View submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new MemberDialogCustomerFeedbackBinding((AutoRelativeLayout) rootView, feedbackBackground, contactBackground, feedbackInput, contactInput, wordCount, submitButton, cancelButton);
    }
    // getResourceName gives the full name, for example one ending in id/wordCount when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
