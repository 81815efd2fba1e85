/*
 * Binds the item_bottom_view layout to typed view references. `inflate` builds the view tree from
 * the layout and hands its root to `bind`. `bind` looks up five child views by id and stops at the
 * first one that is absent. The resulting object holds the root and those children as final
 * fields, so callers reach the views directly instead of repeating id lookups. Use `inflate` for a
 * fresh tree, or call `bind` on a tree already inflated elsewhere.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.UnReadNumberTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemBottomViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView btnFeedbackAbout;

  @NonNull
  public final ImageView ivFeedbackAboutHead;

  @NonNull
  public final AutoRelativeLayout relLayout;

  @NonNull
  public final AutoTextView tvVersion;

  @NonNull
  public final UnReadNumberTextView unReadNumberTv;

  private ItemBottomViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView btnFeedbackAbout, @NonNull ImageView ivFeedbackAboutHead,
      @NonNull AutoRelativeLayout relLayout, @NonNull AutoTextView tvVersion,
      @NonNull UnReadNumberTextView unReadNumberTv) {
    this.rootView = rootView;
    this.btnFeedbackAbout = btnFeedbackAbout;
    this.ivFeedbackAboutHead = ivFeedbackAboutHead;
    this.relLayout = relLayout;
    this.tvVersion = tvVersion;
    this.unReadNumberTv = unReadNumberTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attachToRoot false lets the inflater give the root layout params
    // suited to `parent` while leaving attachment to the next step; when `attachToParent` is true,
    // `parent` must be non-null or `addView` throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomViewBinding bind(@NonNull View rootView) {
    // `id` holds the id of the lookup in progress, so after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.btn_feedback_about;
      AutoTextView btnFeedbackAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackAbout == null) {
        break missingId;
      }

      id = R.id.iv_feedback_about_head;
      ImageView ivFeedbackAboutHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackAboutHead == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      AutoRelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
      if (relLayout == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AutoTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.unReadNumberTv;
      UnReadNumberTextView unReadNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (unReadNumberTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout; any other root throws
      // ClassCastException here, and only after all five children were found.
      return new ItemBottomViewBinding((AutoRelativeLayout) rootView, btnFeedbackAbout,
          ivFeedbackAboutHead, relLayout, tvVersion, unReadNumberTv);
    }
    // Example: if tv_version is absent, the first three lookups succeed and the fourth breaks out
    // with id = R.id.tv_version. The message then ends with that id's full resource name, of the
    // form package:id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
