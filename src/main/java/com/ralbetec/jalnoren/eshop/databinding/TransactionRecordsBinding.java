/*
 * Binds the purchase records layout to typed view fields: inflate creates the view tree and bind
 * looks up each required child by id. bind throws a NullPointerException naming the first missing
 * id, so a layout change that drops a view fails at inflation. The root is cast to
 * AutoRelativeLayout, so the layout root must be that type.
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
import com.ralbetec.jalnoren.eshop.page.shop.view.ErrorLayout;
import com.ralbetec.jalnoren.eshop.page.shop.view.LoadingLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Typed references for eshop_activity_transaction_records, the purchase records page.
 */
public final class TransactionRecordsBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingLayout loadingView;

  @NonNull
  public final ErrorLayout stateLayout;

  public TransactionRecordsBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout titleBar, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView, @NonNull LoadingLayout loadingView,
      @NonNull ErrorLayout stateLayout) {
    this.root = root;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static TransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.eshop_activity_transaction_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the id that was not
    // found.
    missingId: {
      id = R.id.titleBar;
      AutoRelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      ErrorLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only when all five children were found. The cast throws ClassCastException if the
      // root view is of another type.
      return new TransactionRecordsBinding((AutoRelativeLayout) rootView, titleBar, backButton,
          recyclerView, loadingView, stateLayout);
    }
    // Turns the id into its resource name, of the form package:id/name, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
