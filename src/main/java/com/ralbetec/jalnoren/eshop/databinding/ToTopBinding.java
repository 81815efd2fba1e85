/*
 * Binds the eshop to-top layout, whose AutoRelativeLayout root wraps one AutoRoundShadowView found
 * by ID. inflate builds the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ToTopBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundShadowView box;

  public ToTopBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoRoundShadowView box) {
    this.rootView = rootView;
    this.box = box;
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
  public static ToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attach is false so the parent only shapes the layout parameters; the view is added to root
    // below when attachToRoot is true, which needs a non-null root.
    View rootView = inflater.inflate(R.layout.eshop_layout_to_top, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ToTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, a break here always reports box.
      id = R.id.box;
      AutoRoundShadowView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      return new ToTopBinding((AutoRelativeLayout) rootView, box);
    }
    // Converts the missing int ID into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
