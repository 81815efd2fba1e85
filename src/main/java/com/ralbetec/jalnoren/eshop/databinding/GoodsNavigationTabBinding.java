/*
 * Binds the goods-navigation tab bar layout. bind takes the inflated root, stores it as both
 * rootView and itemRoot, and finds a LinearLayout bar, two background layouts and the tab
 * RecyclerView beneath it. The first absent child stops the lookups and raises a
 * NullPointerException carrying its resource name; inflate creates the layout and passes it to
 * bind.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class GoodsNavigationTabBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root view.
   */
  @NonNull
  public final AutoRelativeLayout itemRoot;

  @NonNull
  public final LinearLayout tabBgBar;

  @NonNull
  public final AutoRelativeLayout tabBgRl;

  @NonNull
  public final AutoRelativeLayout tabBgShadowRl;

  @NonNull
  public final RecyclerView tabRv;

  public GoodsNavigationTabBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout itemRoot, @NonNull LinearLayout tabBgBar,
      @NonNull AutoRelativeLayout tabBgRl, @NonNull AutoRelativeLayout tabBgShadowRl,
      @NonNull RecyclerView tabRv) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tabBgBar = tabBgBar;
    this.tabBgRl = tabBgRl;
    this.tabBgShadowRl = tabBgShadowRl;
    this.tabRv = tabRv;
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
  public static GoodsNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, not the parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_tab, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not an AutoRelativeLayout fails here
      // with ClassCastException.
      AutoRelativeLayout itemRoot = (AutoRelativeLayout) rootView;

      // Each lookup sets id first, so a break leaves id pointing at the child that was not found.
      id = R.id.tab_bg_bar;
      LinearLayout tabBgBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBgBar == null) {
        break missingId;
      }

      id = R.id.tab_bg_rl;
      AutoRelativeLayout tabBgRl = ViewBindings.findChildViewById(rootView, id);
      if (tabBgRl == null) {
        break missingId;
      }

      id = R.id.tab_bg_shadow_rl;
      AutoRelativeLayout tabBgShadowRl = ViewBindings.findChildViewById(rootView, id);
      if (tabBgShadowRl == null) {
        break missingId;
      }

      id = R.id.tab_rv;
      RecyclerView tabRv = ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new GoodsNavigationTabBinding((AutoRelativeLayout) rootView, itemRoot, tabBgBar,
          tabBgRl, tabBgShadowRl, tabRv);
    }
    // For example, with tab_rv absent the three earlier lookups succeed, id ends as R.id.tab_rv,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
