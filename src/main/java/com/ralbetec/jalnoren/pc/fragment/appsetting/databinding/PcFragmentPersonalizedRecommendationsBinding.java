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

/**
 * Holds typed references to the views of pc_fragment_personalized_recommendations. The root is an
 * AutoLinearLayout.
 */
public final class PcFragmentPersonalizedRecommendationsBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final InfoSwitchButton isbAd;

  @NonNull
  public final InfoSwitchButton isbMedia;

  /**
   * This is typed as plain View, so the layout may use any widget under the vReturn id without
   * breaking the binding.
   */
  @NonNull
  public final View vReturn;

  private PcFragmentPersonalizedRecommendationsBinding(@NonNull AutoLinearLayout rootView,
      @NonNull InfoSwitchButton isbAd, @NonNull InfoSwitchButton isbMedia, @NonNull View vReturn) {
    this.rootView = rootView;
    this.isbAd = isbAd;
    this.isbMedia = isbMedia;
    this.vReturn = vReturn;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the binding's root is never the
    // parent.
    View root = inflater.inflate(R.layout.pc_fragment_personalized_recommendations, parent, false);
    // attachToParent true requires a non-null parent.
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
      InfoSwitchButton isbAd = ViewBindings.findChildViewById(rootView, id);
      if (isbAd == null) {
        break missingId;
      }

      id = R.id.isbMedia;
      InfoSwitchButton isbMedia = ViewBindings.findChildViewById(rootView, id);
      if (isbMedia == null) {
        break missingId;
      }

      id = R.id.vReturn;
      View vReturn = ViewBindings.findChildViewById(rootView, id);
      if (vReturn == null) {
        break missingId;
      }

      return new PcFragmentPersonalizedRecommendationsBinding((AutoLinearLayout) rootView, isbAd,
          isbMedia, vReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
