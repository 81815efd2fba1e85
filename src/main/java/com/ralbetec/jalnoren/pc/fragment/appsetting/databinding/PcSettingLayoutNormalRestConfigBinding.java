/*
 * Gives typed access to the normal-rest config layout: a nested head binding, a linear container
 * and two text views under a linear root. inflate only inflates and forwards the root to bind.
 * bind checks four ids in order, handing the head to PcSettingLayoutCustomHeadBinding.bind, and
 * throws with the name of the first id that is missing.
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

public final class PcSettingLayoutNormalRestConfigBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout; bind casts the passed view only after the four lookups pass.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Built by the non-V PcSettingLayoutCustomHeadBinding, so the included head needs that class's
   * ids.
   */
  @NonNull
  public final PcSettingLayoutCustomHeadBinding layoutHead;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  /**
   * Filled from tvEveryDayRestTime, and useTimeText from tvEveryDayUseTime, so the field names and
   * ids differ.
   */
  @NonNull
  public final AutoTextView restTimeText;

  @NonNull
  public final AutoTextView useTimeText;

  private PcSettingLayoutNormalRestConfigBinding(@NonNull AutoLinearLayout rootView,
      @NonNull PcSettingLayoutCustomHeadBinding layoutHead,
      @NonNull AutoLinearLayout layoutRoot, @NonNull AutoTextView restTimeText,
      @NonNull AutoTextView useTimeText) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRoot = layoutRoot;
    this.restTimeText = restTimeText;
    this.useTimeText = useTimeText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens only in the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_setting_layout_normal_rest_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutNormalRestConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutHead;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // This uses the non-V head binding, so the included layout must carry what that binding
      // requires or it throws here, before restTimeText is looked up.
      PcSettingLayoutCustomHeadBinding binding_layoutHead =
          PcSettingLayoutCustomHeadBinding.bind(layoutHead);

      // The lookup's result is assigned as AutoLinearLayout, so a view of another class under
      // layoutRoot throws ClassCastException at this assignment rather than being reported as
      // missing.
      id = R.id.layoutRoot;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvEveryDayRestTime;
      AutoTextView restTimeText = ViewBindings.findChildViewById(rootView, id);
      if (restTimeText == null) {
        break missingId;
      }

      id = R.id.tvEveryDayUseTime;
      AutoTextView useTimeText = ViewBindings.findChildViewById(rootView, id);
      if (useTimeText == null) {
        break missingId;
      }

      // restTimeText and useTimeText are both AutoTextView, so their order here must match the
      // constructor's.
      return new PcSettingLayoutNormalRestConfigBinding((AutoLinearLayout) rootView, binding_layoutHead,
          layoutRoot, restTimeText, useTimeText);
    }
    // For example, if tvEveryDayUseTime alone is absent, the three earlier checks pass and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
