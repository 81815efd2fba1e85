/*
 * Gives typed access to the V night-rest config layout: two rounded time panels with their inner
 * boxes, a V head binding, a linear container, four text views, a checkbox view and two point
 * views under a linear root. inflate only inflates and passes the root to bind. bind checks
 * thirteen ids in a fixed order and hands the head to PcSettingLayoutCustomHeadVBinding.bind. It
 * either builds the holder or throws naming the first id it could not find. All fields are final
 * and are set once by the private constructor.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingLayoutNightRestConfigVBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout; the passed root is cast to this only after every child lookup
   * passes.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Filled from laySleepTime; wakeUpTimeLayout likewise comes from layWakeUpTime, and the two Box
   * fields from laySleepTimeBox and layWakeUpTimeBox.
   */
  @NonNull
  public final AutoRoundRelativeLayout sleepTimeLayout;

  @NonNull
  public final AutoLinearLayout sleepTimeBoxLayout;

  @NonNull
  public final AutoRoundRelativeLayout wakeUpTimeLayout;

  @NonNull
  public final AutoLinearLayout wakeUpTimeBoxLayout;

  /**
   * Uses the V head binding, so the included head must contain that class's required ids, not
   * those of PcSettingLayoutCustomHeadBinding.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadVBinding layoutHead;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoTextView sleepTimeText;

  @NonNull
  public final AutoTextView sleepTimeTip;

  @NonNull
  public final AutoTextView wakeUpTimeText;

  @NonNull
  public final AutoTextView wakeUpTimeTip;

  /**
   * Bound from vNightRestCb and exposed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View nightRestCheckbox;

  /**
   * Filled from vSleepPoint, while wakeUpTimePointView comes from vWakeUpTimePoint.
   */
  @NonNull
  public final View sleepPointView;

  @NonNull
  public final View wakeUpTimePointView;

  /**
   * Several parameters share a type, such as two AutoRoundRelativeLayout, four AutoTextView and
   * three View. Swapping two of them at the call in bind would still compile but would wire the
   * wrong view.
   */
  private PcSettingLayoutNightRestConfigVBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRoundRelativeLayout sleepTimeLayout,
      @NonNull AutoLinearLayout sleepTimeBoxLayout,
      @NonNull AutoRoundRelativeLayout wakeUpTimeLayout,
      @NonNull AutoLinearLayout wakeUpTimeBoxLayout,
      @NonNull PcSettingLayoutCustomHeadVBinding layoutHead,
      @NonNull AutoLinearLayout layoutRoot, @NonNull AutoTextView sleepTimeText,
      @NonNull AutoTextView sleepTimeTip, @NonNull AutoTextView wakeUpTimeText,
      @NonNull AutoTextView wakeUpTimeTip, @NonNull View nightRestCheckbox,
      @NonNull View sleepPointView, @NonNull View wakeUpTimePointView) {
    this.rootView = rootView;
    this.sleepTimeLayout = sleepTimeLayout;
    this.sleepTimeBoxLayout = sleepTimeBoxLayout;
    this.wakeUpTimeLayout = wakeUpTimeLayout;
    this.wakeUpTimeBoxLayout = wakeUpTimeBoxLayout;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.sleepTimeText = sleepTimeText;
    this.sleepTimeTip = sleepTimeTip;
    this.wakeUpTimeText = wakeUpTimeText;
    this.wakeUpTimeTip = wakeUpTimeTip;
    this.nightRestCheckbox = nightRestCheckbox;
    this.sleepPointView = sleepPointView;
    this.wakeUpTimePointView = wakeUpTimePointView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutNightRestConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutNightRestConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params; when attachToParent is true
    // the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.pc_setting_layout_night_rest_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutNightRestConfigVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The four lay* panels are looked up before the head, so a missing time box is reported
      // ahead of a missing head or text view.
      id = R.id.laySleepTime;
      AutoRoundRelativeLayout laySleepTime = ViewBindings.findChildViewById(rootView, id);
      if (laySleepTime == null) {
        break missingId;
      }

      id = R.id.laySleepTimeBox;
      AutoLinearLayout laySleepTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (laySleepTimeBox == null) {
        break missingId;
      }

      id = R.id.layWakeUpTime;
      AutoRoundRelativeLayout layWakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (layWakeUpTime == null) {
        break missingId;
      }

      id = R.id.layWakeUpTimeBox;
      AutoLinearLayout layWakeUpTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (layWakeUpTimeBox == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // The head is bound with the V head binding, so a view missing inside it throws from that
      // bind, before sleepTimeText and the rest are checked.
      PcSettingLayoutCustomHeadVBinding binding_layoutHead =
          PcSettingLayoutCustomHeadVBinding.bind(layoutHead);

      id = R.id.layoutRoot;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // The text ids map as tvSleepTime to sleepTimeText, tvSleepTimeTip to sleepTimeTip,
      // tvWakeUpTime to wakeUpTimeText and tvWakeUpTimeTip to wakeUpTimeTip.
      id = R.id.tvSleepTime;
      AutoTextView sleepTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeText == null) {
        break missingId;
      }

      id = R.id.tvSleepTimeTip;
      AutoTextView sleepTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeTip == null) {
        break missingId;
      }

      id = R.id.tvWakeUpTime;
      AutoTextView wakeUpTimeText = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimeText == null) {
        break missingId;
      }

      id = R.id.tvWakeUpTimeTip;
      AutoTextView wakeUpTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimeTip == null) {
        break missingId;
      }

      // vNightRestCb, vSleepPoint and vWakeUpTimePoint are the last three checks, so they are
      // reached only when the ten before them all exist.
      id = R.id.vNightRestCb;
      View nightRestCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (nightRestCheckbox == null) {
        break missingId;
      }

      id = R.id.vSleepPoint;
      View sleepPointView = ViewBindings.findChildViewById(rootView, id);
      if (sleepPointView == null) {
        break missingId;
      }

      id = R.id.vWakeUpTimePoint;
      View wakeUpTimePointView = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimePointView == null) {
        break missingId;
      }

      // The cast of the root runs last; a root that is not an AutoLinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new PcSettingLayoutNightRestConfigVBinding((AutoLinearLayout) rootView, laySleepTime,
          laySleepTimeBox, layWakeUpTime, layWakeUpTimeBox, binding_layoutHead, layoutRoot,
          sleepTimeText, sleepTimeTip, wakeUpTimeText, wakeUpTimeTip, nightRestCheckbox, sleepPointView,
          wakeUpTimePointView);
    }
    // Only the first gap is named: if both vSleepPoint and vWakeUpTimePoint are absent, the break
    // happens at vSleepPoint and only that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
