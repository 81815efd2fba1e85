/*
 * Holds typed references to the views of the pc_overseas_fragment_account layout, whose root is a
 * NestedScrollView. inflate builds the layout and passes its root to bind, which looks up each
 * view by ID in a fixed order and builds the binding only when every lookup succeeds. The first ID
 * that is not found stops the lookups, and bind then throws a NullPointerException naming that
 * ID's resource name. Every field is final and set once in the private constructor, so instances
 * come only from inflate or bind and reflect the view tree at bind time.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.pc.core.widget.BorderLinearLayout;
import com.ralbetec.jalnoren.pc.core.widget.BorderRelativeLayout;
import com.ralbetec.jalnoren.pc.core.widget.CommonButtonView;
import com.ralbetec.jalnoren.pc.overseas.fragment.account.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcOverseasFragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is the view found under the ID of the same name, and all of them are
   * non-null once bind has returned.
   */
  @NonNull
  public final AutoRelativeLayout ivBabyHead;

  @NonNull
  public final BorderRelativeLayout layoutAccount;

  @NonNull
  public final AutoLinearLayout layoutChangePassword;

  @NonNull
  public final AutoLinearLayout layoutGoSubs;

  @NonNull
  public final BorderRelativeLayout layoutInApp;

  @NonNull
  public final AutoLinearLayout layoutNoItem;

  @NonNull
  public final BorderRelativeLayout layoutRestorePurchases;

  @NonNull
  public final AutoLinearLayout layoutSignOut;

  @NonNull
  public final BorderLinearLayout layoutSubs;

  @NonNull
  public final AutoRelativeLayout layoutSubsInfo;

  @NonNull
  public final AutoRelativeLayout layoutSubsManger;

  @NonNull
  public final AutoLinearLayout layoutUnLoginMenu;

  @NonNull
  public final AutoLinearLayout layoutVip;

  /**
   * tvLogin and tvRegister are CommonButtonView despite the tv prefix. The field's type, not its
   * name, decides what bind casts the found view to.
   */
  @NonNull
  public final CommonButtonView tvLogin;

  @NonNull
  public final AutoTextView tvModifyPwd;

  @NonNull
  public final CommonButtonView tvRegister;

  @NonNull
  public final AutoTextView tvSignOut;

  @NonNull
  public final AutoTextView tvSubsInfo;

  @NonNull
  public final AutoRoundTextView tvSync;

  @NonNull
  public final AutoTextView tvUserInfo;

  @NonNull
  public final AutoTextView tvVip;

  /**
   * Typed as plain View, so bind accepts any kind of view under this ID; the same holds for the
   * other v-prefixed fields except vUserInfoBg.
   */
  @NonNull
  public final View vInAppIcon;

  @NonNull
  public final View vModifyPwd;

  @NonNull
  public final View vModifyPwdArrow;

  @NonNull
  public final View vRestorePurchases;

  @NonNull
  public final View vSignOutArrow;

  @NonNull
  public final View vSubsInfoArrow;

  @NonNull
  public final ImageView vUserInfoBg;

  @NonNull
  public final View vVip;

  /**
   * Private, so every instance passes through bind, which supplies an argument only after its
   * lookup succeeded.
   */
  private PcOverseasFragmentAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoRelativeLayout ivBabyHead, @NonNull BorderRelativeLayout layoutAccount,
      @NonNull AutoLinearLayout layoutChangePassword, @NonNull AutoLinearLayout layoutGoSubs,
      @NonNull BorderRelativeLayout layoutInApp, @NonNull AutoLinearLayout layoutNoItem,
      @NonNull BorderRelativeLayout layoutRestorePurchases, @NonNull AutoLinearLayout layoutSignOut,
      @NonNull BorderLinearLayout layoutSubs, @NonNull AutoRelativeLayout layoutSubsInfo,
      @NonNull AutoRelativeLayout layoutSubsManger, @NonNull AutoLinearLayout layoutUnLoginMenu,
      @NonNull AutoLinearLayout layoutVip, @NonNull CommonButtonView tvLogin,
      @NonNull AutoTextView tvModifyPwd, @NonNull CommonButtonView tvRegister,
      @NonNull AutoTextView tvSignOut, @NonNull AutoTextView tvSubsInfo,
      @NonNull AutoRoundTextView tvSync, @NonNull AutoTextView tvUserInfo,
      @NonNull AutoTextView tvVip, @NonNull View vInAppIcon, @NonNull View vModifyPwd,
      @NonNull View vModifyPwdArrow, @NonNull View vRestorePurchases,
      @NonNull View vSignOutArrow, @NonNull View vSubsInfoArrow, @NonNull ImageView vUserInfoBg,
      @NonNull View vVip) {
    this.rootView = rootView;
    this.ivBabyHead = ivBabyHead;
    this.layoutAccount = layoutAccount;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutGoSubs = layoutGoSubs;
    this.layoutInApp = layoutInApp;
    this.layoutNoItem = layoutNoItem;
    this.layoutRestorePurchases = layoutRestorePurchases;
    this.layoutSignOut = layoutSignOut;
    this.layoutSubs = layoutSubs;
    this.layoutSubsInfo = layoutSubsInfo;
    this.layoutSubsManger = layoutSubsManger;
    this.layoutUnLoginMenu = layoutUnLoginMenu;
    this.layoutVip = layoutVip;
    this.tvLogin = tvLogin;
    this.tvModifyPwd = tvModifyPwd;
    this.tvRegister = tvRegister;
    this.tvSignOut = tvSignOut;
    this.tvSubsInfo = tvSubsInfo;
    this.tvSync = tvSync;
    this.tvUserInfo = tvUserInfo;
    this.tvVip = tvVip;
    this.vInAppIcon = vInAppIcon;
    this.vModifyPwd = vModifyPwd;
    this.vModifyPwdArrow = vModifyPwdArrow;
    this.vRestorePurchases = vRestorePurchases;
    this.vSignOutArrow = vSignOutArrow;
    this.vSubsInfoArrow = vSubsInfoArrow;
    this.vUserInfoBg = vUserInfoBg;
    this.vVip = vVip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PcOverseasFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcOverseasFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutParams are generated from it, but attachToRoot is false
    // so that inflate returns the layout's own root rather than the parent. addView then attaches
    // it, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pc_overseas_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcOverseasFragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so the code after the labeled block can report which
    // one was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and reaching the return means
    // all 29 child views were found.
    missingId: {
      id = R.id.ivBabyHead;
      // findChildViewById searches under rootView and returns null when the ID is absent. Its
      // result is cast to the declared type, so a view of the wrong class under this ID fails with
      // a ClassCastException instead of the missing-ID error.
      AutoRelativeLayout ivBabyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHead == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      BorderRelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layoutChangePassword;
      AutoLinearLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.layoutGoSubs;
      AutoLinearLayout layoutGoSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoSubs == null) {
        break missingId;
      }

      id = R.id.layoutInApp;
      BorderRelativeLayout layoutInApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutInApp == null) {
        break missingId;
      }

      id = R.id.layoutNoItem;
      AutoLinearLayout layoutNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoItem == null) {
        break missingId;
      }

      id = R.id.layoutRestorePurchases;
      BorderRelativeLayout layoutRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestorePurchases == null) {
        break missingId;
      }

      id = R.id.layoutSignOut;
      AutoLinearLayout layoutSignOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignOut == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are missing. For example, with
      // both layoutSubs and tvVip absent, the message names layoutSubs, since its check comes
      // first.
      id = R.id.layoutSubs;
      BorderLinearLayout layoutSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubs == null) {
        break missingId;
      }

      id = R.id.layoutSubsInfo;
      AutoRelativeLayout layoutSubsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsInfo == null) {
        break missingId;
      }

      id = R.id.layoutSubsManger;
      AutoRelativeLayout layoutSubsManger = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsManger == null) {
        break missingId;
      }

      id = R.id.layoutUnLoginMenu;
      AutoLinearLayout layoutUnLoginMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnLoginMenu == null) {
        break missingId;
      }

      id = R.id.layoutVip;
      AutoLinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      CommonButtonView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvModifyPwd;
      AutoTextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      CommonButtonView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      AutoTextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tvSubsInfo;
      AutoTextView tvSubsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsInfo == null) {
        break missingId;
      }

      id = R.id.tvSync;
      AutoRoundTextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      AutoTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvVip;
      AutoTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Views typed as View accept any class, so these lookups fail only when the ID is absent.
      id = R.id.vInAppIcon;
      View vInAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (vInAppIcon == null) {
        break missingId;
      }

      id = R.id.vModifyPwd;
      View vModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (vModifyPwd == null) {
        break missingId;
      }

      id = R.id.vModifyPwdArrow;
      View vModifyPwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (vModifyPwdArrow == null) {
        break missingId;
      }

      id = R.id.vRestorePurchases;
      View vRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (vRestorePurchases == null) {
        break missingId;
      }

      id = R.id.vSignOutArrow;
      View vSignOutArrow = ViewBindings.findChildViewById(rootView, id);
      if (vSignOutArrow == null) {
        break missingId;
      }

      id = R.id.vSubsInfoArrow;
      View vSubsInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (vSubsInfoArrow == null) {
        break missingId;
      }

      // The only child typed ImageView, so the view under this ID must be an ImageView or a
      // subclass of it.
      id = R.id.vUserInfoBg;
      ImageView vUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfoBg == null) {
        break missingId;
      }

      // Last lookup; passing it reaches the constructor.
      id = R.id.vVip;
      View vVip = ViewBindings.findChildViewById(rootView, id);
      if (vVip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Any other root type throws a
      // ClassCastException here, even after all the child lookups have succeeded.
      return new PcOverseasFragmentAccountBinding((NestedScrollView) rootView, ivBabyHead,
          layoutAccount, layoutChangePassword, layoutGoSubs, layoutInApp, layoutNoItem,
          layoutRestorePurchases, layoutSignOut, layoutSubs, layoutSubsInfo, layoutSubsManger,
          layoutUnLoginMenu, layoutVip, tvLogin, tvModifyPwd, tvRegister, tvSignOut, tvSubsInfo,
          tvSync, tvUserInfo, tvVip, vInAppIcon, vModifyPwd, vModifyPwdArrow, vRestorePurchases,
          vSignOutArrow, vSubsInfoArrow, vUserInfoBg, vVip);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null field that would only fail later, when it is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
