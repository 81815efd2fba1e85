package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.pc.fragment.feedback.R;

/**
 * Binding for item_child_v, whose views are inflated straight into a caller's parent. getRoot
 * returns that parent, not a view from the layout.
 */
public final class ItemChildVBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoRoundTextView contextText;

  private ItemChildVBinding(@NonNull View rootView, @NonNull AutoRoundTextView contextText) {
    this.rootView = rootView;
    this.contextText = contextText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link NullPointerException} if {@code parent} is null.
   *
   * <p>
   * The layout is inflated into {@code parent}, which then serves as the root of the returned binding.
   */
  @NonNull
  public static ItemChildVBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with an exception that
    // names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_child_v, parent);
    // The lookup spans the whole parent, so inflating twice into one parent can bind the first
    // copy's contextText.
    return bind(parent);
  }

  @NonNull
  public static ItemChildVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContext;
      AutoRoundTextView contextText = ViewBindings.findChildViewById(rootView, id);
      if (contextText == null) {
        break missingId;
      }

      return new ItemChildVBinding(rootView, contextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
