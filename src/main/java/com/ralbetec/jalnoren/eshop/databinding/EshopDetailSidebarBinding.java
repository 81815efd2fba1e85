/*
 * Wraps the view tree inflated from eshop_detail_layout_sidebar and exposes its root
 * AutoLinearLayout plus 36 id-bearing child views as final typed fields, so callers use fields
 * instead of repeated lookups. Either inflate overload builds the tree and passes its root to
 * bind. bind finds every child by id and hands them all to the constructor. bind can also be
 * called directly on a tree inflated elsewhere. A missing child stops construction with an
 * exception, so a returned binding never holds a null field and every field can carry @NonNull.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class EshopDetailSidebarBinding implements ViewBinding {
  /**
   * Same object returned by both getRoot and getRootLayout; it keeps its concrete layout type so
   * callers need no cast.
   */
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView eshopGoodsDiscountTxt;

  @NonNull
  public final ImageView ivBtnDiscount;

  @NonNull
  public final ImageView ivBtnGo;

  @NonNull
  public final ImageView ivBtnPay;

  @NonNull
  public final ImageView ivCoinPrice;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is an AutoRoundImageView rather than a plain ImageView, so bind requires the view under
   * ivPlaceHolder to be of that class.
   */
  @NonNull
  public final AutoRoundImageView ivPlaceHolder;

  @NonNull
  public final ImageView ivPurchased;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTotalCoin;

  @NonNull
  public final AutoLinearLayout llBtnContainer;

  @NonNull
  public final AutoLinearLayout llProductInfo;

  @NonNull
  public final AutoLinearLayout llTips;

  @NonNull
  public final NestedScrollView nsTxtDes;

  @NonNull
  public final AutoRelativeLayout rlBtnBuy;

  @NonNull
  public final AutoRelativeLayout rlBtnDiscount;

  @NonNull
  public final AutoRelativeLayout rlBtnFree;

  @NonNull
  public final AutoRelativeLayout rlBtnGo;

  /**
   * Declared as an AutoLinearLayout, unlike the other rl fields, which are AutoRelativeLayout; the
   * view under rlCoinPrice must therefore be a linear layout, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout rlCoinPrice;

  @NonNull
  public final AutoRelativeLayout rlIcon;

  @NonNull
  public final AutoRelativeLayout rlRewardTips;

  @NonNull
  public final AutoRelativeLayout rlTag;

  @NonNull
  public final AutoTextView tvCoinPrice;

  @NonNull
  public final AutoTextView tvDiscount;

  @NonNull
  public final AutoTextView tvFree;

  @NonNull
  public final AutoTextView tvGo;

  @NonNull
  public final AutoTextView tvGoodsDes;

  @NonNull
  public final AutoTextView tvGoodsName;

  @NonNull
  public final AutoTextView tvGoodsTips;

  @NonNull
  public final AutoTextView tvOriginPrice;

  @NonNull
  public final AutoTextView tvPay;

  @NonNull
  public final AutoTextView tvPrice;

  @NonNull
  public final AutoTextView tvTotalCoin;

  /**
   * The only AutoStrokeTextView here; bind fails with a ClassCastException if the view under tvTps
   * is a plain AutoTextView.
   */
  @NonNull
  public final AutoStrokeTextView tvTps;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures each one
   * is non-null and was found under the same root.
   */
  public EshopDetailSidebarBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView eshopGoodsDiscountTxt, @NonNull ImageView ivBtnDiscount,
      @NonNull ImageView ivBtnGo, @NonNull ImageView ivBtnPay, @NonNull ImageView ivCoinPrice,
      @NonNull ImageView ivDefault, @NonNull ImageView ivFree, @NonNull ImageView ivIcon,
      @NonNull AutoRoundImageView ivPlaceHolder, @NonNull ImageView ivPurchased,
      @NonNull ImageView ivTag, @NonNull ImageView ivTotalCoin,
      @NonNull AutoLinearLayout llBtnContainer, @NonNull AutoLinearLayout llProductInfo,
      @NonNull AutoLinearLayout llTips, @NonNull NestedScrollView nsTxtDes,
      @NonNull AutoRelativeLayout rlBtnBuy, @NonNull AutoRelativeLayout rlBtnDiscount,
      @NonNull AutoRelativeLayout rlBtnFree, @NonNull AutoRelativeLayout rlBtnGo,
      @NonNull AutoLinearLayout rlCoinPrice, @NonNull AutoRelativeLayout rlIcon,
      @NonNull AutoRelativeLayout rlRewardTips, @NonNull AutoRelativeLayout rlTag,
      @NonNull AutoTextView tvCoinPrice, @NonNull AutoTextView tvDiscount,
      @NonNull AutoTextView tvFree, @NonNull AutoTextView tvGo, @NonNull AutoTextView tvGoodsDes,
      @NonNull AutoTextView tvGoodsName, @NonNull AutoTextView tvGoodsTips,
      @NonNull AutoTextView tvOriginPrice, @NonNull AutoTextView tvPay,
      @NonNull AutoTextView tvPrice, @NonNull AutoTextView tvTotalCoin,
      @NonNull AutoStrokeTextView tvTps) {
    this.rootView = rootView;
    this.eshopGoodsDiscountTxt = eshopGoodsDiscountTxt;
    this.ivBtnDiscount = ivBtnDiscount;
    this.ivBtnGo = ivBtnGo;
    this.ivBtnPay = ivBtnPay;
    this.ivCoinPrice = ivCoinPrice;
    this.ivDefault = ivDefault;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivPurchased = ivPurchased;
    this.ivTag = ivTag;
    this.ivTotalCoin = ivTotalCoin;
    this.llBtnContainer = llBtnContainer;
    this.llProductInfo = llProductInfo;
    this.llTips = llTips;
    this.nsTxtDes = nsTxtDes;
    this.rlBtnBuy = rlBtnBuy;
    this.rlBtnDiscount = rlBtnDiscount;
    this.rlBtnFree = rlBtnFree;
    this.rlBtnGo = rlBtnGo;
    this.rlCoinPrice = rlCoinPrice;
    this.rlIcon = rlIcon;
    this.rlRewardTips = rlRewardTips;
    this.rlTag = rlTag;
    this.tvCoinPrice = tvCoinPrice;
    this.tvDiscount = tvDiscount;
    this.tvFree = tvFree;
    this.tvGo = tvGo;
    this.tvGoodsDes = tvGoodsDes;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTips = tvGoodsTips;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTotalCoin = tvTotalCoin;
    this.tvTps = tvTps;
  }

  /**
   * Satisfies ViewBinding by returning the root AutoLinearLayout typed as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as AutoLinearLayout for callers that need
   * layout-specific methods.
   */
  @NonNull
  public AutoLinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root from, so the
   * root gets them only when it is later added to a container.
   */
  @NonNull
  public static EshopDetailSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies LayoutParams for the root even though the inflater is told
   * not to attach. parent must be non-null whenever attachToParent is true, because it is then
   * dereferenced to add the view.
   */
  @NonNull
  public static EshopDetailSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is always the inflated
    // root itself rather than parent; attachment happens only below, on request.
    View root = inflater.inflate(R.layout.eshop_detail_layout_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries the ids below, e.g. one inflated elsewhere; rootView
   * itself must be an AutoLinearLayout because of the cast at the end.
   */
  @NonNull
  public static EshopDetailSidebarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's resource id,
    // skipping the constructor call and falling through to the throw. Lookups run in field-name
    // order, so if both eshop_goods_discount_txt and ivBtnDiscount are missing, only
    // eshop_goods_discount_txt is reported.
    missingId: {
      id = R.id.eshop_goods_discount_txt;
      // findChildViewById returns null when no view under rootView has this id. The generic result
      // is cast to the variable's type, so a view of the wrong class throws a ClassCastException
      // here instead of breaking out.
      AutoTextView eshopGoodsDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsDiscountTxt == null) {
        break missingId;
      }

      id = R.id.ivBtnDiscount;
      ImageView ivBtnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDiscount == null) {
        break missingId;
      }

      id = R.id.ivBtnGo;
      ImageView ivBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGo == null) {
        break missingId;
      }

      id = R.id.ivBtnPay;
      ImageView ivBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPay == null) {
        break missingId;
      }

      id = R.id.ivCoinPrice;
      ImageView ivCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinPrice == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      AutoRoundImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivPurchased;
      ImageView ivPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchased == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTotalCoin;
      ImageView ivTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalCoin == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      AutoLinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.llProductInfo;
      AutoLinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.llTips;
      AutoLinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.nsTxtDes;
      NestedScrollView nsTxtDes = ViewBindings.findChildViewById(rootView, id);
      if (nsTxtDes == null) {
        break missingId;
      }

      id = R.id.rlBtnBuy;
      AutoRelativeLayout rlBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnBuy == null) {
        break missingId;
      }

      id = R.id.rlBtnDiscount;
      AutoRelativeLayout rlBtnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnDiscount == null) {
        break missingId;
      }

      id = R.id.rlBtnFree;
      AutoRelativeLayout rlBtnFree = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnFree == null) {
        break missingId;
      }

      id = R.id.rlBtnGo;
      AutoRelativeLayout rlBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnGo == null) {
        break missingId;
      }

      id = R.id.rlCoinPrice;
      AutoLinearLayout rlCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlCoinPrice == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      AutoRelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rlRewardTips;
      AutoRelativeLayout rlRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardTips == null) {
        break missingId;
      }

      id = R.id.rlTag;
      AutoRelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tvCoinPrice;
      AutoTextView tvCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AutoTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvFree;
      AutoTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvGo;
      AutoTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvGoodsDes;
      AutoTextView tvGoodsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDes == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      AutoTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsTips;
      AutoTextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTips == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      AutoTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AutoTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AutoTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalCoin;
      AutoTextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      id = R.id.tvTps;
      AutoStrokeTextView tvTps = ViewBindings.findChildViewById(rootView, id);
      if (tvTps == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The cast requires the layout root to be an
      // AutoLinearLayout; any other root type throws a ClassCastException here.
      return new EshopDetailSidebarBinding((AutoLinearLayout) rootView, eshopGoodsDiscountTxt,
          ivBtnDiscount, ivBtnGo, ivBtnPay, ivCoinPrice, ivDefault, ivFree, ivIcon, ivPlaceHolder,
          ivPurchased, ivTag, ivTotalCoin, llBtnContainer, llProductInfo, llTips, nsTxtDes,
          rlBtnBuy, rlBtnDiscount, rlBtnFree, rlBtnGo, rlCoinPrice, rlIcon, rlRewardTips, rlTag,
          tvCoinPrice, tvDiscount, tvFree, tvGo, tvGoodsDes, tvGoodsName, tvGoodsTips,
          tvOriginPrice, tvPay, tvPrice, tvTotalCoin, tvTps);
    }
    // getResourceName turns the int id into its package:type/entry form; e.g. if ivBtnGo was the
    // first missing view, the message ends with :id/ivBtnGo.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an unchecked NullPointerException, so a binding with a
    // null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
