/*
 * Binds the eshop no-banner layout, pairing a HeaderView with a background image under an
 * AutoRelativeLayout root. inflate creates the layout and passes it to bind, which resolves both
 * children by ID and throws with the name of the first one missing.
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
import com.ralbetec.jalnoren.eshop.page.shop.view.HeaderView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class NoBannerBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView noBannerBg;

  public NoBannerBinding(@NonNull AutoRelativeLayout rootView, @NonNull HeaderView headerView,
      @NonNull ImageView noBannerBg) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.noBannerBg = noBannerBg;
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
  public static NoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attach is false so the parent only supplies layout parameters; the view joins root below
    // only when attachToRoot is true, and root must then be non-null.
    View rootView = inflater.inflate(R.layout.eshop_layout_no_banner, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static NoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs use underscores while the fields use camel case; header_view is looked up
      // before no_banner_bg, so when both are absent only header_view is reported.
      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.no_banner_bg;
      ImageView noBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (noBannerBg == null) {
        break missingId;
      }

      return new NoBannerBinding((AutoRelativeLayout) rootView, headerView, noBannerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
