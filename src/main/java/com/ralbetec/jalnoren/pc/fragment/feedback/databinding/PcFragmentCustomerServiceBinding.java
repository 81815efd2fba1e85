/*
 * Binds the pc_fragment_customer_service layout, an AutoFrameLayout root with a child
 * AutoFrameLayout of id parentFl. `inflate` builds the tree and hands it to `bind`, which resolves
 * parentFl and throws with that id's resource name if it is absent.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class PcFragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoFrameLayout parentFl;

  private PcFragmentCustomerServiceBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout parentFl) {
    this.rootView = rootView;
    this.parentFl = parentFl;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are derived from `parent` without attaching; when `attachToParent` is true,
    // `addView` attaches the root and `parent` must not be null.
    View root = inflater.inflate(R.layout.pc_fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parentFl;
      // Unlike `childRoot` in item_child, `parentFl` comes from a lookup, so the layout must
      // contain a view with this id under the root.
      AutoFrameLayout parentFl = ViewBindings.findChildViewById(rootView, id);
      if (parentFl == null) {
        break missingId;
      }

      // The cast needs an AutoFrameLayout root; any other root type throws ClassCastException
      // after the child was found.
      return new PcFragmentCustomerServiceBinding((AutoFrameLayout) rootView, parentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
