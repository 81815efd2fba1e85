/*
 * Binds the item_group layout. `inflate` builds it and `bind` resolves an arrow image, a linear
 * container and a title text view under the root, plus the root itself as `parentRoot`. Lookups
 * run in a fixed order and stop at the first absent view, whose id then goes into the thrown
 * message. The binding keeps only final references fixed at bind time.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AutoLinearLayout linExGroup;

  @NonNull
  public final AutoRelativeLayout parentRoot;

  @NonNull
  public final AutoTextView tvTitle;

  private ItemGroupBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull AutoLinearLayout linExGroup, @NonNull AutoRelativeLayout parentRoot,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.linExGroup = linExGroup;
    this.parentRoot = parentRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for `parent` but is attached only by `addView` below, which
    // needs a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lin_ex_group;
      AutoLinearLayout linExGroup = ViewBindings.findChildViewById(rootView, id);
      if (linExGroup == null) {
        break missingId;
      }

      // `parentRoot` is the root cast, not a lookup. Because it sits between the second and third
      // lookups, a root of the wrong type throws ClassCastException only once iv_arrow and
      // lin_ex_group were both found, and before tv_title is checked.
      AutoRelativeLayout parentRoot = (AutoRelativeLayout) rootView;

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // `rootView` is cast again here, so `parentRoot` and the root field are the same object.
      return new ItemGroupBinding((AutoRelativeLayout) rootView, ivArrow, linExGroup, parentRoot,
          tvTitle);
    }
    // Example: with lin_ex_group absent, `id` was last set to R.id.lin_ex_group, so the message
    // names lin_ex_group and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
