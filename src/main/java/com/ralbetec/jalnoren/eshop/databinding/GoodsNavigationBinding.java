/*
 * Binds the eshop_layout_goods_navigation layout to its AutoRelativeLayout root and five children:
 * two ImageViews, a NestedViewPager, a HeaderView and a GoodsNavigationTabView. The inflate
 * methods inflate the layout and pass the root to bind. bind looks up gift_list_to_left,
 * gift_list_to_right, gift_list_vp, header_view and tabview in that order and throws naming the
 * first missing one; otherwise it builds a binding whose fields never change.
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
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationTabView;
import com.ralbetec.jalnoren.eshop.page.shop.view.HeaderView;
import com.ralbetec.jalnoren.eshop.view.widget.NestedViewPager;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class GoodsNavigationBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView giftListToLeft;

  @NonNull
  public final ImageView giftListToRight;

  /**
   * Bound from R.id.gift_list_vp, an id that does not spell out this field's name.
   */
  @NonNull
  public final NestedViewPager giftListViewPager;

  @NonNull
  public final HeaderView headerView;

  /**
   * Bound from R.id.tabview, which is all lowercase and has no underscore, unlike most ids in this
   * layout.
   */
  @NonNull
  public final GoodsNavigationTabView tabView;

  public GoodsNavigationBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView giftListToLeft, @NonNull ImageView giftListToRight,
      @NonNull NestedViewPager giftListViewPager, @NonNull HeaderView headerView,
      @NonNull GoodsNavigationTabView tabView) {
    this.rootView = rootView;
    this.giftListToLeft = giftListToLeft;
    this.giftListToRight = giftListToRight;
    this.giftListViewPager = giftListViewPager;
    this.headerView = headerView;
    this.tabView = tabView;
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
  public static GoodsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks to the throw with id still set. If both arrow ImageViews are missing,
    // only gift_list_to_left is reported.
    missingId: {
      id = R.id.gift_list_to_left;
      ImageView giftListToLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftListToLeft == null) {
        break missingId;
      }

      id = R.id.gift_list_to_right;
      ImageView giftListToRight = ViewBindings.findChildViewById(rootView, id);
      if (giftListToRight == null) {
        break missingId;
      }

      id = R.id.gift_list_vp;
      NestedViewPager giftListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftListViewPager == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tabview;
      GoodsNavigationTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // The cast to AutoRelativeLayout happens only once all five children are found, so a root of
      // another type fails here with a ClassCastException.
      return new GoodsNavigationBinding((AutoRelativeLayout) rootView, giftListToLeft,
          giftListToRight, giftListViewPager, headerView, tabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
