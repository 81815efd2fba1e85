/*
 * Binds the eshop_subs_fragment_banner layout's root, its llContent container and its ViewPager2
 * to fields. inflate creates the view and defers to bind, which checks that both children exist
 * and throws naming the first missing ID.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class SubsBannerFragmentBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout llContent;

  /**
   * An androidx ViewPager2; paging content and adapter setup are left to the code that owns the
   * binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public SubsBannerFragmentBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout llContent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsBannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.eshop_subs_fragment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsBannerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // llContent is checked before viewPager, so if both are missing the message names llContent.
    missingId: {
      id = R.id.llContent;
      AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws a ClassCastException.
      return new SubsBannerFragmentBinding((AutoRelativeLayout) rootView, llContent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
