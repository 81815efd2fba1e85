/*
 * Binds the eshop loading layout, whose top view is an AutoFrameLayout holding a background view,
 * a content frame, an image, a title and a dot text view, and a close image. Callers get a binding
 * through inflate, which inflates the layout and then calls bind, or through bind alone on an
 * existing tree. bind resolves six IDs in a fixed order and fails on the first missing one, so all
 * fields are set on any binding it returns.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final AutoFrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so bind accepts a view of any class at this ID.
   */
  @NonNull
  public final View loadingBgView;

  @NonNull
  public final AutoFrameLayout loadingContainFl;

  @NonNull
  public final AutoTextView loadingDotTv;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final AutoTextView loadingTitleTv;

  public LoadingBinding(@NonNull AutoFrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull View loadingBgView, @NonNull AutoFrameLayout loadingContainFl,
      @NonNull AutoTextView loadingDotTv, @NonNull ImageView loadingIv,
      @NonNull AutoTextView loadingTitleTv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingBgView = loadingBgView;
    this.loadingContainFl = loadingContainFl;
    this.loadingDotTv = loadingDotTv;
    this.loadingIv = loadingIv;
    this.loadingTitleTv = loadingTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public AutoFrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent only lends its type for layout parameters because attach is false; when
    // attachToRoot is true the view is added below, and a null root then throws a
    // NullPointerException.
    View rootView = inflater.inflate(R.layout.eshop_layout_loading, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if ivClose and loadingBgView resolve
    // but loadingContainFl does not, id still equals R.id.loadingContainFl at the break and that
    // name ends up in the message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingBgView;
      View loadingBgView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBgView == null) {
        break missingId;
      }

      id = R.id.loadingContainFl;
      AutoFrameLayout loadingContainFl = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainFl == null) {
        break missingId;
      }

      id = R.id.loadingDotTv;
      AutoTextView loadingDotTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotTv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingTitleTv;
      AutoTextView loadingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an AutoFrameLayout, otherwise a
      // ClassCastException is thrown.
      return new LoadingBinding((AutoFrameLayout) rootView, ivClose, loadingBgView,
          loadingContainFl, loadingDotTv, loadingIv, loadingTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
