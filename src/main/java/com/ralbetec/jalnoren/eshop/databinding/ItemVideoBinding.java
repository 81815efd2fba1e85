/*
 * Binds the eshop item video layout: a player view, a cover with its image, a play button, a
 * loading layout, a control bar, a rounded foreground view and a fallback image, each reachable as
 * a final field. inflate creates the tree from the layout resource and hands it to bind, and bind
 * can also wrap a tree inflated elsewhere. bind checks ten child IDs in order and throws a
 * NullPointerException naming the first absent one, so no field of a binding it builds is null.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.view.widget.ControlBarLayout;
import com.ralbetec.jalnoren.eshop.view.widget.EshopVideoLoadingLayout;
import com.ralbetec.jalnoren.eshop.view.widget.VideoRoundRectForegroundView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ControlBarLayout controlBar;

  @NonNull
  public final AutoRoundImageView ivCover;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final EshopVideoLoadingLayout loading;

  @NonNull
  public final PlayerView playView;

  @NonNull
  public final AutoRelativeLayout rlCover;

  @NonNull
  public final AutoRelativeLayout rlPlay;

  /**
   * Child with the ID root inside the tree, not rootView, which is what getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final VideoRoundRectForegroundView roundView;

  public ItemVideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ControlBarLayout controlBar,
      @NonNull AutoRoundImageView ivCover, @NonNull ImageView ivDefault,
      @NonNull ImageView ivPlayBtn, @NonNull EshopVideoLoadingLayout loading,
      @NonNull PlayerView playView, @NonNull AutoRelativeLayout rlCover,
      @NonNull AutoRelativeLayout rlPlay, @NonNull AutoRelativeLayout root,
      @NonNull VideoRoundRectForegroundView roundView) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.ivCover = ivCover;
    this.ivDefault = ivDefault;
    this.ivPlayBtn = ivPlayBtn;
    this.loading = loading;
    this.playView = playView;
    this.rlCover = rlCover;
    this.rlPlay = rlPlay;
    this.root = root;
    this.roundView = roundView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as the layout class so callers need no cast.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build the top view's layout parameters
    // from, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attach is always false here so the parent only supplies layout parameters; the view is added
    // by hand below when attachToRoot is true, which needs a non-null root or addView throws a
    // NullPointerException.
    View rootView = inflater.inflate(R.layout.eshop_layout_item_video, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the views below rootView, not rootView itself; each failed lookup
    // breaks out of this block with id still set to the missing ID, skipping the constructor and
    // reaching the throw.
    missingId: {
      id = R.id.controlBar;
      ControlBarLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AutoRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      EshopVideoLoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.playView;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.rlCover;
      AutoRelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      AutoRelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.root;
      AutoRelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.roundView;
      VideoRoundRectForegroundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an AutoRelativeLayout; any other view type
      // here throws a ClassCastException.
      return new ItemVideoBinding((AutoRelativeLayout) rootView, controlBar, ivCover, ivDefault,
          ivPlayBtn, loading, playView, rlCover, rlPlay, root, roundView);
    }
    // getResourceName turns the int ID into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
