/*
 * Wraps the view tree inflated from the eshop_preview_button layout and holds its image, inner
 * container and text children. inflate inflates the layout, optionally attaches it and calls bind.
 * bind looks up the three ids in order and throws NullPointerException naming the first one
 * missing.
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

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PreviewButtonBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final AutoRelativeLayout rlBtnPreview;

  @NonNull
  public final AutoTextView tvPreview;

  public PreviewButtonBinding(@NonNull AutoRelativeLayout root, @NonNull ImageView ivPreview,
      @NonNull AutoRelativeLayout rlBtnPreview, @NonNull AutoTextView tvPreview) {
    this.root = root;
    this.ivPreview = ivPreview;
    this.rlBtnPreview = rlBtnPreview;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Same object as getRoot, typed as AutoRelativeLayout.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
      return root;
  }

  @NonNull
  public static PreviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_preview_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break exits with id set to the failed lookup. If iv_preview resolves but rl_btn_preview
    // does not, the message names rl_btn_preview.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rl_btn_preview;
      AutoRelativeLayout rlBtnPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AutoTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not an AutoRelativeLayout,
      // after all three lookups pass.
      return new PreviewButtonBinding((AutoRelativeLayout) rootView, ivPreview, rlBtnPreview,
          tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
