/*
 * Binds the views of the fragment_timeconvention layout to typed fields so callers can reach them
 * without their own id lookups. Callers use either inflate overload, which inflates the layout and
 * hands the root to bind, or call bind directly on a root they already have. bind looks up 27
 * descendants by id in a fixed order and builds the instance only when every one is found, so
 * every public field is non-null after construction. The first id that is not found makes bind
 * throw a NullPointerException naming that id, and no instance is created.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds one view tree: each field points into the hierarchy under the ScrollView returned by
 * getRoot, and all fields are final, so one instance stays tied to the views it was bound to.
 */
public final class FragmentTimeconventionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding contract's return
   * type to ScrollView.
   */
  @NonNull
  private final ScrollView scrollRoot;

  @NonNull
  public final View topLeftImage;

  @NonNull
  public final View topRightImage;

  @NonNull
  public final AutoLinearLayout everydayLinear;

  @NonNull
  public final AutoLinearLayout topLinear;

  @NonNull
  public final AutoLinearLayout topLeftLinear;

  @NonNull
  public final AutoLinearLayout topRightLinear;

  @NonNull
  public final AutoLinearLayout weekendLinear;

  @NonNull
  public final View everydayLine;

  @NonNull
  public final View workendLine;

  /**
   * The RadioGroup that contains the two RadioButton fields further down; the binding only stores
   * it and sets no listener or checked state.
   */
  @NonNull
  public final RadioGroup titleGroup;

  @NonNull
  public final AutoRelativeLayout everydayLayout;

  @NonNull
  public final AutoRelativeLayout workendLayout;

  /**
   * The four BBSeekBar fields come in two pairs, one rest-time and one use-time bar for each of
   * the everyday and workend sections; nothing here sets their values.
   */
  @NonNull
  public final BBSeekBar sbEverydayResttime;

  @NonNull
  public final BBSeekBar sbEverydayUsetime;

  @NonNull
  public final BBSeekBar sbWorkendResttime;

  @NonNull
  public final BBSeekBar sbWorkendUsetime;

  @NonNull
  public final AutoRelativeLayout timeLayout;

  @NonNull
  public final AutoTextView everydayRestText;

  @NonNull
  public final AutoTextView everydayTitleText;

  @NonNull
  public final AutoTextView loginInfoText;

  @NonNull
  public final AutoTextView topLeftText;

  @NonNull
  public final AutoTextView topRightText;

  @NonNull
  public final AutoTextView useTimeText;

  /**
   * These two fields are RadioButtons, not text views, so callers can read or set their checked
   * state as well as their text.
   */
  @NonNull
  public final RadioButton weekendTitleRadio;

  @NonNull
  public final RadioButton workdayTitleRadio;

  @NonNull
  public final AutoTextView workendRestText;

  @NonNull
  public final AutoTextView workendUseText;

  /**
   * Private, so bind is the only way to build an instance, and bind passes no argument until its
   * lookup for that view succeeded.
   */
  private FragmentTimeconventionBinding(@NonNull ScrollView scrollRoot, @NonNull View topLeftImage,
      @NonNull View topRightImage, @NonNull AutoLinearLayout everydayLinear,
      @NonNull AutoLinearLayout topLinear, @NonNull AutoLinearLayout topLeftLinear,
      @NonNull AutoLinearLayout topRightLinear, @NonNull AutoLinearLayout weekendLinear,
      @NonNull View everydayLine, @NonNull View workendLine, @NonNull RadioGroup titleGroup,
      @NonNull AutoRelativeLayout everydayLayout, @NonNull AutoRelativeLayout workendLayout,
      @NonNull BBSeekBar sbEverydayResttime, @NonNull BBSeekBar sbEverydayUsetime,
      @NonNull BBSeekBar sbWorkendResttime, @NonNull BBSeekBar sbWorkendUsetime,
      @NonNull AutoRelativeLayout timeLayout, @NonNull AutoTextView everydayRestText,
      @NonNull AutoTextView everydayTitleText, @NonNull AutoTextView loginInfoText,
      @NonNull AutoTextView topLeftText, @NonNull AutoTextView topRightText,
      @NonNull AutoTextView useTimeText, @NonNull RadioButton weekendTitleRadio,
      @NonNull RadioButton workdayTitleRadio, @NonNull AutoTextView workendRestText,
      @NonNull AutoTextView workendUseText) {
    this.scrollRoot = scrollRoot;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.everydayLinear = everydayLinear;
    this.topLinear = topLinear;
    this.topLeftLinear = topLeftLinear;
    this.topRightLinear = topRightLinear;
    this.weekendLinear = weekendLinear;
    this.everydayLine = everydayLine;
    this.workendLine = workendLine;
    this.titleGroup = titleGroup;
    this.everydayLayout = everydayLayout;
    this.workendLayout = workendLayout;
    this.sbEverydayResttime = sbEverydayResttime;
    this.sbEverydayUsetime = sbEverydayUsetime;
    this.sbWorkendResttime = sbWorkendResttime;
    this.sbWorkendUsetime = sbWorkendUsetime;
    this.timeLayout = timeLayout;
    this.everydayRestText = everydayRestText;
    this.everydayTitleText = everydayTitleText;
    this.loginInfoText = loginInfoText;
    this.topLeftText = topLeftText;
    this.topRightText = topRightText;
    this.useTimeText = useTimeText;
    this.weekendTitleRadio = weekendTitleRadio;
    this.workdayTitleRadio = workdayTitleRadio;
    this.workendRestText = workendRestText;
    this.workendUseText = workendUseText;
  }

  /**
   * Returns the same ScrollView that bind cast from its argument, which is the inflated layout
   * root when created through inflate.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * Inflates with no parent and without attaching, so the layout root gets no layout parameters
   * from a container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentTimeconventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentTimeconventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested; parent is still passed so
    // the root's layout attributes are resolved against it, and the root, not the parent, comes
    // back to be bound.
    View root = inflater.inflate(R.layout.fragment_timeconvention, parent, false);
    if (attachToParent) {
      // Adding the view here, before bind, means a bind failure still leaves the inflated view
      // attached to parent.
      parent.addView(root);
    }
    // Binding after the optional attach means the lookups run on the same root that is now in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any root view, not only one inflated by this class, so an existing hierarchy can be
   * bound as long as it holds all 27 ids and its root is a ScrollView.
   */
  @NonNull
  public static FragmentTimeconventionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The labeled block lets every failed lookup jump straight past the return to the throw below,
    // with id still holding the id that was missing; for example, if lin_tc_top is absent, the
    // first three lookups succeed, the fourth breaks, and the error names lin_tc_top.
    missingId: {
      id = R.id.img_tc_top_left;
      View topLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.img_tc_top_right;
      View topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      id = R.id.lin_everyday1;
      AutoLinearLayout everydayLinear = ViewBindings.findChildViewById(rootView, id);
      if (everydayLinear == null) {
        break missingId;
      }

      id = R.id.lin_tc_top;
      AutoLinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.lin_tc_top_left;
      AutoLinearLayout topLeftLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLeftLinear == null) {
        break missingId;
      }

      id = R.id.lin_tc_top_right;
      AutoLinearLayout topRightLinear = ViewBindings.findChildViewById(rootView, id);
      if (topRightLinear == null) {
        break missingId;
      }

      id = R.id.lin_weekend;
      AutoLinearLayout weekendLinear = ViewBindings.findChildViewById(rootView, id);
      if (weekendLinear == null) {
        break missingId;
      }

      id = R.id.line_everyday;
      View everydayLine = ViewBindings.findChildViewById(rootView, id);
      if (everydayLine == null) {
        break missingId;
      }

      id = R.id.line_workend;
      View workendLine = ViewBindings.findChildViewById(rootView, id);
      if (workendLine == null) {
        break missingId;
      }

      // A view found under the right id but of another class than the declared local type fails on
      // assignment with a ClassCastException, not with the missing-view error below.
      id = R.id.rg_title;
      RadioGroup titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.rl_everyday;
      AutoRelativeLayout everydayLayout = ViewBindings.findChildViewById(rootView, id);
      if (everydayLayout == null) {
        break missingId;
      }

      id = R.id.rl_workend;
      AutoRelativeLayout workendLayout = ViewBindings.findChildViewById(rootView, id);
      if (workendLayout == null) {
        break missingId;
      }

      id = R.id.sb_everyday_resttime;
      BBSeekBar sbEverydayResttime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayResttime == null) {
        break missingId;
      }

      id = R.id.sb_everyday_usetime;
      BBSeekBar sbEverydayUsetime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayUsetime == null) {
        break missingId;
      }

      id = R.id.sb_workend_resttime;
      BBSeekBar sbWorkendResttime = ViewBindings.findChildViewById(rootView, id);
      if (sbWorkendResttime == null) {
        break missingId;
      }

      id = R.id.sb_workend_usetime;
      BBSeekBar sbWorkendUsetime = ViewBindings.findChildViewById(rootView, id);
      if (sbWorkendUsetime == null) {
        break missingId;
      }

      id = R.id.time_layout;
      AutoRelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_everyday_resttime;
      AutoTextView everydayRestText = ViewBindings.findChildViewById(rootView, id);
      if (everydayRestText == null) {
        break missingId;
      }

      id = R.id.tv_everyday_title;
      AutoTextView everydayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (everydayTitleText == null) {
        break missingId;
      }

      id = R.id.tv_loginInfo;
      AutoTextView loginInfoText = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoText == null) {
        break missingId;
      }

      id = R.id.tv_tc_top_left;
      AutoTextView topLeftText = ViewBindings.findChildViewById(rootView, id);
      if (topLeftText == null) {
        break missingId;
      }

      id = R.id.tv_tc_top_right;
      AutoTextView topRightText = ViewBindings.findChildViewById(rootView, id);
      if (topRightText == null) {
        break missingId;
      }

      id = R.id.tv_usetime;
      AutoTextView useTimeText = ViewBindings.findChildViewById(rootView, id);
      if (useTimeText == null) {
        break missingId;
      }

      id = R.id.tv_weekend_title;
      RadioButton weekendTitleRadio = ViewBindings.findChildViewById(rootView, id);
      if (weekendTitleRadio == null) {
        break missingId;
      }

      id = R.id.tv_workday_title;
      RadioButton workdayTitleRadio = ViewBindings.findChildViewById(rootView, id);
      if (workdayTitleRadio == null) {
        break missingId;
      }

      id = R.id.tv_workend_resttime;
      AutoTextView workendRestText = ViewBindings.findChildViewById(rootView, id);
      if (workendRestText == null) {
        break missingId;
      }

      id = R.id.tv_workend_usetime;
      AutoTextView workendUseText = ViewBindings.findChildViewById(rootView, id);
      if (workendUseText == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all 27 lookups succeed, so a root of another type
      // throws ClassCastException only when every child view was found.
      return new FragmentTimeconventionBinding((ScrollView) rootView, topLeftImage, topRightImage,
          everydayLinear, topLinear, topLeftLinear, topRightLinear, weekendLinear, everydayLine,
          workendLine, titleGroup, everydayLayout, workendLayout, sbEverydayResttime,
          sbEverydayUsetime, sbWorkendResttime, sbWorkendUsetime, timeLayout, everydayRestText,
          everydayTitleText, loginInfoText, topLeftText, topRightText, useTimeText,
          weekendTitleRadio, workdayTitleRadio, workendRestText, workendUseText);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for a layout that lacks a required view; callers
    // get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
