/*
 * Wraps the view tree inflated from the eshop_activity_main layout with typed references to its
 * required children, including a nested binding for the included detail screen. inflate inflates
 * without attaching, optionally adds the root to the parent and then calls bind. bind resolves
 * each id in order and throws NullPointerException naming the first one missing. The nested
 * ActivityDetailBinding is built inside bind, so a failure among its own children surfaces from
 * that call.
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
import com.ralbetec.jalnoren.eshop.page.shop.view.ShopToTopButton;
import com.ralbetec.jalnoren.eshop.view.widget.BottomView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final AutoRelativeLayout arrowBox;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ShopToTopButton buttonToTop;

  /**
   * Built by ActivityDetailBinding.bind on the child with id eshopDetail, so that subtree must
   * pass every detail lookup too.
   */
  @NonNull
  public final ActivityDetailBinding eshopDetail;

  @NonNull
  public final ImageView gesture;

  @NonNull
  public final RecyclerView goodsInfoList;

  /**
   * Stores already resolved views unchecked; only bind looks each one up from a single tree.
   */
  public ActivityMainBinding(@NonNull AutoRelativeLayout root, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull AutoRelativeLayout arrowBox,
      @NonNull ImageView backgroundImage, @NonNull BottomView bottomView,
      @NonNull ShopToTopButton buttonToTop, @NonNull ActivityDetailBinding eshopDetail,
      @NonNull ImageView gesture, @NonNull RecyclerView goodsInfoList) {
    this.root = root;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrowBox = arrowBox;
    this.backgroundImage = backgroundImage;
    this.bottomView = bottomView;
    this.buttonToTop = buttonToTop;
    this.eshopDetail = eshopDetail;
    this.gesture = gesture;
    this.goodsInfoList = goodsInfoList;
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; passing parent still lets its layout params apply to the
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.eshop_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: each break leaves id set to the lookup that failed, and the code after the
    // block turns it into a message. If arrow_1 and arrow_2 resolve but arrow_3 does not, the
    // message names arrow_3.
    missingId: {
      id = R.id.arrow_1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow_box;
      AutoRelativeLayout arrowBox = ViewBindings.findChildViewById(rootView, id);
      if (arrowBox == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      BottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button_to_top;
      ShopToTopButton buttonToTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonToTop == null) {
        break missingId;
      }

      id = R.id.eshopDetail;
      View eshopDetail = ViewBindings.findChildViewById(rootView, id);
      if (eshopDetail == null) {
        break missingId;
      }
      // A missing view inside the detail subtree throws from this nested call, naming the detail
      // layout's id, before gesture and goods_info_list are checked.
      ActivityDetailBinding eshopDetailBinding = ActivityDetailBinding.bind(eshopDetail);

      id = R.id.gesture;
      ImageView gesture = ViewBindings.findChildViewById(rootView, id);
      if (gesture == null) {
        break missingId;
      }

      id = R.id.goods_info_list;
      RecyclerView goodsInfoList = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not an AutoRelativeLayout; it runs
      // only once every lookup has succeeded.
      return new ActivityMainBinding((AutoRelativeLayout) rootView, arrow1, arrow2, arrow3,
          arrowBox, backgroundImage, bottomView, buttonToTop, eshopDetailBinding, gesture,
          goodsInfoList);
    }
    // id still holds the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
