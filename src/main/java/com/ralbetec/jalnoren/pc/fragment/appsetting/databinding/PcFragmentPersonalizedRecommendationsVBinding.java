/*
 * Binds pc_fragment_personalized_recommendations_v to its AutoLinearLayout root and ten typed
 * child fields: an ad and a media group, each with a container, a description text and a switch
 * view, plus two top layouts, a title and a back view. inflate builds the tree from that layout
 * and hands the root to bind. bind looks up the ten child ids in a fixed order and throws on the
 * first one missing. Only bind reaches the private constructor, so a binding that exists has every
 * field set, and each field keeps the same view for its lifetime.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcFragmentPersonalizedRecommendationsVBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * adRecommendLayout and mediaRecommendLayout are bound from layAdRecommend and
   * layMediaRecommend. Field and id names differ, so the layout must keep the id spelling used in
   * bind.
   */
  @NonNull
  public final AutoLinearLayout adRecommendLayout;

  @NonNull
  public final AutoLinearLayout mediaRecommendLayout;

  /**
   * layMenuTop keeps its id as its field name, while layMenuTopRoot becomes menuTopRootLayout.
   * These are separate lookups, and both ids must exist.
   */
  @NonNull
  public final AutoRelativeLayout layMenuTop;

  /**
   * menuTopRootLayout is found by id beneath the root, so despite its name it is never the binding's
   * root view.
   */
  @NonNull
  public final AutoRelativeLayout menuTopRootLayout;

  /**
   * Bound from tvAdDes, and mediaDescText from tvMediaDes. A widget other than AutoTextView under
   * either id throws ClassCastException in bind.
   */
  @NonNull
  public final AutoTextView adDescText;

  @NonNull
  public final AutoTextView mediaDescText;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * The two switches and backView are typed as plain View. Changing their widget class in the layout
   * needs no change here, but callers get no typed API for them.
   */
  @NonNull
  public final View adRecommendSwitchView;

  @NonNull
  public final View backView;

  @NonNull
  public final View mediaRecommendSwitchView;

  private PcFragmentPersonalizedRecommendationsVBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout adRecommendLayout, @NonNull AutoLinearLayout mediaRecommendLayout,
      @NonNull AutoRelativeLayout layMenuTop, @NonNull AutoRelativeLayout menuTopRootLayout,
      @NonNull AutoTextView adDescText, @NonNull AutoTextView mediaDescText,
      @NonNull AutoTextView tvTitle, @NonNull View adRecommendSwitchView, @NonNull View backView,
      @NonNull View mediaRecommendSwitchView) {
    this.rootView = rootView;
    this.adRecommendLayout = adRecommendLayout;
    this.mediaRecommendLayout = mediaRecommendLayout;
    this.layMenuTop = layMenuTop;
    this.menuTopRootLayout = menuTopRootLayout;
    this.adDescText = adDescText;
    this.mediaDescText = mediaDescText;
    this.tvTitle = tvTitle;
    this.adRecommendSwitchView = adRecommendSwitchView;
    this.backView = backView;
    this.mediaRecommendSwitchView = mediaRecommendSwitchView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentPersonalizedRecommendationsVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind rather than parent. When
    // attachToParent is true, a non-null parent is then needed for addView.
    View root = inflater.inflate(R.layout.pc_fragment_personalized_recommendations_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides the message when several ids are absent. For example, with both
   * tvTitle and vBack missing, tvTitle is checked first and is the one named. The three View-typed
   * lookups can fail only when their id is absent, never because of the widget's class.
   */
  @NonNull
  public static PcFragmentPersonalizedRecommendationsVBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layAdRecommend;
      AutoLinearLayout adRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendLayout == null) {
        break missingId;
      }

      id = R.id.layMediaRecommend;
      AutoLinearLayout mediaRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecommendLayout == null) {
        break missingId;
      }

      id = R.id.layMenuTop;
      AutoRelativeLayout layMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (layMenuTop == null) {
        break missingId;
      }

      id = R.id.layMenuTopRoot;
      AutoRelativeLayout menuTopRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopRootLayout == null) {
        break missingId;
      }

      id = R.id.tvAdDes;
      AutoTextView adDescText = ViewBindings.findChildViewById(rootView, id);
      if (adDescText == null) {
        break missingId;
      }

      id = R.id.tvMediaDes;
      AutoTextView mediaDescText = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAdRecommendSwitch;
      View adRecommendSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendSwitchView == null) {
        break missingId;
      }

      id = R.id.vBack;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.vMediaRecommendSwitch;
      View mediaRecommendSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecommendSwitchView == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only after all ten lookups pass, so a root of another
      // class throws ClassCastException here.
      return new PcFragmentPersonalizedRecommendationsVBinding((AutoLinearLayout) rootView,
          adRecommendLayout, mediaRecommendLayout, layMenuTop, menuTopRootLayout, adDescText, mediaDescText,
          tvTitle, adRecommendSwitchView, backView, mediaRecommendSwitchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no binding with a null field ever leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
