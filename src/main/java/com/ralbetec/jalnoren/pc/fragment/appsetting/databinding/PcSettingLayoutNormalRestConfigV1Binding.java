/*
 * Gives typed access to the V1 normal-rest config layout: two relative layouts, two BBSeekBar
 * controls and a line view under a linear root. Unlike the other rest-config holders it has no
 * nested head binding, so every required view is a direct id lookup. inflate only inflates and
 * hands the root to bind. bind checks five ids in order and either builds the holder or throws
 * naming the first id it could not find.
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
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcSettingLayoutNormalRestConfigV1Binding implements ViewBinding {
  /**
   * The top view, typed AutoLinearLayout; it is distinct from layoutRoot, which is a descendant
   * found by id.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Found among the root's descendants by the layoutRoot id and typed AutoRelativeLayout, unlike
   * the linear rootView.
   */
  @NonNull
  public final AutoRelativeLayout layoutRoot;

  @NonNull
  public final AutoRelativeLayout layoutUseTimeTitle;

  /**
   * The view under sb_everyday_rest_time must be a BBSeekBar or subclass, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final BBSeekBar sbEverydayRestTime;

  @NonNull
  public final BBSeekBar sbEverydayUseTime;

  /**
   * Exposed only as View, so the layout may use any view class at v_time_line.
   */
  @NonNull
  public final View vTimeLine;

  private PcSettingLayoutNormalRestConfigV1Binding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout layoutRoot, @NonNull AutoRelativeLayout layoutUseTimeTitle,
      @NonNull BBSeekBar sbEverydayRestTime, @NonNull BBSeekBar sbEverydayUseTime,
      @NonNull View vTimeLine) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.layoutUseTimeTitle = layoutUseTimeTitle;
    this.sbEverydayRestTime = sbEverydayRestTime;
    this.sbEverydayUseTime = sbEverydayUseTime;
    this.vTimeLine = vTimeLine;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout params; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.pc_setting_layout_normal_rest_config_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With no head to bind, the first check is layoutRoot, so its absence is reported before any
      // seek bar is looked at.
      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // Field names are camel-cased from snake_case ids, so layout_use_time_title gives
      // layoutUseTimeTitle and sb_everyday_rest_time gives sbEverydayRestTime.
      id = R.id.layout_use_time_title;
      AutoRelativeLayout layoutUseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseTimeTitle == null) {
        break missingId;
      }

      id = R.id.sb_everyday_rest_time;
      BBSeekBar sbEverydayRestTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayRestTime == null) {
        break missingId;
      }

      id = R.id.sb_everyday_use_time;
      BBSeekBar sbEverydayUseTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayUseTime == null) {
        break missingId;
      }

      // The final check, reached only when the four views before it exist.
      id = R.id.v_time_line;
      View vTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLine == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a non-AutoLinearLayout root fails
      // here with ClassCastException.
      return new PcSettingLayoutNormalRestConfigV1Binding((AutoLinearLayout) rootView, layoutRoot,
          layoutUseTimeTitle, sbEverydayRestTime, sbEverydayUseTime, vTimeLine);
    }
    // For example, if both seek bars are absent, the break happens at sb_everyday_rest_time, and
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
