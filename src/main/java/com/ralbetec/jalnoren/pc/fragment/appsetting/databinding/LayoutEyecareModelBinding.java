package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds typed references to the views of layout_eyecare_model. The root is an AutoRelativeLayout.
 */
public final class LayoutEyecareModelBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivBg;

  @NonNull
  public final AutoRoundImageView ivColor;

  @NonNull
  public final ImageView radioEyecareModel;

  @NonNull
  public final AutoTextView tvName;

  @NonNull
  public final AutoTextView tvTip;

  private LayoutEyecareModelBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull AutoRoundImageView ivColor,
      @NonNull ImageView radioEyecareModel, @NonNull AutoTextView tvName,
      @NonNull AutoTextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivColor = ivColor;
    this.radioEyecareModel = radioEyecareModel;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEyecareModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEyecareModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand. The returned root is therefore
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_eyecare_model, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEyecareModelBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AutoRoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_color;
      AutoRoundImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.radio_eyecare_model;
      ImageView radioEyecareModel = ViewBindings.findChildViewById(rootView, id);
      if (radioEyecareModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AutoTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root itself is not looked up. Any root that is not an AutoRelativeLayout fails with
      // ClassCastException, but only after all five children are found.
      return new LayoutEyecareModelBinding((AutoRelativeLayout) rootView, ivBg, ivColor,
          radioEyecareModel, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
