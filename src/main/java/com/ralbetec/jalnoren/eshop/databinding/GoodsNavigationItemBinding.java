/*
 * Wraps an inflated goods-navigation item layout in a holder of typed references to its child
 * views, so callers reach them without repeating lookups. Callers either inflate the layout
 * through one of the two inflate methods, which end in bind, or pass an already inflated view
 * straight to bind. bind resolves seven children in a fixed order and builds the holder only when
 * all are found; otherwise it throws naming the first missing id. The root view itself fills two
 * fields, rootView and itemRoot.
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

public final class GoodsNavigationItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Same object as rootView, since bind passes the root, cast to AutoRelativeLayout, for both.
   */
  @NonNull
  public final AutoRelativeLayout itemRoot;

  @NonNull
  public final AutoRelativeLayout giftItemContent;

  @NonNull
  public final ImageView giftItemGoodsImg;

  @NonNull
  public final AutoRelativeLayout giftItemLabelBottom;

  @NonNull
  public final AutoTextView giftItemLabelTextBottom;

  @NonNull
  public final AutoTextView giftItemLabelTextTop;

  @NonNull
  public final AutoRelativeLayout giftItemTopLabel;

  @NonNull
  public final ImageView ivCoin;

  public GoodsNavigationItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout itemRoot, @NonNull AutoRelativeLayout giftItemContent,
      @NonNull ImageView giftItemGoodsImg, @NonNull AutoRelativeLayout giftItemLabelBottom,
      @NonNull AutoTextView giftItemLabelTextBottom, @NonNull AutoTextView giftItemLabelTextTop,
      @NonNull AutoRelativeLayout giftItemTopLabel, @NonNull ImageView ivCoin) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.giftItemContent = giftItemContent;
    this.giftItemGoodsImg = giftItemGoodsImg;
    this.giftItemLabelBottom = giftItemLabelBottom;
    this.giftItemLabelTextBottom = giftItemLabelTextBottom;
    this.giftItemLabelTextTop = giftItemLabelTextTop;
    this.giftItemTopLabel = giftItemTopLabel;
    this.ivCoin = ivCoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root typed as AutoRelativeLayout, sparing callers the cast that getRoot's View
   * return type would need.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; a given parent still supplies layout params. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, skipping
    // construction.
    missingId: {
      // A root of another type fails here with ClassCastException before any child lookup.
      AutoRelativeLayout itemRoot = (AutoRelativeLayout) rootView;

      id = R.id.gift_item_content;
      AutoRelativeLayout giftItemContent = ViewBindings.findChildViewById(rootView, id);
      if (giftItemContent == null) {
        break missingId;
      }

      id = R.id.gift_item_goods_img;
      ImageView giftItemGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (giftItemGoodsImg == null) {
        break missingId;
      }

      id = R.id.gift_item_label_bottom;
      AutoRelativeLayout giftItemLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLabelBottom == null) {
        break missingId;
      }

      id = R.id.gift_item_label_text_bottom;
      AutoTextView giftItemLabelTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLabelTextBottom == null) {
        break missingId;
      }

      id = R.id.gift_item_label_text_top;
      AutoTextView giftItemLabelTextTop = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLabelTextTop == null) {
        break missingId;
      }

      id = R.id.gift_item_top_label;
      AutoRelativeLayout giftItemTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftItemTopLabel == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new GoodsNavigationItemBinding((AutoRelativeLayout) rootView, itemRoot,
          giftItemContent, giftItemGoodsImg, giftItemLabelBottom, giftItemLabelTextBottom,
          giftItemLabelTextTop, giftItemTopLabel, ivCoin);
    }
    // For example, if gift_item_goods_img is absent, id still holds R.id.gift_item_goods_img and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
