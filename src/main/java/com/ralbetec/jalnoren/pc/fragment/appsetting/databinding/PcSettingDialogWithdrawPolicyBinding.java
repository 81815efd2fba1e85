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
 * Binding for pc_setting_dialog_withdraw_policy. tvCancel, tvTitle and tvWithdraw are all required
 * under an AutoRelativeLayout root.
 */
public final class PcSettingDialogWithdrawPolicyBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundTextView tvCancel;

  @NonNull
  public final AutoTextView tvTitle;

  @NonNull
  public final AutoTextView tvWithdraw;

  private PcSettingDialogWithdrawPolicyBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundTextView tvCancel, @NonNull AutoTextView tvTitle,
      @NonNull AutoTextView tvWithdraw) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingDialogWithdrawPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingDialogWithdrawPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root takes its layout params from parent but is only attached by the addView below, which
    // then needs a non-null parent.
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
      // first: tvCancel, then tvTitle, then tvWithdraw.
      id = R.id.tvCancel;
      AutoRoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      AutoTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // rootView must be an AutoRelativeLayout, or the cast throws.
      return new PcSettingDialogWithdrawPolicyBinding((AutoRelativeLayout) rootView, tvCancel,
          tvTitle, tvWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
