/*
 * Wraps the view tree inflated from eshop_recycler_item_common and exposes its root
 * AutoLinearLayout plus seven id-bearing children, including a RecyclerView, as final typed
 * fields. Either inflate overload inflates the layout and passes the root to bind. bind finds each
 * child by id and calls the constructor. A missing child aborts with a NullPointerException naming
 * its resource, so a returned binding never has a null field.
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

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopRecyclerItemCommonBinding implements ViewBinding {
  /**
   * Same object returned by getRoot and getRootLayout, kept as AutoLinearLayout so callers need no
   * cast.
   */
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout alGroup;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AutoLinearLayout llTitle;

  @NonNull
  public final AutoLinearLayout llTitleContainer;

  @NonNull
  public final AutoRelativeLayout rlTitle;

  /**
   * Only the view is bound here; this class sets neither its adapter nor its layout manager, so
   * callers must configure both.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final AutoStrokeTextView tvAreaTitle;

  /**
   * Stores the references unchecked; bind is the path that ensures each is non-null and was found
   * under rootView.
   */
  public EshopRecyclerItemCommonBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout alGroup, @NonNull ImageView ivTitle,
      @NonNull AutoLinearLayout llTitle, @NonNull AutoLinearLayout llTitleContainer,
      @NonNull AutoRelativeLayout rlTitle, @NonNull RecyclerView rvGoods,
      @NonNull AutoStrokeTextView tvAreaTitle) {
    this.rootView = rootView;
    this.alGroup = alGroup;
    this.ivTitle = ivTitle;
    this.llTitle = llTitle;
    this.llTitleContainer = llTitleContainer;
    this.rlTitle = rlTitle;
    this.rvGoods = rvGoods;
    this.tvAreaTitle = tvAreaTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, but typed as AutoLinearLayout.
   */
  @NonNull
  public AutoLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static EshopRecyclerItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EshopRecyclerItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the item root. parent, if any,
    // only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_recycler_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static EshopRecyclerItemCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id on the missing view's resource id and jumps past the constructor
    // to the throw. Lookups go in field-name order, so alGroup is reported first if several views
    // are missing.
    missingId: {
      id = R.id.alGroup;
      // A view under this id of another class throws a ClassCastException here rather than
      // breaking out.
      AutoRelativeLayout alGroup = ViewBindings.findChildViewById(rootView, id);
      if (alGroup == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llTitle;
      AutoLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      AutoLinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      AutoRelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      AutoStrokeTextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoLinearLayout; any other root type throws a
      // ClassCastException here.
      return new EshopRecyclerItemCommonBinding((AutoLinearLayout) rootView, alGroup, ivTitle,
          llTitle, llTitleContainer, rlTitle, rvGoods, tvAreaTitle);
    }
    // Resolves the int id to its resource name; e.g. the message ends in :id/rvGoods when the
    // RecyclerView is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
