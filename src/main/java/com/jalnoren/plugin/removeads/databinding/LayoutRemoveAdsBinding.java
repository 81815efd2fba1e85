/*
 * Holds typed references to the views of layout_remove_ads. inflate inflates the layout
 * unattached, adds the root to the parent when asked and hands it to bind; bind looks up each
 * required child id in a fixed order and throws NullPointerException naming the first id it cannot
 * find. The purchase and purchase-all bindings call bind on their included layoutRemoveAds view,
 * so a failure here also fails their bind.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnoren.plugin.removeads.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Typed references for layout_remove_ads.
 */
public final class LayoutRemoveAdsBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final View content;

  /**
   * Typed as TextView, so bind fails with ClassCastException if the view with this id has another
   * type.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final View description;

  @NonNull
  public final View purchased;

  @NonNull
  public final View gif;

  @NonNull
  public final View buyCard;

  @NonNull
  public final View buyContent;

  @NonNull
  public final View buy;

  @NonNull
  public final View watch;

  @NonNull
  public final View watchAdLayout;

  @NonNull
  public final View watchAdButton;

  @NonNull
  public final View watchAdHint;

  @NonNull
  public final View unlockedHint;

  @NonNull
  public final View lockedHint;

  @NonNull
  public final AutoRoundLinearLayout rewardContainer;

  @NonNull
  public final AutoTextView rewardTime;

  @NonNull
  public final AutoTextView remainingTime;

  /**
   * Stores the views as given without checks; bind is the path that makes sure each one was found.
   */
  public LayoutRemoveAdsBinding(@NonNull AutoRelativeLayout root,
      @NonNull View content,
      @NonNull TextView name,
      @NonNull View description,
      @NonNull View purchased,
      @NonNull View gif,
      @NonNull View buyCard,
      @NonNull View buyContent,
      @NonNull View buy,
      @NonNull View watch,
      @NonNull View watchAdLayout,
      @NonNull View watchAdButton,
      @NonNull View watchAdHint,
      @NonNull View unlockedHint,
      @NonNull View lockedHint,
      @NonNull AutoRoundLinearLayout rewardContainer,
      @NonNull AutoTextView rewardTime,
      @NonNull AutoTextView remainingTime) {
    this.root = root;
    this.content = content;
    this.name = name;
    this.description = description;
    this.purchased = purchased;
    this.gif = gif;
    this.buyCard = buyCard;
    this.buyContent = buyContent;
    this.buy = buy;
    this.watch = watch;
    this.watchAdLayout = watchAdLayout;
    this.watchAdButton = watchAdButton;
    this.watchAdHint = watchAdHint;
    this.unlockedHint = unlockedHint;
    this.lockedHint = lockedHint;
    this.rewardContainer = rewardContainer;
    this.rewardTime = rewardTime;
    this.remainingTime = remainingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root instead of the
    // parent; the root is then added by hand.
    View root = inflater.inflate(R.layout.layout_remove_ads, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block; since the block ends in a return, the
    // code after it runs only after a break.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the views below rootView, not rootView itself, and returns the
      // first match in child order.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.purchased;
      View purchased = ViewBindings.findChildViewById(rootView, id);
      if (purchased == null) {
        break missingId;
      }

      id = R.id.gif;
      View gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.buyCard;
      View buyCard = ViewBindings.findChildViewById(rootView, id);
      if (buyCard == null) {
        break missingId;
      }

      id = R.id.buyContent;
      View buyContent = ViewBindings.findChildViewById(rootView, id);
      if (buyContent == null) {
        break missingId;
      }

      id = R.id.buy;
      View buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.watch;
      View watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      id = R.id.watchAdLayout;
      View watchAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAdLayout == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.watchAdHint;
      View watchAdHint = ViewBindings.findChildViewById(rootView, id);
      if (watchAdHint == null) {
        break missingId;
      }

      id = R.id.unlockedHint;
      View unlockedHint = ViewBindings.findChildViewById(rootView, id);
      if (unlockedHint == null) {
        break missingId;
      }

      id = R.id.lockedHint;
      View lockedHint = ViewBindings.findChildViewById(rootView, id);
      if (lockedHint == null) {
        break missingId;
      }

      id = R.id.rewardContainer;
      // The same on-assignment cast applies here to AutoRoundLinearLayout and below to
      // AutoTextView.
      AutoRoundLinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.rewardTime;
      AutoTextView rewardTime = ViewBindings.findChildViewById(rootView, id);
      if (rewardTime == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      AutoTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new LayoutRemoveAdsBinding((AutoRelativeLayout) rootView, content, name, description, purchased, gif, buyCard, buyContent, buy, watch, watchAdLayout, watchAdButton, watchAdHint, unlockedHint, lockedHint, rewardContainer, rewardTime, remainingTime);
    }
    // getResourceName gives the full name of the id, for example one ending in id/remainingTime
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
