/*
 * Provides typed views for the time-selection item layout: a RelativeLayout root, two plain views
 * with ids pop_bottom_lin and pop_top_lin, and a TextView for the time. Inflation goes through
 * bind, which resolves the children in declared order. It stops at the first absent child with a
 * NullPointerException that names it.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;

public final class PcSettingItemSelecttimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.pop_bottom_lin and typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View popBottomLin;

  @NonNull
  public final View popTopLin;

  /**
   * Comes from R.id.tv_time, a snake-case id, unlike the camel-case tvTime id used by the V
   * layout.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private PcSettingItemSelecttimeBinding(@NonNull RelativeLayout rootView,
      @NonNull View popBottomLin, @NonNull View popTopLin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.popBottomLin = popBottomLin;
    this.popTopLin = popTopLin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingItemSelecttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingItemSelecttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. The addView below attaches when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.pc_setting_item_selecttime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingItemSelecttimeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below, with id naming the missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both pop views reports pop_bottom_lin.
      id = R.id.pop_bottom_lin;
      View popBottomLin = ViewBindings.findChildViewById(rootView, id);
      if (popBottomLin == null) {
        break missingId;
      }

      id = R.id.pop_top_lin;
      View popTopLin = ViewBindings.findChildViewById(rootView, id);
      if (popTopLin == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new PcSettingItemSelecttimeBinding((RelativeLayout) rootView, popBottomLin, popTopLin,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
