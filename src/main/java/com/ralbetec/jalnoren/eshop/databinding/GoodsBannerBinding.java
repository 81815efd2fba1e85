/*
 * Binds the eshop_layout_goods_banner layout to four typed child views plus its AutoRelativeLayout
 * root. Each inflate method inflates the layout and passes its root to bind. bind resolves
 * banner_image, banner_indicator, banner_split_line and header_view in that order, throws naming
 * the first one it cannot find, and otherwise builds a binding whose fields never change.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.HeaderView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class GoodsBannerBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Filled from R.id.banner_image, not from an id that matches this field's name, so a search of
   * the layout for banner_pager finds nothing.
   */
  @NonNull
  public final ViewPager bannerPager;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final View bannerSplitLine;

  @NonNull
  public final HeaderView headerView;

  public GoodsBannerBinding(@NonNull AutoRelativeLayout rootView, @NonNull ViewPager bannerPager,
      @NonNull LinearLayout bannerIndicator, @NonNull View bannerSplitLine,
      @NonNull HeaderView headerView) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.bannerIndicator = bannerIndicator;
    this.bannerSplitLine = bannerSplitLine;
    this.headerView = headerView;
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
  public static GoodsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root and not parent.
    // Attaching happens by hand below, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_layout_goods_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBannerBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.banner_image;
      ViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_split_line;
      View bannerSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (bannerSplitLine == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout only after all four lookups, so a root of another
      // type fails here even when every child exists.
      return new GoodsBannerBinding((AutoRelativeLayout) rootView, bannerPager, bannerIndicator,
          bannerSplitLine, headerView);
    }
    // This line is reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
