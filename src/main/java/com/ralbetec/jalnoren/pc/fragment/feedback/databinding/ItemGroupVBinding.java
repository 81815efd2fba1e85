package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binding for item_group_v, inflated into a caller's parent. rootView is that parent, and layRoot
 * is looked up beneath it.
 */
public final class ItemGroupVBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoLinearLayout layRoot;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final View arrowView;

  private ItemGroupVBinding(@NonNull View rootView, @NonNull AutoLinearLayout layRoot,
      @NonNull AutoTextView titleText, @NonNull View arrowView) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.titleText = titleText;
    this.arrowView = arrowView;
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
  public static ItemGroupVBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the result is not kept and all views are
    // found through parent.
    inflater.inflate(R.layout.item_group_v, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGroupVBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup id still names that view, so the message reports layRoot, titleText
    // or arrowView, in that order of checking.
    missingId: {
      id = R.id.layRoot;
      AutoLinearLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vArrow;
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      return new ItemGroupVBinding(rootView, layRoot, titleText, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
