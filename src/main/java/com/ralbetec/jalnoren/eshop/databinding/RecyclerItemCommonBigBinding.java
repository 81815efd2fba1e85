/*
 * Wraps one list item's view tree, inflated from the eshop_recycler_item_common_big layout, with
 * typed references to fifteen required children plus the root. Callers get a binding from inflate,
 * which inflates the layout, optionally attaches it and then binds, or from bind on an existing
 * item view. bind checks each id in a fixed order and throws NullPointerException naming the first
 * missing one, so no partly filled binding is ever returned. When built by bind, root and
 * rootLayout both hold the bound view itself.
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

public final class RecyclerItemCommonBigBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final AutoTextView eshopGoodsDiscountTxt;

  @NonNull
  public final ImageView eshopGoodsItemErrorImg;

  @NonNull
  public final AutoRelativeLayout eshopGoodsItemErrorLayout;

  @NonNull
  public final AutoTextView eshopGoodsName;

  @NonNull
  public final AutoTextView eshopGoodsOriginPrice;

  @NonNull
  public final AutoTextView eshopGoodsPrice;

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
   * Not looked up by id: bind fills it with the same view as root.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoTextView tvCountDown;

  @NonNull
  public final AutoTextView tvPriceDes;

  /**
   * Stores the references unchecked. Nothing here makes root and rootLayout match; only bind
   * arranges that.
   */
  public RecyclerItemCommonBigBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoTextView eshopGoodsDiscountTxt, @NonNull ImageView eshopGoodsItemErrorImg,
      @NonNull AutoRelativeLayout eshopGoodsItemErrorLayout,
      @NonNull AutoTextView eshopGoodsName, @NonNull AutoTextView eshopGoodsOriginPrice,
      @NonNull AutoTextView eshopGoodsPrice, @NonNull ImageView ivBg, @NonNull ImageView ivBtn,
      @NonNull ImageView ivCoin, @NonNull ImageView ivProduct, @NonNull ImageView ivTag,
      @NonNull AutoRelativeLayout llPrice, @NonNull AutoRelativeLayout rlTag,
      @NonNull AutoRelativeLayout rootLayout, @NonNull AutoTextView tvCountDown,
      @NonNull AutoTextView tvPriceDes) {
    this.root = root;
    this.eshopGoodsDiscountTxt = eshopGoodsDiscountTxt;
    this.eshopGoodsItemErrorImg = eshopGoodsItemErrorImg;
    this.eshopGoodsItemErrorLayout = eshopGoodsItemErrorLayout;
    this.eshopGoodsName = eshopGoodsName;
    this.eshopGoodsOriginPrice = eshopGoodsOriginPrice;
    this.eshopGoodsPrice = eshopGoodsPrice;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivCoin = ivCoin;
    this.ivProduct = ivProduct;
    this.ivTag = ivTag;
    this.llPrice = llPrice;
    this.rlTag = rlTag;
    this.rootLayout = rootLayout;
    this.tvCountDown = tvCountDown;
    this.tvPriceDes = tvPriceDes;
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
  public static RecyclerItemCommonBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into layout params; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCommonBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching is done below, and with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.eshop_recycler_item_common_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCommonBigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: if every view up to eshop_goods_price resolves but ivBg does not, the break
    // leaves id equal to R.id.ivBg and the message names ivBg.
    missingId: {
      id = R.id.eshop_goods_discount_txt;
      // findChildViewById is generic, so a view with this id but another type fails with
      // ClassCastException at this assignment rather than being reported as missing.
      AutoTextView eshopGoodsDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsDiscountTxt == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_img;
      ImageView eshopGoodsItemErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsItemErrorImg == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_layout;
      AutoRelativeLayout eshopGoodsItemErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsItemErrorLayout == null) {
        break missingId;
      }

      id = R.id.eshop_goods_name;
      AutoTextView eshopGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsName == null) {
        break missingId;
      }

      id = R.id.eshop_goods_origin_price;
      AutoTextView eshopGoodsOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsOriginPrice == null) {
        break missingId;
      }

      id = R.id.eshop_goods_price;
      AutoTextView eshopGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsPrice == null) {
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

      // The cast sits between lookups. A root that is not an AutoRelativeLayout throws
      // ClassCastException here, but only after the thirteen lookups above succeed. If tvCountDown
      // is also missing, the cast error surfaces first.
      AutoRelativeLayout root = (AutoRelativeLayout) rootView;

      id = R.id.tvCountDown;
      AutoTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvPriceDes;
      AutoTextView tvPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDes == null) {
        break missingId;
      }

      // root is passed twice, filling both root and rootLayout with the bound view.
      return new RecyclerItemCommonBigBinding(root, eshopGoodsDiscountTxt, eshopGoodsItemErrorImg,
          eshopGoodsItemErrorLayout, eshopGoodsName, eshopGoodsOriginPrice, eshopGoodsPrice, ivBg,
          ivBtn, ivCoin, ivProduct, ivTag, llPrice, rlTag, root, tvCountDown, tvPriceDes);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so a missing view never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
