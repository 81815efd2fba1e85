/*
 * Binds pc_setting_item_selecttime_v by inflating its content straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. timeText is the only child looked up.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingItemSelecttimeVBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoTextView timeText;

  private PcSettingItemSelecttimeVBinding(@NonNull View rootView, @NonNull AutoTextView timeText) {
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingItemSelecttimeVBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind then runs on
    // parent to find tvTime among its children.
    inflater.inflate(R.layout.pc_setting_item_selecttime_v, parent);
    return bind(parent);
  }

  @NonNull
  public static PcSettingItemSelecttimeVBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      id = R.id.tvTime;
      AutoTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new PcSettingItemSelecttimeVBinding(rootView, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
