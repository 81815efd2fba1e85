/*
 * Binds pc_fragment_personalized_recommendations, whose AutoLinearLayout root holds two
 * InfoSwitchButton children and one plain View, to final fields. inflate creates the tree and
 * passes its root to bind. bind looks up isbAd, isbMedia and vReturn in that order and throws on
 * the first absent id. Otherwise it builds the binding, so no field is ever null.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.InfoSwitchButton;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class PcFragmentPersonalizedRecommendationsBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * adSwitch and mediaSwitch are bound from isbAd and isbMedia. A view of another class under
   * either id makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final InfoSwitchButton adSwitch;

  @NonNull
  public final InfoSwitchButton mediaSwitch;

  /**
   * This is typed as plain View, so the layout may use any widget under the returnView id without
   * breaking the binding.
   */
  @NonNull
  public final View returnView;

  private PcFragmentPersonalizedRecommendationsBinding(@NonNull AutoLinearLayout rootView,
      @NonNull InfoSwitchButton adSwitch, @NonNull InfoSwitchButton mediaSwitch, @NonNull View returnView) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.mediaSwitch = mediaSwitch;
    this.returnView = returnView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root get no LayoutParams until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent yet returns
    // the root itself for bind. addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pc_fragment_personalized_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.isbAd;
      InfoSwitchButton adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.isbMedia;
      InfoSwitchButton mediaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mediaSwitch == null) {
        break missingId;
      }

      id = R.id.vReturn;
      View returnView = ViewBindings.findChildViewById(rootView, id);
      if (returnView == null) {
        break missingId;
      }

      // The cast to AutoLinearLayout happens only now, after all three lookups succeed. A root of
      // another class throws ClassCastException here instead of a missing-view error.
      return new PcFragmentPersonalizedRecommendationsBinding((AutoLinearLayout) rootView, adSwitch,
          mediaSwitch, returnView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
