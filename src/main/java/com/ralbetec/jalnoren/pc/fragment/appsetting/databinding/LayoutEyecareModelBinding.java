/*
 * Binds the layout_eyecare_model layout to typed fields: an AutoRelativeLayout root holding two
 * AutoRoundImageView children, one ImageView and two AutoTextView children. inflate builds the
 * tree and defers to bind. bind finds each of the five children by id in a fixed order and throws
 * on the first one missing, so a returned binding has every field set.
 */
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

public final class LayoutEyecareModelBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView bgImage;

  @NonNull
  public final AutoRoundImageView colorImage;

  /**
   * Typed as the platform ImageView, unlike the two AutoRoundImageView fields, so the element
   * under radio_eyecare_model must be an ImageView or one of its subclasses.
   */
  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final AutoTextView nameText;

  @NonNull
  public final AutoTextView tipText;

  private LayoutEyecareModelBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView bgImage, @NonNull AutoRoundImageView colorImage,
      @NonNull ImageView radioImage, @NonNull AutoTextView nameText,
      @NonNull AutoTextView tipText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.colorImage = colorImage;
    this.radioImage = radioImage;
    this.nameText = nameText;
    this.tipText = tipText;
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
    // attachToRoot stays false so inflate returns this layout's root, not parent. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_eyecare_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids use snake_case (iv_bg, tv_tip) while the fields use camelCase; the layout must contain
   * the id, not the field name. If iv_color and tv_name are both absent, the message names
   * iv_color, because it is looked up first.
   */
  @NonNull
  public static LayoutEyecareModelBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AutoRoundImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_color;
      AutoRoundImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.radio_eyecare_model;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AutoTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a root of another class throws
      // ClassCastException here, not the missing-view error.
      return new LayoutEyecareModelBinding((AutoRelativeLayout) rootView, bgImage, colorImage,
          radioImage, nameText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
