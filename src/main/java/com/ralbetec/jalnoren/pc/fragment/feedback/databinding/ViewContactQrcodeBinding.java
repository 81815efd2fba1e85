/*
 * Binds the view_contact_qrcode layout: an AutoFrameLayout root containing a linear container, an
 * image view and a title text. `inflate` creates the tree and passes it to `bind`. `bind` resolves
 * the three children in the order parentLl, qrcodeIv, titleTv, and stops at the first absent one,
 * reporting its id in a NullPointerException.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ViewContactQrcodeBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoLinearLayout parentLl;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final AutoTextView titleTv;

  private ViewContactQrcodeBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoLinearLayout parentLl, @NonNull ImageView qrcodeIv,
      @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.parentLl = parentLl;
    this.qrcodeIv = qrcodeIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params suited to `parent` without being attached; `attachToParent`
    // true attaches it through `addView`, which needs a non-null `parent`.
    View root = inflater.inflate(R.layout.view_contact_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactQrcodeBinding bind(@NonNull View rootView) {
    // Example: a layout lacking qrcodeIv passes the parentLl check and breaks with id =
    // R.id.qrcodeIv, so titleTv is never searched and the message names qrcodeIv.
    int id;
    missingId: {
      id = R.id.parentLl;
      AutoLinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.qrcodeIv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The AutoFrameLayout cast happens only after all three children are found, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view message.
      return new ViewContactQrcodeBinding((AutoFrameLayout) rootView, parentLl, qrcodeIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
