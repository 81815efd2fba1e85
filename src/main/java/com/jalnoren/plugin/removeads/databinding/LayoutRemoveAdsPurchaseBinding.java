/*
 * Holds the root, the close view and a nested LayoutRemoveAdsBinding for
 * layout_remove_ads_purchase. bind finds close, then the included layoutRemoveAds view, binds that
 * with LayoutRemoveAdsBinding.bind and casts the root; the first missing id ends it with a
 * NullPointerException naming that id.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoren.plugin.removeads.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Typed references for layout_remove_ads_purchase.
 */
public final class LayoutRemoveAdsPurchaseBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final View close;

  @NonNull
  public final LayoutRemoveAdsBinding layoutRemoveAds;

  public LayoutRemoveAdsPurchaseBinding(@NonNull AutoRelativeLayout root,
      @NonNull View close,
      @NonNull LayoutRemoveAdsBinding layoutRemoveAds) {
    this.root = root;
    this.close = close;
    this.layoutRemoveAds = layoutRemoveAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; the root is added to the parent below
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remove_ads_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layoutRemoveAds;
      View layoutRemoveAdsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAdsView == null) {
        break missingId;
      }
      // Any view missing inside the included layout makes this call throw with the inner id, not
      // the outer one.
      LayoutRemoveAdsBinding layoutRemoveAds = LayoutRemoveAdsBinding.bind(layoutRemoveAdsView);

      return new LayoutRemoveAdsPurchaseBinding((AutoRelativeLayout) rootView, close, layoutRemoveAds);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
