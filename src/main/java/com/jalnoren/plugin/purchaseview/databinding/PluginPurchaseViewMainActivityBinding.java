/*
 * Binds the views of a purchase screen layout to typed final fields, so callers can reach each
 * widget without looking it up themselves. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves each child by ID in a fixed order and stops at the first ID it cannot find,
 * throwing with that ID's resource name. Only when every lookup succeeds is the binding built, and
 * its fields never change afterwards.
 */
package com.jalnoren.plugin.purchaseview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.purchaseview.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PluginPurchaseViewMainActivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind stores the same object in layoutRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivKeyPurchase;

  @NonNull
  public final ImageView ivKeyVideo;

  @NonNull
  public final ImageView ivPurchaseIcon;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final AutoLinearLayout layoutBottom;

  @NonNull
  public final AutoRelativeLayout layoutFrame;

  @NonNull
  public final AutoLinearLayout layoutMiddle;

  @NonNull
  public final AutoRoundRelativeLayout layoutPurchase;

  @NonNull
  public final AutoRoundRelativeLayout layoutReward;

  @NonNull
  public final AutoRoundRelativeLayout layoutRewardBg;

  /**
   * Not found by ID: bind fills it with the root view itself, so it and getRoot refer to the same
   * view.
   */
  @NonNull
  public final AutoRelativeLayout layoutRoot;

  @NonNull
  public final AutoRelativeLayout layoutTop;

  @NonNull
  public final AutoTextView tvFreeTime;

  @NonNull
  public final AutoTextView tvPrice;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private PluginPurchaseViewMainActivityBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivKeyPurchase, @NonNull ImageView ivKeyVideo,
      @NonNull ImageView ivPurchaseIcon, @NonNull ImageView ivVideoIcon,
      @NonNull AutoLinearLayout layoutBottom, @NonNull AutoRelativeLayout layoutFrame,
      @NonNull AutoLinearLayout layoutMiddle, @NonNull AutoRoundRelativeLayout layoutPurchase,
      @NonNull AutoRoundRelativeLayout layoutReward,
      @NonNull AutoRoundRelativeLayout layoutRewardBg, @NonNull AutoRelativeLayout layoutRoot,
      @NonNull AutoRelativeLayout layoutTop,
      @NonNull AutoTextView tvFreeTime, @NonNull AutoTextView tvPrice,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivKeyPurchase = ivKeyPurchase;
    this.ivKeyVideo = ivKeyVideo;
    this.ivPurchaseIcon = ivPurchaseIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.layoutBottom = layoutBottom;
    this.layoutFrame = layoutFrame;
    this.layoutMiddle = layoutMiddle;
    this.layoutPurchase = layoutPurchase;
    this.layoutReward = layoutReward;
    this.layoutRewardBg = layoutRewardBg;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.tvFreeTime = tvFreeTime;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginPurchaseViewMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginPurchaseViewMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // the layout's root. Attaching is done by hand below instead, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.plugin_purchase_view_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginPurchaseViewMainActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; reaching the return
    // at its end means all the views were found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivKeyPurchase;
      ImageView ivKeyPurchase = rootView.findViewById(id);
      if (ivKeyPurchase == null) {
        break missingId;
      }

      id = R.id.ivKeyVideo;
      ImageView ivKeyVideo = rootView.findViewById(id);
      if (ivKeyVideo == null) {
        break missingId;
      }

      id = R.id.ivPurchaseIcon;
      ImageView ivPurchaseIcon = rootView.findViewById(id);
      if (ivPurchaseIcon == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      AutoLinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      AutoRelativeLayout layoutFrame = rootView.findViewById(id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.layoutMiddle;
      AutoLinearLayout layoutMiddle = rootView.findViewById(id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layoutPurchase;
      AutoRoundRelativeLayout layoutPurchase = rootView.findViewById(id);
      if (layoutPurchase == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      AutoRoundRelativeLayout layoutReward = rootView.findViewById(id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layoutRewardBg;
      AutoRoundRelativeLayout layoutRewardBg = rootView.findViewById(id);
      if (layoutRewardBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up and becomes layoutRoot. A root of any other type
      // fails here with a ClassCastException before the remaining lookups run.
      AutoRelativeLayout rootView2 = (AutoRelativeLayout) rootView;

      id = R.id.layoutTop;
      AutoRelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvFreeTime;
      AutoTextView tvFreeTime = rootView.findViewById(id);
      if (tvFreeTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AutoTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as the binding root and once as layoutRoot, in the
      // constructor's parameter order.
      return new PluginPurchaseViewMainActivityBinding((AutoRelativeLayout) rootView, ivClose,
          ivKeyPurchase, ivKeyVideo, ivPurchaseIcon, ivVideoIcon, layoutBottom, layoutFrame,
          layoutMiddle, layoutPurchase, layoutReward, layoutRewardBg, rootView2, layoutTop,
          tvFreeTime, tvPrice, tvTitle);
    }
    // Turns the failed ID into its resource name. For example, if only tvPrice is absent, id still
    // holds R.id.tvPrice, so the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
