/*
 * Gives typed access to the night-rest config layout: a nested head binding, a linear container,
 * four text views and a checkbox view under a linear root. bind walks seven ids in a fixed order,
 * handing the head to PcSettingLayoutCustomHeadBinding.bind. It throws with the name of the first
 * id that is not found. Unlike PcSettingLayoutNightRestConfigVBinding, this class uses the non-V
 * head binding and has no separate time boxes or point views.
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

public final class PcSettingLayoutNightRestConfigBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout; bind casts the passed view to this only after every lookup passes.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Built by PcSettingLayoutCustomHeadBinding.bind, so the included head layout must also contain
   * every id that class requires.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadBinding layoutHead;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  /**
   * Filled from the tv_rest_describe id, not from an id that matches this field's name.
   */
  @NonNull
  public final AutoTextView restSleepTime;

  @NonNull
  public final AutoTextView restUpTime;

  @NonNull
  public final AutoTextView sleepTime;

  @NonNull
  public final AutoTextView wakeTime;

  /**
   * Bound from v_night_rest_cb and exposed only as View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View restCheckbox;

  private PcSettingLayoutNightRestConfigBinding(@NonNull AutoLinearLayout rootView,
      @NonNull PcSettingLayoutCustomHeadBinding layoutHead,
      @NonNull AutoLinearLayout layoutRoot, @NonNull AutoTextView restSleepTime,
      @NonNull AutoTextView restUpTime, @NonNull AutoTextView sleepTime,
      @NonNull AutoTextView wakeTime, @NonNull View restCheckbox) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.restSleepTime = restSleepTime;
    this.restUpTime = restUpTime;
    this.sleepTime = sleepTime;
    this.wakeTime = wakeTime;
    this.restCheckbox = restCheckbox;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutNightRestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutNightRestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout params; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.pc_setting_layout_night_rest_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutNightRestConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // A view missing inside the head throws from this nested bind, before layoutRoot and the
      // text views are checked.
      PcSettingLayoutCustomHeadBinding binding_layoutHead =
          PcSettingLayoutCustomHeadBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // The id-to-field pairs are tv_rest_describe to restSleepTime, tv_rest_up_time to
      // restUpTime, tv_sleep_time to sleepTime, tv_wake_time to wakeTime and v_night_rest_cb to
      // restCheckbox.
      id = R.id.tv_rest_describe;
      AutoTextView restSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (restSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_rest_up_time;
      AutoTextView restUpTime = ViewBindings.findChildViewById(rootView, id);
      if (restUpTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      AutoTextView sleepTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepTime == null) {
        break missingId;
      }

      id = R.id.tv_wake_time;
      AutoTextView wakeTime = ViewBindings.findChildViewById(rootView, id);
      if (wakeTime == null) {
        break missingId;
      }

      id = R.id.v_night_rest_cb;
      View restCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (restCheckbox == null) {
        break missingId;
      }

      // Four AutoTextView arguments sit in a row, so their order must match the constructor's, or
      // the text views are wired to the wrong fields without any compile error.
      return new PcSettingLayoutNightRestConfigBinding((AutoLinearLayout) rootView, binding_layoutHead,
          layoutRoot, restSleepTime, restUpTime, sleepTime, wakeTime, restCheckbox);
    }
    // id holds the id that failed; for example, if only tv_wake_time is absent, the six earlier
    // lookups pass and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
