/*
 * Binds the eshop_layout_bottom layout to typed fields so callers reach its ten child views
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or hands an already inflated root to bind. Both paths end in bind, which looks up each child by
 * ID and builds the binding only when every child is found. A binding holds view references only
 * and keeps no other state.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * All fields are final and set once in the constructor, so a binding points at the same view
 * objects for its whole lifetime.
 */
public final class BottomLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given root to AutoRelativeLayout, so a root of any other
   * class fails with a ClassCastException before any field is set.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout bottomRoot;

  @NonNull
  public final AutoRelativeLayout clickHolder;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final AutoLinearLayout llBuy;

  @NonNull
  public final AutoRelativeLayout rlBtn;

  @NonNull
  public final AutoRelativeLayout rlHolder;

  @NonNull
  public final AutoTextView tvBuy;

  @NonNull
  public final AutoTextView tvContent;

  public BottomLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout bottomRoot, @NonNull AutoRelativeLayout clickHolder,
      @NonNull ImageView ivBg, @NonNull ImageView ivPay, @NonNull ImageView ivStone,
      @NonNull AutoLinearLayout llBuy, @NonNull AutoRelativeLayout rlBtn,
      @NonNull AutoRelativeLayout rlHolder, @NonNull AutoTextView tvBuy,
      @NonNull AutoTextView tvContent) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.clickHolder = clickHolder;
    this.ivBg = ivBg;
    this.ivPay = ivPay;
    this.ivStone = ivStone;
    this.llBuy = llBuy;
    this.rlBtn = rlBtn;
    this.rlHolder = rlHolder;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching and adds the root by hand afterwards; the
    // parent, when given, still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.eshop_layout_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires that every one of the ten child IDs is present under rootView; otherwise it throws
   * instead of returning a partial binding.
   */
  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first missing child: if ivPay is
    // absent, bottomRoot, clickHolder and ivBg are found, id is R.id.ivPay at the break, and the
    // message names ivPay.
    int id;
    // Any null lookup breaks out of this block, so reaching the return proves all children were
    // found.
    missingId: {
      id = R.id.bottomRoot;
      AutoRelativeLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.clickHolder;
      AutoRelativeLayout clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.ivStone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      id = R.id.llBuy;
      AutoLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.rlBtn;
      AutoRelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rlHolder;
      AutoRelativeLayout rlHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlHolder == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AutoTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AutoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BottomLayoutBinding((AutoRelativeLayout) rootView, bottomRoot, clickHolder, ivBg,
          ivPay, ivStone, llBuy, rlBtn, rlHolder, tvBuy, tvContent);
    }
    // Runs only on the break path and turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
