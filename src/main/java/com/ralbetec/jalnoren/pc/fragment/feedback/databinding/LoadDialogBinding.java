/*
 * Binds the load_dialog layout, a LinearLayout root with a progress bar and a text view, and
 * exposes both as fields. `inflate` creates the tree and `bind` looks up pb_load, then
 * tv_load_dialog, stopping at the first one missing and reporting its id.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;

public final class LoadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvLoadDialog;

  private LoadDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull TextView tvLoadDialog) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.tvLoadDialog = tvLoadDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from `parent` while attachment is left to the `addView` step;
    // `attachToParent` true with a null `parent` throws NullPointerException there.
    View root = inflater.inflate(R.layout.load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDialogBinding bind(@NonNull View rootView) {
    // `id` tracks the lookup in progress, so the message after a break names the missing view. If
    // pb_load is absent, tv_load_dialog is never looked up and the message names pb_load.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_dialog;
      TextView tvLoadDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadDialog == null) {
        break missingId;
      }

      // Both children were found at this point; the root must also be a LinearLayout or the cast
      // throws ClassCastException.
      return new LoadDialogBinding((LinearLayout) rootView, pbLoad, tvLoadDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
