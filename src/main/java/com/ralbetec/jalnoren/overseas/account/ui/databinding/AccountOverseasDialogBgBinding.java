/*
 * Wraps the dialog background layout, whose root is an AutoRoundShadowView with no child views
 * bound; inflate builds the view and bind casts it into the wrapper.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;
import com.ralbetec.jalnoren.overseas.account.ui.R;

public final class AccountOverseasDialogBgBinding implements ViewBinding {
  @NonNull
  public final AutoRoundShadowView rootView;

  private AccountOverseasDialogBgBinding(@NonNull AutoRoundShadowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRoundShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params; addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_overseas_dialog_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogBgBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name before the cast; a root of another type would fail at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AccountOverseasDialogBgBinding((AutoRoundShadowView) rootView);
  }
}
