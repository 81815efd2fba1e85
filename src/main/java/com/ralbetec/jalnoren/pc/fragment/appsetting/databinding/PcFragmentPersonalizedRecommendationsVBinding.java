package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds typed references to the views of pc_fragment_personalized_recommendations_v. The root is
 * an AutoLinearLayout.
 */
public final class PcFragmentPersonalizedRecommendationsVBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout layAdRecommend;

  @NonNull
  public final AutoLinearLayout layMediaRecommend;

  @NonNull
  public final AutoRelativeLayout layMenuTop;

  /**
   * layMenuTopRoot is found by id beneath the root, so despite its name it is never the binding's
   * root view.
   */
  @NonNull
  public final AutoRelativeLayout layMenuTopRoot;

  @NonNull
  public final AutoTextView tvAdDes;

  @NonNull
  public final AutoTextView tvMediaDes;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * The two switches and vBack are typed as plain View. Changing their widget class in the layout
   * needs no change here, but callers get no typed API for them.
   */
  @NonNull
  public final View vAdRecommendSwitch;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vMediaRecommendSwitch;

  private PcFragmentPersonalizedRecommendationsVBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout layAdRecommend, @NonNull AutoLinearLayout layMediaRecommend,
      @NonNull AutoRelativeLayout layMenuTop, @NonNull AutoRelativeLayout layMenuTopRoot,
      @NonNull AutoTextView tvAdDes, @NonNull AutoTextView tvMediaDes,
      @NonNull AutoTextView tvTitle, @NonNull View vAdRecommendSwitch, @NonNull View vBack,
      @NonNull View vMediaRecommendSwitch) {
    this.rootView = rootView;
    this.layAdRecommend = layAdRecommend;
    this.layMediaRecommend = layMediaRecommend;
    this.layMenuTop = layMenuTop;
    this.layMenuTopRoot = layMenuTopRoot;
    this.tvAdDes = tvAdDes;
    this.tvMediaDes = tvMediaDes;
    this.tvTitle = tvTitle;
    this.vAdRecommendSwitch = vAdRecommendSwitch;
    this.vBack = vBack;
    this.vMediaRecommendSwitch = vMediaRecommendSwitch;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when requested, it is attached by addView below.
    // The returned root is then the layout root rather than the parent.
    View root = inflater.inflate(R.layout.pc_fragment_personalized_recommendations_v, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsVBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layAdRecommend;
      AutoLinearLayout layAdRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layAdRecommend == null) {
        break missingId;
      }

      id = R.id.layMediaRecommend;
      AutoLinearLayout layMediaRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layMediaRecommend == null) {
        break missingId;
      }

      id = R.id.layMenuTop;
      AutoRelativeLayout layMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (layMenuTop == null) {
        break missingId;
      }

      id = R.id.layMenuTopRoot;
      AutoRelativeLayout layMenuTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (layMenuTopRoot == null) {
        break missingId;
      }

      id = R.id.tvAdDes;
      AutoTextView tvAdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDes == null) {
        break missingId;
      }

      id = R.id.tvMediaDes;
      AutoTextView tvMediaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAdRecommendSwitch;
      View vAdRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vAdRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.vBack;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vMediaRecommendSwitch;
      View vMediaRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vMediaRecommendSwitch == null) {
        break missingId;
      }

      // The root is cast, not looked up, so its type is checked only after every child has been
      // found.
      return new PcFragmentPersonalizedRecommendationsVBinding((AutoLinearLayout) rootView,
          layAdRecommend, layMediaRecommend, layMenuTop, layMenuTopRoot, tvAdDes, tvMediaDes,
          tvTitle, vAdRecommendSwitch, vBack, vMediaRecommendSwitch);
    }
    // id still holds the failed lookup's value when control breaks out of the block. The name is
    // resolved from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
