/*
 * Wraps the view tree inflated from the eshop_activity_detail layout and holds typed references to
 * its required children, so callers avoid repeated lookups. A binding comes from inflate, which
 * inflates the layout, optionally attaches it and then calls bind, or from bind on an existing
 * tree. bind resolves each id in a fixed order and builds the nested sidebar binding along the
 * way. It throws on the first id it cannot find. When built by bind, root and rootLayout both hold
 * the bound view itself, while rootView holds a separate child found by id.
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
import com.ralbetec.jalnoren.eshop.view.widget.BottomView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Built from the view with id layout_side_bar, so that child's own required views are checked
   * while this binding is built.
   */
  @NonNull
  public final EshopDetailSidebarBinding sideBar;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final AutoRelativeLayout rlFullScreenView;

  @NonNull
  public final AutoRelativeLayout rlLeft;

  /**
   * When built by bind, this is the same object as root, the layout's top-level view, not a child.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  /**
   * The child whose id is rootView; it is a different object from root.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewSpan;

  /**
   * Stores the given references as they are and checks nothing; only bind resolves them all from
   * one tree.
   */
  public ActivityDetailBinding(@NonNull AutoRelativeLayout root, @NonNull BottomView bottomView,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull EshopDetailSidebarBinding sideBar,
      @NonNull AutoLinearLayout llContent, @NonNull AutoRelativeLayout rlFullScreenView,
      @NonNull AutoRelativeLayout rlLeft, @NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoRelativeLayout rootView, @NonNull RecyclerView rv, @NonNull View viewShadow,
      @NonNull View viewSpan) {
    this.root = root;
    this.bottomView = bottomView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.sideBar = sideBar;
    this.llContent = llContent;
    this.rlFullScreenView = rlFullScreenView;
    this.rlLeft = rlLeft;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.rv = rv;
    this.viewShadow = viewShadow;
    this.viewSpan = viewSpan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, typed as AutoRelativeLayout so callers need no cast.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
      return root;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater does not turn the root's layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done separately below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.eshop_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: any break jumps past the return to the error path, with id still holding the
    // id just looked up. If bottomView is found but ivBg is not, id equals R.id.ivBg and the
    // message names ivBg.
    missingId: {
      id = R.id.bottomView;
      // findChildViewById is generic, so a view with the right id but a different type fails with
      // ClassCastException at this assignment instead of being reported as missing.
      BottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_side_bar;
      View layoutSideBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideBar == null) {
        break missingId;
      }
      // Binding the sidebar here means a missing view inside it throws from that nested bind,
      // before the ids below are checked.
      EshopDetailSidebarBinding sideBar = EshopDetailSidebarBinding.bind(layoutSideBar);

      id = R.id.llContent;
      AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlFullScreenView;
      AutoRelativeLayout rlFullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (rlFullScreenView == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      AutoRelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not an AutoRelativeLayout, and only after
      // the lookups above have all succeeded.
      AutoRelativeLayout root = (AutoRelativeLayout) rootView;

      id = R.id.rootView;
      AutoRelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.viewSpan;
      View viewSpan = ViewBindings.findChildViewById(rootView, id);
      if (viewSpan == null) {
        break missingId;
      }

      // The bound view goes in as root and its cast copy as rootLayout, so both fields name one
      // object.
      return new ActivityDetailBinding((AutoRelativeLayout) rootView, bottomView, ivBg, ivClose,
          sideBar, llContent, rlFullScreenView, rlLeft, root, rootView2, rv, viewShadow, viewSpan);
    }
    // getResourceName gives the id's full package:type/entry name, which lets the message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
