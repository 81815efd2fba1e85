/*
 * Binds the time-select popup layout: an outer AutoRelativeLayout root, a rounded content
 * container, a data area, a BaseRecyclerView, two rounded text views, a title, a plain line view
 * and a rounded image view. Both inflate overloads end in bind. bind looks up each child in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Unlike the
 * other bindings in this package, rootView is public, and rootView0 holds the same root view
 * again.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.pc.core.widget.BaseRecyclerView;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingPopTimeselectVBinding implements ViewBinding {
  /**
   * Public here, so callers can reach the root either through this field or through getRoot. Both
   * return the same object.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundRelativeLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout dataLayout;

  /**
   * Set from the root itself in bind, not from a child lookup. It is always the same view as
   * rootView, and it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final AutoRelativeLayout rootView0;

  @NonNull
  public final BaseRecyclerView listView;

  @NonNull
  public final AutoRoundTextView cancelText;

  @NonNull
  public final AutoRoundTextView confirmText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final View lineView;

  @NonNull
  public final AutoRoundImageView menuSelectLine;

  /**
   * Argument order must match the call in bind. rootView and rootView0 share a type, as do the two
   * AutoRelativeLayout and the two AutoRoundTextView parameters, so a swap would compile
   * unnoticed.
   */
  private PcSettingPopTimeselectVBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundRelativeLayout contentLayout, @NonNull AutoRelativeLayout dataLayout,
      @NonNull AutoRelativeLayout rootView0, @NonNull BaseRecyclerView listView,
      @NonNull AutoRoundTextView cancelText, @NonNull AutoRoundTextView confirmText,
      @NonNull AutoTextView titleText, @NonNull View lineView,
      @NonNull AutoRoundImageView menuSelectLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dataLayout = dataLayout;
    this.rootView0 = rootView0;
    this.listView = listView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.lineView = lineView;
    this.menuSelectLine = menuSelectLine;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingPopTimeselectVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingPopTimeselectVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params for that parent. A
    // true attachToParent then needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.pc_setting_pop_timeselect_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingPopTimeselectVBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Each lookup searches only beneath rootView, and the first null ends the block. For
      // example, if layContent is present but layData is not, the exception names layData.
      id = R.id.layContent;
      AutoRoundRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layData;
      AutoRelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // The root is cast here, before the later lookups. So a root that is not an
      // AutoRelativeLayout throws a ClassCastException even if later ids would also be missing.
      AutoRelativeLayout rootView0 = (AutoRelativeLayout) rootView;

      id = R.id.rvList;
      BaseRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AutoRoundTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // confirmText is read from R.id.tvConform. Renaming that id in the layout without changing
      // this line makes bind throw here.
      id = R.id.tvConform;
      AutoRoundTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.vMenuSelectLine;
      AutoRoundImageView menuSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectLine == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail at this point, because the earlier cast
      // already confirmed the root's type.
      return new PcSettingPopTimeselectVBinding((AutoRelativeLayout) rootView, contentLayout,
          dataLayout, rootView0, listView, cancelText, confirmText, titleText, lineView,
          menuSelectLine);
    }
    // id holds the lookup that broke out, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
