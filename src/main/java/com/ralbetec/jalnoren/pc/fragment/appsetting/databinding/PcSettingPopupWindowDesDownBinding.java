/*
 * Binds the pc_setting_popup_window_des_down layout to typed fields, so callers can use its views
 * without looking them up by ID. inflate builds the view tree and hands it to bind. bind finds
 * each required child and returns a binding that holds them, or throws if one is absent. Callers
 * then reach the outer container through getRoot and the text view through tvDes.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingPopupWindowDesDownBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout root;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoTextView tvDes;

  private PcSettingPopupWindowDesDownBinding(@NonNull AutoLinearLayout root,
      @NonNull AutoLinearLayout layoutRoot, @NonNull AutoTextView tvDes) {
    this.root = root;
    this.layoutRoot = layoutRoot;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcSettingPopupWindowDesDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingPopupWindowDesDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view afterwards, so parent only
    // supplies layout params here; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.pc_setting_popup_window_des_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingPopupWindowDesDownBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the ID it was
    // looking for, so the error below names exactly the view that was missing.
    missingId: {
      id = R.id.layoutRoot;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be an AutoLinearLayout; binding any other view
      // throws ClassCastException.
      return new PcSettingPopupWindowDesDownBinding((AutoLinearLayout) rootView, layoutRoot,
          tvDes);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric ID into a readable
    // name such as package:id/tvDes for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
