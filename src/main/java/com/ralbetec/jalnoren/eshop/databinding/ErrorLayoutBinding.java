/*
 * Binds the eshop_layout_error layout to typed fields for its hint text, state icon, close image,
 * empty container and retry text. Inflating or binding an existing root both pass through bind,
 * which looks up the five children in a fixed order. It throws a NullPointerException naming the
 * first missing one rather than returning a partial binding.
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

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Looked up under the ID hint_text; the field name is a camel-case form of that ID, as
   * icon_state becomes iconState.
   */
  @NonNull
  public final AutoTextView hintText;

  @NonNull
  public final ImageView iconState;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout layEmpty;

  @NonNull
  public final AutoTextView retry;

  public ErrorLayoutBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoTextView hintText,
      @NonNull ImageView iconState, @NonNull ImageView ivClose, @NonNull AutoLinearLayout layEmpty,
      @NonNull AutoTextView retry) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.iconState = iconState;
    this.ivClose = ivClose;
    this.layEmpty = layEmpty;
    this.retry = retry;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.eshop_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the exception message names exactly the view whose lookup
    // returned null.
    int id;
    // The order hint_text, icon_state, ivClose, layEmpty, retry decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.hint_text;
      AutoTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.icon_state;
      ImageView iconState = ViewBindings.findChildViewById(rootView, id);
      if (iconState == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      AutoLinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.retry;
      AutoTextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The layout root must be an AutoRelativeLayout, or this cast throws a ClassCastException.
      return new ErrorLayoutBinding((AutoRelativeLayout) rootView, hintText, iconState, ivClose,
          layEmpty, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
