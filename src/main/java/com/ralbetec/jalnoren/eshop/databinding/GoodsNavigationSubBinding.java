/*
 * Binds the subscription-navigation layout, whose fields cover a banner container with its
 * indicator, several background and title images, and an entrance panel with two button layouts
 * and their texts. inflate creates the layout and hands it to bind; bind looks up eleven children
 * in a fixed order, stops at the first one that is absent and throws with its resource name, and
 * otherwise builds the holder. The views sit in final public fields set once in the constructor,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.view.widget.sub.EshopSubsBannerIndicator;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class GoodsNavigationSubBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * findChildViewById is generic and its result is assigned straight to this type, so a view of
   * another class under R.id.bannerIndicator fails in bind with ClassCastException.
   */
  @NonNull
  public final EshopSubsBannerIndicator bannerIndicator;

  /**
   * bind only finds this container; it places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView fcBanner;

  @NonNull
  public final ImageView subNavigationBg;

  @NonNull
  public final ImageView subNavigationBorderIv;

  @NonNull
  public final AutoRelativeLayout subNavigationEntrance;

  @NonNull
  public final AutoRelativeLayout subNavigationEntranceAlreadyBuyBtnRl;

  @NonNull
  public final AutoTextView subNavigationEntranceAlreadyBuyBtnTv;

  @NonNull
  public final ImageView subNavigationEntranceBg;

  @NonNull
  public final AutoRelativeLayout subNavigationEntranceBuyBtnRl;

  @NonNull
  public final AutoTextView subNavigationEntranceBuyBtnTxt;

  @NonNull
  public final ImageView subNavigationTitle;

  public GoodsNavigationSubBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull EshopSubsBannerIndicator bannerIndicator, @NonNull FragmentContainerView fcBanner,
      @NonNull ImageView subNavigationBg, @NonNull ImageView subNavigationBorderIv,
      @NonNull AutoRelativeLayout subNavigationEntrance,
      @NonNull AutoRelativeLayout subNavigationEntranceAlreadyBuyBtnRl,
      @NonNull AutoTextView subNavigationEntranceAlreadyBuyBtnTv,
      @NonNull ImageView subNavigationEntranceBg,
      @NonNull AutoRelativeLayout subNavigationEntranceBuyBtnRl,
      @NonNull AutoTextView subNavigationEntranceBuyBtnTxt, @NonNull ImageView subNavigationTitle) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.fcBanner = fcBanner;
    this.subNavigationBg = subNavigationBg;
    this.subNavigationBorderIv = subNavigationBorderIv;
    this.subNavigationEntrance = subNavigationEntrance;
    this.subNavigationEntranceAlreadyBuyBtnRl = subNavigationEntranceAlreadyBuyBtnRl;
    this.subNavigationEntranceAlreadyBuyBtnTv = subNavigationEntranceAlreadyBuyBtnTv;
    this.subNavigationEntranceBg = subNavigationEntranceBg;
    this.subNavigationEntranceBuyBtnRl = subNavigationEntranceBuyBtnRl;
    this.subNavigationEntranceBuyBtnTxt = subNavigationEntranceBuyBtnTxt;
    this.subNavigationTitle = subNavigationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as AutoRelativeLayout so callers need no cast.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than the parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_sub, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationSubBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it identifies which child was
    // absent.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping construction and landing on
    // the throw below.
    missingId: {
      // Lookups run in field order; when several ids are missing, only the first in this order is
      // reported.
      id = R.id.bannerIndicator;
      EshopSubsBannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.fcBanner;
      FragmentContainerView fcBanner = ViewBindings.findChildViewById(rootView, id);
      if (fcBanner == null) {
        break missingId;
      }

      id = R.id.subNavigationBg;
      ImageView subNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationBg == null) {
        break missingId;
      }

      id = R.id.subNavigationBorderIv;
      ImageView subNavigationBorderIv = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationBorderIv == null) {
        break missingId;
      }

      id = R.id.subNavigationEntrance;
      AutoRelativeLayout subNavigationEntrance = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntrance == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceAlreadyBuyBtnRl;
      AutoRelativeLayout subNavigationEntranceAlreadyBuyBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceAlreadyBuyBtnRl == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceAlreadyBuyBtnTv;
      AutoTextView subNavigationEntranceAlreadyBuyBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceAlreadyBuyBtnTv == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceBg;
      ImageView subNavigationEntranceBg = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceBg == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceBuyBtnRl;
      AutoRelativeLayout subNavigationEntranceBuyBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceBuyBtnRl == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceBuyBtnTxt;
      AutoTextView subNavigationEntranceBuyBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceBuyBtnTxt == null) {
        break missingId;
      }

      id = R.id.subNavigationTitle;
      ImageView subNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root is cast here, so a root of
      // another type fails with ClassCastException at this point.
      return new GoodsNavigationSubBinding((AutoRelativeLayout) rootView, bannerIndicator, fcBanner,
          subNavigationBg, subNavigationBorderIv, subNavigationEntrance,
          subNavigationEntranceAlreadyBuyBtnRl, subNavigationEntranceAlreadyBuyBtnTv,
          subNavigationEntranceBg, subNavigationEntranceBuyBtnRl, subNavigationEntranceBuyBtnTxt,
          subNavigationTitle);
    }
    // getResourceName gives the full "package:type/entry" form, for example "Missing required view
    // with ID: com.ralbetec.jalnoren.eshop:id/fcBanner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
