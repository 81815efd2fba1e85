/*
 * Binds the eshop_layout_goods_item layout to fourteen child views plus its AutoFrameLayout root.
 * Callers get an instance from inflate, which inflates the layout and hands the root to bind, or
 * they call bind on an existing root. rootFrame is not found by id: bind takes it from the root
 * itself, so rootView and rootFrame refer to the same object. bind throws on the first of the
 * fourteen child ids it cannot find.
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

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsImageView;
import com.ralbetec.jalnoren.eshop.view.widget.ButtonLoadingView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class GoodsItemBinding implements ViewBinding {
  @NonNull
  public final AutoFrameLayout rootView;

  /**
   * The same object as rootView. It is set from a cast in bind rather than from a lookup, because
   * the lookups search only beneath the root and never return the root itself.
   */
  @NonNull
  public final AutoFrameLayout rootFrame;

  @NonNull
  public final AutoFrameLayout goodsButton;

  @NonNull
  public final ImageView goodsButtonBackground;

  @NonNull
  public final AutoLinearLayout goodsButtonContent;

  @NonNull
  public final ButtonLoadingView goodsButtonLoading;

  @NonNull
  public final GoodsImageView goodsImage;

  @NonNull
  public final AutoStrokeTextView goodsOldPrice;

  @NonNull
  public final ImageView goodsPlaceholder;

  @NonNull
  public final AutoRoundLinearLayout goodsPlaceholderBox;

  @NonNull
  public final AutoStrokeTextView goodsPrice;

  @NonNull
  public final ImageView goodsShadowImage;

  @NonNull
  public final ImageView goodsTag;

  @NonNull
  public final AutoStrokeTextView goodsTitle;

  @NonNull
  public final ImageView iconPurchased;

  @NonNull
  public final ImageView shareIcon;

  /**
   * rootView and rootFrame are separate parameters, but bind passes the same view for both. Code
   * that calls this directly should do the same to keep the two fields in agreement.
   */
  public GoodsItemBinding(@NonNull AutoFrameLayout rootView, @NonNull AutoFrameLayout rootFrame,
      @NonNull AutoFrameLayout goodsButton, @NonNull ImageView goodsButtonBackground,
      @NonNull AutoLinearLayout goodsButtonContent,
      @NonNull ButtonLoadingView goodsButtonLoading, @NonNull GoodsImageView goodsImage,
      @NonNull AutoStrokeTextView goodsOldPrice, @NonNull ImageView goodsPlaceholder,
      @NonNull AutoRoundLinearLayout goodsPlaceholderBox, @NonNull AutoStrokeTextView goodsPrice,
      @NonNull ImageView goodsShadowImage, @NonNull ImageView goodsTag,
      @NonNull AutoStrokeTextView goodsTitle, @NonNull ImageView iconPurchased,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.goodsButton = goodsButton;
    this.goodsButtonBackground = goodsButtonBackground;
    this.goodsButtonContent = goodsButtonContent;
    this.goodsButtonLoading = goodsButtonLoading;
    this.goodsImage = goodsImage;
    this.goodsOldPrice = goodsOldPrice;
    this.goodsPlaceholder = goodsPlaceholder;
    this.goodsPlaceholderBox = goodsPlaceholderBox;
    this.goodsPrice = goodsPrice;
    this.goodsShadowImage = goodsShadowImage;
    this.goodsTag = goodsTag;
    this.goodsTitle = goodsTitle;
    this.iconPurchased = iconPurchased;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as AutoFrameLayout.
   */
  @NonNull
  public AutoFrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.eshop_layout_goods_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not an AutoFrameLayout fails here with a
      // ClassCastException before any child id is checked.
      AutoFrameLayout rootFrame = (AutoFrameLayout) rootView;

      // The fourteen lookups run in this order. If goods_button and share_icon were both missing,
      // the message would name goods_button.
      id = R.id.goods_button;
      AutoFrameLayout goodsButton = ViewBindings.findChildViewById(rootView, id);
      if (goodsButton == null) {
        break missingId;
      }

      id = R.id.goods_button_background;
      ImageView goodsButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (goodsButtonBackground == null) {
        break missingId;
      }

      id = R.id.goods_button_content;
      AutoLinearLayout goodsButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (goodsButtonContent == null) {
        break missingId;
      }

      id = R.id.goods_button_loading;
      ButtonLoadingView goodsButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (goodsButtonLoading == null) {
        break missingId;
      }

      id = R.id.goods_image;
      GoodsImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_old_price;
      AutoStrokeTextView goodsOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsOldPrice == null) {
        break missingId;
      }

      id = R.id.goods_placeholder;
      ImageView goodsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (goodsPlaceholder == null) {
        break missingId;
      }

      id = R.id.goods_placeholder_box;
      AutoRoundLinearLayout goodsPlaceholderBox = ViewBindings.findChildViewById(rootView, id);
      if (goodsPlaceholderBox == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AutoStrokeTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_shadow_image;
      ImageView goodsShadowImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsShadowImage == null) {
        break missingId;
      }

      id = R.id.goods_tag;
      ImageView goodsTag = ViewBindings.findChildViewById(rootView, id);
      if (goodsTag == null) {
        break missingId;
      }

      id = R.id.goods_title;
      AutoStrokeTextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.icon_purchased;
      ImageView iconPurchased = ViewBindings.findChildViewById(rootView, id);
      if (iconPurchased == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // rootView is cast a second time and passed together with rootFrame, so both fields hold the
      // same AutoFrameLayout.
      return new GoodsItemBinding((AutoFrameLayout) rootView, rootFrame, goodsButton,
          goodsButtonBackground, goodsButtonContent, goodsButtonLoading, goodsImage, goodsOldPrice,
          goodsPlaceholder, goodsPlaceholderBox, goodsPrice, goodsShadowImage, goodsTag, goodsTitle,
          iconPurchased, shareIcon);
    }
    // This line is reached only through a break, so id is the id whose lookup returned null, and
    // the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
