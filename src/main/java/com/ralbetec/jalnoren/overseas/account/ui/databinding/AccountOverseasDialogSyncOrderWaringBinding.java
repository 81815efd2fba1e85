/*
 * Inflates a layout and binds ten required children, including a button group, five text views,
 * two plain views and an SVGAImageView for animated content. Both inflate overloads pass the
 * inflated root to bind, which checks the children in a fixed order. The first absent child ends
 * the build with a NullPointerException carrying its resource name, so all fields of a built
 * instance are non-null. The binding only holds references and sets no text, visibility or
 * animation state.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.overseas.account.ui.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountOverseasDialogSyncOrderWaringBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogRoot;

  /**
   * Bound from ID layoutCheckBtnGroup. The text fields checkBottomTipText, checkTopTipText and
   * loadingTipText come from tvCheckBottomTip, tvCheckTopTip and tvLoadingTip.
   */
  @NonNull
  public final AutoLinearLayout checkBtnGroup;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView checkBottomTipText;

  @NonNull
  public final AutoTextView checkTopTipText;

  @NonNull
  public final AutoTextView loadingTipText;

  @NonNull
  public final AutoTextView tvSync;

  /**
   * checkIconView and closeView are plain Views bound from vCheckIcon and vClose. Only View
   * methods are available without a cast.
   */
  @NonNull
  public final View checkIconView;

  @NonNull
  public final View closeView;

  /**
   * Bound from ID vLoading. The layout must declare an SVGAImageView there, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView loadingView;

  private AccountOverseasDialogSyncOrderWaringBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogRoot, @NonNull AutoLinearLayout checkBtnGroup,
      @NonNull AutoTextView tvCancel, @NonNull AutoTextView checkBottomTipText,
      @NonNull AutoTextView checkTopTipText, @NonNull AutoTextView loadingTipText,
      @NonNull AutoTextView tvSync, @NonNull View checkIconView, @NonNull View closeView,
      @NonNull SVGAImageView loadingView) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.checkBtnGroup = checkBtnGroup;
    this.tvCancel = tvCancel;
    this.checkBottomTipText = checkBottomTipText;
    this.checkTopTipText = checkTopTipText;
    this.loadingTipText = loadingTipText;
    this.tvSync = tvSync;
    this.checkIconView = checkIconView;
    this.closeView = closeView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderWaringBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderWaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The parent, when given, only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_waring, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderWaringBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Ten lookups share one error exit. For example, if the first nine are found and vLoading is
    // not, id still holds R.id.vLoading and the message names that entry.
    missingId: {
      id = R.id.dialogRoot;
      AutoLinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.layoutCheckBtnGroup;
      AutoLinearLayout checkBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkBtnGroup == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AutoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCheckBottomTip;
      AutoTextView checkBottomTipText = ViewBindings.findChildViewById(rootView, id);
      if (checkBottomTipText == null) {
        break missingId;
      }

      id = R.id.tvCheckTopTip;
      AutoTextView checkTopTipText = ViewBindings.findChildViewById(rootView, id);
      if (checkTopTipText == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      AutoTextView loadingTipText = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipText == null) {
        break missingId;
      }

      id = R.id.tvSync;
      AutoTextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.vCheckIcon;
      View checkIconView = ViewBindings.findChildViewById(rootView, id);
      if (checkIconView == null) {
        break missingId;
      }

      id = R.id.vClose;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.vLoading;
      // This lookup comes last, so a missing vLoading is reported only after every other ID was
      // found.
      SVGAImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. Reordering
      // fields means changing both the constructor and this call.
      return new AccountOverseasDialogSyncOrderWaringBinding((AutoRelativeLayout) rootView,
          dialogRoot, checkBtnGroup, tvCancel, checkBottomTipText, checkTopTipText, loadingTipText,
          tvSync, checkIconView, closeView, loadingView);
    }
    // The resource name replaces the raw integer ID, so a log shows which entry in the layout is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
