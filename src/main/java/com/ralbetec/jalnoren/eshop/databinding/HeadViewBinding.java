/*
 * Binds the eshop head view: a close button, a VIP button, a coin area with its icon and count
 * text, and a placeholder View, all found by bind under an AutoRelativeLayout root. inflate
 * creates the layout and calls bind, which throws a NullPointerException naming the first missing
 * id and otherwise returns the filled holder.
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

public final class HeadViewBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonVip;

  @NonNull
  public final ImageView ivCoinHead;

  /**
   * ivCoinHead and tvCoinNumber are looked up from the root, not from inside this layout, so bind
   * does not depend on them being its children.
   */
  @NonNull
  public final AutoRelativeLayout rlCoin;

  @NonNull
  public final AutoTextView tvCoinNumber;

  /**
   * Declared as plain View, so bind accepts a view of any class under R.id.viewHolder.
   */
  @NonNull
  public final View viewHolder;

  public HeadViewBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView buttonVip, @NonNull ImageView ivCoinHead,
      @NonNull AutoRelativeLayout rlCoin, @NonNull AutoTextView tvCoinNumber,
      @NonNull View viewHolder) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonVip = buttonVip;
    this.ivCoinHead = ivCoinHead;
    this.rlCoin = rlCoin;
    this.tvCoinNumber = tvCoinNumber;
    this.viewHolder = viewHolder;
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
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.eshop_layout_head_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the absent child.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are missing only the first in this order
      // is reported.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_vip;
      ImageView buttonVip = ViewBindings.findChildViewById(rootView, id);
      if (buttonVip == null) {
        break missingId;
      }

      id = R.id.ivCoinHead;
      ImageView ivCoinHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinHead == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      AutoRelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinNumber;
      AutoTextView tvCoinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNumber == null) {
        break missingId;
      }

      id = R.id.viewHolder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Reached only when all six lookups found views; the root cast throws ClassCastException if
      // the root is not an AutoRelativeLayout.
      return new HeadViewBinding((AutoRelativeLayout) rootView, buttonClose, buttonVip, ivCoinHead,
          rlCoin, tvCoinNumber, viewHolder);
    }
    // For example, with viewHolder absent the five earlier lookups succeed and the message names
    // R.id.viewHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
