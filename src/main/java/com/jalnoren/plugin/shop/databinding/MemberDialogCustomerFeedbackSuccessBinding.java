/*
 * Binds the feedback-success dialog layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent when asked, and passes the layout's root to bind. bind looks
 * up the dismiss view under that root, casts the root to AutoRelativeLayout and wraps both. When
 * the dismiss view is absent, bind throws a NullPointerException carrying the resource name of the
 * missing ID.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoren.plugin.shop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Typed references for member_dialog_customer_feedback_success.
 */
public final class MemberDialogCustomerFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final View dismissView;

  public MemberDialogCustomerFeedbackSuccessBinding(@NonNull AutoRelativeLayout root, @NonNull View dismissView) {
    this.root = root;
    this.dismissView = dismissView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root the layout's own root, which bind
    // needs; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the ID that was not found, for the
    // error message below.
    missingId: {
      id = R.id.dismissView;
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      return new MemberDialogCustomerFeedbackSuccessBinding((AutoRelativeLayout) rootView, dismissView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
