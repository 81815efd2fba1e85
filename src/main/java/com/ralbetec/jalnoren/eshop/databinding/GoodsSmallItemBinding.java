/*
 * Binds the eshop_recycler_item_common_small item layout to sixteen typed fields plus its root:
 * texts for name, prices, discount, countdown and price description, several images, and the error
 * and tag containers. Callers inflate a fresh item or bind an existing item view; both routes
 * reach bind. bind looks up each child in a fixed order and throws a NullPointerException naming
 * the first missing ID. rootAlias is not looked up but is the root itself, so the binding holds
 * the root under two fields.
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

public final class GoodsSmallItemBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView discountText;

  @NonNull
  public final ImageView itemErrorImage;

  @NonNull
  public final AutoRelativeLayout itemErrorLayout;

  @NonNull
  public final AutoTextView goodsName;

  @NonNull
  public final AutoTextView originPrice;

  @NonNull
  public final AutoTextView goodsPrice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final AutoRelativeLayout llPrice;

  @NonNull
  public final AutoRelativeLayout rlTag;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an ID lookup,
   * so it is never null-checked.
   */
  @NonNull
  public final AutoRelativeLayout rootAlias;

  @NonNull
  public final AutoTextView tvCountDown;

  /**
   * Looked up under R.id.tvPriceDes, an ID that differs from this field's name.
   */
  @NonNull
  public final AutoTextView tvPriceDesc;

  public GoodsSmallItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView discountText, @NonNull ImageView itemErrorImage,
      @NonNull AutoRelativeLayout itemErrorLayout, @NonNull AutoTextView goodsName,
      @NonNull AutoTextView originPrice, @NonNull AutoTextView goodsPrice, @NonNull ImageView ivBg,
      @NonNull ImageView ivBtn, @NonNull ImageView ivCoin, @NonNull ImageView ivProduct,
      @NonNull ImageView ivTag, @NonNull AutoRelativeLayout llPrice,
      @NonNull AutoRelativeLayout rlTag, @NonNull AutoRelativeLayout rootAlias,
      @NonNull AutoTextView tvCountDown, @NonNull AutoTextView tvPriceDesc) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.itemErrorImage = itemErrorImage;
    this.itemErrorLayout = itemErrorLayout;
    this.goodsName = goodsName;
    this.originPrice = originPrice;
    this.goodsPrice = goodsPrice;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivCoin = ivCoin;
    this.ivProduct = ivProduct;
    this.ivTag = ivTag;
    this.llPrice = llPrice;
    this.rlTag = rlTag;
    this.rootAlias = rootAlias;
    this.tvCountDown = tvCountDown;
    this.tvPriceDesc = tvPriceDesc;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching and the root is added by hand; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_recycler_item_common_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSmallItemBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so a break reports the first missing view: if goodsPrice is
    // absent, id is R.id.eshop_goods_price at the break.
    int id;
    missingId: {
      // Several IDs carry an eshop_goods prefix that the field names drop; for example
      // eshop_goods_name binds to goodsName.
      id = R.id.eshop_goods_discount_txt;
      AutoTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_img;
      ImageView itemErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorImage == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_layout;
      AutoRelativeLayout itemErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorLayout == null) {
        break missingId;
      }

      id = R.id.eshop_goods_name;
      AutoTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.eshop_goods_origin_price;
      AutoTextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.eshop_goods_price;
      AutoTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llPrice;
      AutoRelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rlTag;
      AutoRelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      // No lookup happens here and id stays at R.id.rlTag, but this step cannot break, so the
      // reported ID is unaffected; the cast throws a ClassCastException if the root is not an
      // AutoRelativeLayout.
      AutoRelativeLayout rootAlias = (AutoRelativeLayout) rootView;

      id = R.id.tvCountDown;
      AutoTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvPriceDes;
      AutoTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and rootAlias.
      return new GoodsSmallItemBinding((AutoRelativeLayout) rootView, discountText, itemErrorImage,
          itemErrorLayout, goodsName, originPrice, goodsPrice, ivBg, ivBtn, ivCoin, ivProduct,
          ivTag, llPrice, rlTag, rootAlias, tvCountDown, tvPriceDesc);
    }
    // Reached only when a lookup returned null, and turns that ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
