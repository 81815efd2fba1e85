/*
 * Holds typed references to the views of layout_remove_ads_purchase_all, including a
 * LayoutRemoveAdsBinding for the included layoutRemoveAds view. inflate inflates the layout
 * unattached, adds the root to the parent when asked and calls bind; bind looks up the required
 * views in field order, binds the nested layout as soon as its view is found, and throws
 * NullPointerException naming the first missing id.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoren.plugin.removeads.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Typed references for layout_remove_ads_purchase_all.
 */
public final class LayoutRemoveAdsPurchaseAllBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final View close;

  @NonNull
  public final View content;

  @NonNull
  public final View gif;

  @NonNull
  public final View goon;

  @NonNull
  public final View buy;

  /**
   * A nested binding rather than a View, so callers reach the included layout's children through
   * it.
   */
  @NonNull
  public final LayoutRemoveAdsBinding layoutRemoveAds;

  @NonNull
  public final View notPurchasedHeader;

  @NonNull
  public final View purchasedHeader;

  @NonNull
  public final View notPurchasedTip;

  @NonNull
  public final View purchasedTip;

  @NonNull
  public final View unlockAllDescription;

  @NonNull
  public final View unlockAllLoading;

  /**
   * Cast to TextView on assignment in bind; a view of another type with this id throws
   * ClassCastException.
   */
  @NonNull
  public final TextView unlockAllPrice;

  @NonNull
  public final View unlockAllPurchased;

  /**
   * Stores the views as given; bind is the path that checks each was found first.
   */
  public LayoutRemoveAdsPurchaseAllBinding(@NonNull AutoRelativeLayout root,
      @NonNull View close,
      @NonNull View content,
      @NonNull View gif,
      @NonNull View goon,
      @NonNull View buy,
      @NonNull LayoutRemoveAdsBinding layoutRemoveAds,
      @NonNull View notPurchasedHeader,
      @NonNull View purchasedHeader,
      @NonNull View notPurchasedTip,
      @NonNull View purchasedTip,
      @NonNull View unlockAllDescription,
      @NonNull View unlockAllLoading,
      @NonNull TextView unlockAllPrice,
      @NonNull View unlockAllPurchased) {
    this.root = root;
    this.close = close;
    this.content = content;
    this.gif = gif;
    this.goon = goon;
    this.buy = buy;
    this.layoutRemoveAds = layoutRemoveAds;
    this.notPurchasedHeader = notPurchasedHeader;
    this.purchasedHeader = purchasedHeader;
    this.notPurchasedTip = notPurchasedTip;
    this.purchasedTip = purchasedTip;
    this.unlockAllDescription = unlockAllDescription;
    this.unlockAllLoading = unlockAllLoading;
    this.unlockAllPrice = unlockAllPrice;
    this.unlockAllPurchased = unlockAllPurchased;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the call returns the layout root; attaching, which needs a
    // non-null parent, is done just below.
    View root = inflater.inflate(R.layout.layout_remove_ads_purchase_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the message names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.close;
      // Lookups stop at the first missing id, so only that one is reported even when several are
      // absent.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gif;
      View gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.goon;
      View goon = ViewBindings.findChildViewById(rootView, id);
      if (goon == null) {
        break missingId;
      }

      id = R.id.buy;
      View buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.layoutRemoveAds;
      View layoutRemoveAdsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAdsView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the inner missing id; it is not
      // caught, so the lookups below do not run in that case.
      LayoutRemoveAdsBinding layoutRemoveAds = LayoutRemoveAdsBinding.bind(layoutRemoveAdsView);

      id = R.id.notPurchasedHeader;
      View notPurchasedHeader = ViewBindings.findChildViewById(rootView, id);
      if (notPurchasedHeader == null) {
        break missingId;
      }

      id = R.id.purchasedHeader;
      View purchasedHeader = ViewBindings.findChildViewById(rootView, id);
      if (purchasedHeader == null) {
        break missingId;
      }

      id = R.id.notPurchasedTip;
      View notPurchasedTip = ViewBindings.findChildViewById(rootView, id);
      if (notPurchasedTip == null) {
        break missingId;
      }

      id = R.id.purchasedTip;
      View purchasedTip = ViewBindings.findChildViewById(rootView, id);
      if (purchasedTip == null) {
        break missingId;
      }

      id = R.id.unlockAllDescription;
      View unlockAllDescription = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllDescription == null) {
        break missingId;
      }

      id = R.id.unlockAllLoading;
      View unlockAllLoading = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllLoading == null) {
        break missingId;
      }

      id = R.id.unlockAllPrice;
      TextView unlockAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllPrice == null) {
        break missingId;
      }

      id = R.id.unlockAllPurchased;
      View unlockAllPurchased = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllPurchased == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new LayoutRemoveAdsPurchaseAllBinding((AutoRelativeLayout) rootView, close, content, gif, goon, buy, layoutRemoveAds, notPurchasedHeader, purchasedHeader, notPurchasedTip, purchasedTip, unlockAllDescription, unlockAllLoading, unlockAllPrice, unlockAllPurchased);
    }
    // Runs only after a break; getResourceName turns the id into its full resource name, for
    // example one ending in id/unlockAllPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
