/*
 * Holds typed references to the views of the eshop item image layout, built either by inflating
 * that layout through inflate or by wrapping an existing tree through bind. Both inflate overloads
 * end in bind, which looks up each required child by ID in a fixed order and throws if any is
 * absent, so a binding made by bind has every field set.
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

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final AutoRoundImageView ivMain;

  /**
   * Child view found below rootView by the ID root; it is a different object from rootView and
   * from the inflate parameter of the same name.
   */
  @NonNull
  public final AutoRelativeLayout root;

  public ItemImageBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDefault,
      @NonNull AutoRoundImageView ivMain, @NonNull AutoRelativeLayout root) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivMain = ivMain;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // for the parent's type without adding the view; adding happens below only when asked, and
    // then root must not be null.
    View rootView = inflater.inflate(R.layout.eshop_layout_item_image, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so a break reports the first missing view in lookup
    // order; with ivDefault present and ivMain absent, the message names ivMain.
    missingId: {
      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivMain;
      AutoRoundImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.root;
      AutoRelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ItemImageBinding((AutoRelativeLayout) rootView, ivDefault, ivMain, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
