/*
 * Builds typed references to the views of the fragment_resttip layout, whose root must be a
 * ScrollView. Both inflate methods inflate that layout and then call bind, which looks up each
 * required child id in a fixed order. bind collects the views into the private constructor, which
 * stores them in public final fields for the caller to use. If any id is not found under the root,
 * bind throws a NullPointerException naming that id's resource name instead of returning a partial
 * binding. getRoot returns the root view so the caller can place it, for example as a fragment's
 * content.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.EyecareModelView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentResttipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ScrollView because bind casts the passed view to that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView eyecareCheck;

  @NonNull
  public final ImageView nightRestCheck;

  /**
   * Three fields share the custom EyecareModelView type, so each one is told apart only by the id
   * it was found under in bind.
   */
  @NonNull
  public final EyecareModelView outdoorModel;

  @NonNull
  public final EyecareModelView recommendedModel;

  @NonNull
  public final EyecareModelView sleepingModel;

  @NonNull
  public final ImageView imgEyecareIcon;

  @NonNull
  public final ImageView imgNightRestIcon;

  @NonNull
  public final AutoLinearLayout linEyecare;

  @NonNull
  public final AutoLinearLayout linEyecareBottom;

  @NonNull
  public final AutoLinearLayout linNightRest;

  @NonNull
  public final AutoLinearLayout linNightRestBottom;

  @NonNull
  public final View lineEyecare;

  @NonNull
  public final View lineNightRest;

  @NonNull
  public final AutoRelativeLayout relEyecareTitle;

  @NonNull
  public final AutoRelativeLayout relNightRestTitle;

  @NonNull
  public final AutoLinearLayout restLayout;

  @NonNull
  public final AutoTextView tvEyecare;

  @NonNull
  public final AutoTextView tvEyecareTip;

  @NonNull
  public final AutoTextView tvNightRest;

  @NonNull
  public final AutoTextView tvNightRestTip;

  @NonNull
  public final AutoTextView restDescribeText;

  @NonNull
  public final AutoTextView restUptimeText;

  @NonNull
  public final AutoTextView sleepTimeText;

  @NonNull
  public final AutoTextView wakeTimeText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentResttipBinding(@NonNull ScrollView rootView, @NonNull ImageView eyecareCheck,
      @NonNull ImageView nightRestCheck, @NonNull EyecareModelView outdoorModel,
      @NonNull EyecareModelView recommendedModel, @NonNull EyecareModelView sleepingModel,
      @NonNull ImageView imgEyecareIcon, @NonNull ImageView imgNightRestIcon,
      @NonNull AutoLinearLayout linEyecare, @NonNull AutoLinearLayout linEyecareBottom,
      @NonNull AutoLinearLayout linNightRest, @NonNull AutoLinearLayout linNightRestBottom,
      @NonNull View lineEyecare, @NonNull View lineNightRest,
      @NonNull AutoRelativeLayout relEyecareTitle, @NonNull AutoRelativeLayout relNightRestTitle,
      @NonNull AutoLinearLayout restLayout, @NonNull AutoTextView tvEyecare,
      @NonNull AutoTextView tvEyecareTip, @NonNull AutoTextView tvNightRest,
      @NonNull AutoTextView tvNightRestTip, @NonNull AutoTextView restDescribeText,
      @NonNull AutoTextView restUptimeText, @NonNull AutoTextView sleepTimeText,
      @NonNull AutoTextView wakeTimeText) {
    this.rootView = rootView;
    this.eyecareCheck = eyecareCheck;
    this.nightRestCheck = nightRestCheck;
    this.outdoorModel = outdoorModel;
    this.recommendedModel = recommendedModel;
    this.sleepingModel = sleepingModel;
    this.imgEyecareIcon = imgEyecareIcon;
    this.imgNightRestIcon = imgNightRestIcon;
    this.linEyecare = linEyecare;
    this.linEyecareBottom = linEyecareBottom;
    this.linNightRest = linNightRest;
    this.linNightRestBottom = linNightRestBottom;
    this.lineEyecare = lineEyecare;
    this.lineNightRest = lineNightRest;
    this.relEyecareTitle = relEyecareTitle;
    this.relNightRestTitle = relNightRestTitle;
    this.restLayout = restLayout;
    this.tvEyecare = tvEyecare;
    this.tvEyecareTip = tvEyecareTip;
    this.tvNightRest = tvNightRest;
    this.tvNightRestTip = tvNightRestTip;
    this.restDescribeText = restDescribeText;
    this.restUptimeText = restUptimeText;
    this.sleepTimeText = sleepTimeText;
    this.wakeTimeText = wakeTimeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout params from a parent are not applied to
   * the root.
   */
  @NonNull
  public static FragmentResttipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResttipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to inflate as false so that inflate returns the layout root;
    // attaching is done below instead, since with true inflate would return the parent rather than
    // the ScrollView.
    View root = inflater.inflate(R.layout.fragment_resttip, parent, false);
    if (attachToParent) {
      // Attaching before bind means the returned binding's root is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws rather than returning null when a view is missing, so callers get either a complete
   * binding or an exception.
   */
  @NonNull
  public static FragmentResttipBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed.
    int id;
    // Each lookup below sets id first and breaks out of this block on a null result, jumping past
    // the return to the error code.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing the first one in this order
      // is the one reported.
      id = R.id.cb_eyecare;
      ImageView eyecareCheck = ViewBindings.findChildViewById(rootView, id);
      if (eyecareCheck == null) {
        break missingId;
      }

      // If cb_eyecare was found but cb_nightRest is not, id equals R.id.cb_nightRest at the break,
      // and the message names cb_nightRest.
      id = R.id.cb_nightRest;
      ImageView nightRestCheck = ViewBindings.findChildViewById(rootView, id);
      if (nightRestCheck == null) {
        break missingId;
      }

      // findChildViewById is generic and the result is assigned to EyecareModelView, so a view of
      // another type under this id fails with a ClassCastException, not the missing-id error.
      id = R.id.em_outdoor;
      EyecareModelView outdoorModel = ViewBindings.findChildViewById(rootView, id);
      if (outdoorModel == null) {
        break missingId;
      }

      id = R.id.em_recommended;
      EyecareModelView recommendedModel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedModel == null) {
        break missingId;
      }

      id = R.id.em_sleeping;
      EyecareModelView sleepingModel = ViewBindings.findChildViewById(rootView, id);
      if (sleepingModel == null) {
        break missingId;
      }

      id = R.id.img_eyecare_icon;
      ImageView imgEyecareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEyecareIcon == null) {
        break missingId;
      }

      id = R.id.img_nightRest_icon;
      ImageView imgNightRestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNightRestIcon == null) {
        break missingId;
      }

      id = R.id.lin_eyecare;
      AutoLinearLayout linEyecare = ViewBindings.findChildViewById(rootView, id);
      if (linEyecare == null) {
        break missingId;
      }

      id = R.id.lin_eyecare_bottom;
      AutoLinearLayout linEyecareBottom = ViewBindings.findChildViewById(rootView, id);
      if (linEyecareBottom == null) {
        break missingId;
      }

      id = R.id.lin_nightRest;
      AutoLinearLayout linNightRest = ViewBindings.findChildViewById(rootView, id);
      if (linNightRest == null) {
        break missingId;
      }

      id = R.id.lin_nightRest_bottom;
      AutoLinearLayout linNightRestBottom = ViewBindings.findChildViewById(rootView, id);
      if (linNightRestBottom == null) {
        break missingId;
      }

      id = R.id.line_eyecare;
      View lineEyecare = ViewBindings.findChildViewById(rootView, id);
      if (lineEyecare == null) {
        break missingId;
      }

      id = R.id.line_nightRest;
      View lineNightRest = ViewBindings.findChildViewById(rootView, id);
      if (lineNightRest == null) {
        break missingId;
      }

      id = R.id.rel_eyecare_title;
      AutoRelativeLayout relEyecareTitle = ViewBindings.findChildViewById(rootView, id);
      if (relEyecareTitle == null) {
        break missingId;
      }

      id = R.id.rel_nightRest_title;
      AutoRelativeLayout relNightRestTitle = ViewBindings.findChildViewById(rootView, id);
      if (relNightRestTitle == null) {
        break missingId;
      }

      // rest_layout is looked up under the root like the other views, not used as a base for the
      // later lookups.
      id = R.id.rest_layout;
      AutoLinearLayout restLayout = ViewBindings.findChildViewById(rootView, id);
      if (restLayout == null) {
        break missingId;
      }

      id = R.id.tv_eyecare;
      AutoTextView tvEyecare = ViewBindings.findChildViewById(rootView, id);
      if (tvEyecare == null) {
        break missingId;
      }

      id = R.id.tv_eyecare_Tip;
      AutoTextView tvEyecareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEyecareTip == null) {
        break missingId;
      }

      id = R.id.tv_nightRest;
      AutoTextView tvNightRest = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRest == null) {
        break missingId;
      }

      id = R.id.tv_nightRest_Tip;
      AutoTextView tvNightRestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRestTip == null) {
        break missingId;
      }

      id = R.id.tv_rest_describe;
      AutoTextView restDescribeText = ViewBindings.findChildViewById(rootView, id);
      if (restDescribeText == null) {
        break missingId;
      }

      id = R.id.tv_rest_uptime;
      AutoTextView restUptimeText = ViewBindings.findChildViewById(rootView, id);
      if (restUptimeText == null) {
        break missingId;
      }

      id = R.id.tv_sleeptime;
      AutoTextView sleepTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeText == null) {
        break missingId;
      }

      id = R.id.tv_waketime;
      // Last lookup; reaching the return below means all twenty-four children were found.
      AutoTextView wakeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (wakeTimeText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ScrollView; any other root type throws a
      // ClassCastException here.
      return new FragmentResttipBinding((ScrollView) rootView, eyecareCheck, nightRestCheck, outdoorModel,
          recommendedModel, sleepingModel, imgEyecareIcon, imgNightRestIcon, linEyecare,
          linEyecareBottom, linNightRest, linNightRestBottom, lineEyecare, lineNightRest,
          relEyecareTitle, relNightRestTitle, restLayout, tvEyecare, tvEyecareTip, tvNightRest,
          tvNightRestTip, restDescribeText, restUptimeText, sleepTimeText, wakeTimeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced, with the failing
    // resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
