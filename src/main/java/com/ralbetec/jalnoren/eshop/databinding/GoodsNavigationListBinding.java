/*
 * Binds the goods-navigation list layout: inflate creates the view and passes it to bind, which
 * finds a background image and a RecyclerView under the root and wraps them with the root in one
 * holder. If either child is absent, bind throws a NullPointerException carrying that child's
 * resource name.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class GoodsNavigationListBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView giftListBg;

  @NonNull
  public final RecyclerView giftRv;

  public GoodsNavigationListBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView giftListBg, @NonNull RecyclerView giftRv) {
    this.rootView = rootView;
    this.giftListBg = giftListBg;
    this.giftRv = giftRv;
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
  public static GoodsNavigationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; it is added to parent by
    // hand below when requested.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationListBinding bind(@NonNull View rootView) {
    int id;
    // gift_list_bg is looked up before gift_rv, so when both are missing the message names
    // gift_list_bg.
    missingId: {
      id = R.id.gift_list_bg;
      ImageView giftListBg = ViewBindings.findChildViewById(rootView, id);
      if (giftListBg == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not an AutoRelativeLayout fails with
      // ClassCastException after both lookups succeed.
      return new GoodsNavigationListBinding((AutoRelativeLayout) rootView, giftListBg, giftRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
