/*
 * Binds the eshop_layout_goods_fill_screen layout, which has a ViewPager, an AutoLinearLayout
 * group and an AutoStrokeTextView title under an AutoLinearLayout root. Either inflate method
 * hands the new root to bind. bind looks up fill_screen_goods, goods_group and group_title in that
 * order and throws on the first one that is missing; otherwise the constructor stores all four
 * views in final fields.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class GoodsFillScreenBinding implements ViewBinding {
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final ViewPager fillScreenGoods;

  @NonNull
  public final AutoLinearLayout goodsGroup;

  @NonNull
  public final AutoStrokeTextView groupTitle;

  public GoodsFillScreenBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ViewPager fillScreenGoods, @NonNull AutoLinearLayout goodsGroup,
      @NonNull AutoStrokeTextView groupTitle) {
    this.rootView = rootView;
    this.fillScreenGoods = fillScreenGoods;
    this.goodsGroup = goodsGroup;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public AutoLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GoodsFillScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsFillScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching by hand keeps the returned view as the layout root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.eshop_layout_goods_fill_screen, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsFillScreenBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this block to the throw, with id left on the missing id. If
    // goods_group and group_title are both absent, the message names goods_group.
    missingId: {
      id = R.id.fill_screen_goods;
      ViewPager fillScreenGoods = ViewBindings.findChildViewById(rootView, id);
      if (fillScreenGoods == null) {
        break missingId;
      }

      id = R.id.goods_group;
      AutoLinearLayout goodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (goodsGroup == null) {
        break missingId;
      }

      id = R.id.group_title;
      AutoStrokeTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only after all three children are found.
      return new GoodsFillScreenBinding((AutoLinearLayout) rootView, fillScreenGoods, goodsGroup,
          groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
