/*
 * Binds the item_child layout, whose root is an AutoRelativeLayout holding one text view with id
 * tv_context. `inflate` creates the tree and passes it to `bind`, which casts the root, finds that
 * child, and throws with the id's resource name when the child is absent.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemChildBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout childRoot;

  @NonNull
  public final AutoTextView tvContext;

  private ItemChildBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout childRoot, @NonNull AutoTextView tvContext) {
    this.rootView = rootView;
    this.childRoot = childRoot;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching still gives the root layout params suited to
    // `parent`; `attachToParent` true with a null `parent` fails at `addView`.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // `childRoot` is the root view itself, not a found child, so it and the `rootView` field
      // refer to the same object. A root of another type throws ClassCastException here, before
      // any lookup.
      AutoRelativeLayout childRoot = (AutoRelativeLayout) rootView;

      id = R.id.tv_context;
      AutoTextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      return new ItemChildBinding((AutoRelativeLayout) rootView, childRoot, tvContext);
    }
    // tv_context is the only lookup that can break out, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
