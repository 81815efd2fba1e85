/*
 * Binds the fragment_traffic_protection layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which finds each required child by id, casts the root to
 * NestedScrollView and passes everything to the private constructor. Only bind reaches that
 * constructor, so a binding that exists has every field set, and each field keeps the same view
 * for the binding's lifetime. Callers reach the tree through getRoot or the public fields. When
 * any required id is absent, bind throws instead of returning a partial binding.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.IconTitleArrowItemView;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.IconTitleSwitchItemView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind too, so they share its lookup order and its failure rules.
 */
public final class FragmentTrafficProtectionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot to meet the ViewBinding
   * contract; bind stores the same object in scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IconTitleArrowItemView agreementSummaryItemView;

  @NonNull
  public final IconTitleArrowItemView appCaseNumberItemView;

  /**
   * bgmSwitchItemView and sfxSwitchItemView are the two IconTitleSwitchItemView fields; the other
   * item views are IconTitleArrowItemView. If the layout puts the other class under one of these
   * ids, bind throws ClassCastException at the assignment instead of reporting a missing view.
   */
  @NonNull
  public final IconTitleSwitchItemView bgmSwitchItemView;

  @NonNull
  public final IconTitleArrowItemView childAgreementItemView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up.
   * It therefore can never be the missing view, and it lives exactly as long as the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from the id flowNeedVerifyRL, and the next two from flowNoNeedVerifyRL and flowParentRl.
   * The field name differs from the id, so search the layout for the id, not for this name.
   */
  @NonNull
  public final AutoRelativeLayout flowNeedVerifyLayout;

  @NonNull
  public final AutoRelativeLayout flowNoNeedVerifyLayout;

  @NonNull
  public final AutoRelativeLayout flowParentLayout;

  @NonNull
  public final IconTitleArrowItemView infoPermissionItemView;

  @NonNull
  public final IconTitleArrowItemView infoShareThirdItemView;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final IconTitleArrowItemView moviesCaseNumberItemView;

  @NonNull
  public final IconTitleArrowItemView openDownloadManagerItemView;

  @NonNull
  public final IconTitleArrowItemView permissionManageItemView;

  @NonNull
  public final IconTitleArrowItemView personalInfoDownloadItemView;

  @NonNull
  public final IconTitleArrowItemView personalizedRecommendationsView;

  /**
   * Bound from rlVerifyType, though typed AutoLinearLayout while the three rlVerifyType* siblings
   * below are AutoRelativeLayout. The element under each id must match its field's class or the
   * cast in bind fails.
   */
  @NonNull
  public final AutoLinearLayout verifyTypeLayout;

  @NonNull
  public final AutoRelativeLayout verifyTypeImageLayout;

  @NonNull
  public final AutoRelativeLayout verifyTypeMultiLayout;

  @NonNull
  public final AutoRelativeLayout verifyTypePasswordLayout;

  @NonNull
  public final IconTitleSwitchItemView sfxSwitchItemView;

  /**
   * Bound from tvModifyPwd, and verifyImageText from tvVerifyImage; tvVerifyPwdTitle is the one
   * text field whose name equals its id.
   */
  @NonNull
  public final AutoTextView modifyPwdText;

  @NonNull
  public final AutoTextView verifyImageText;

  @NonNull
  public final AutoTextView tvVerifyPwdTitle;

  @NonNull
  public final IconTitleArrowItemView withdrawPolicyItemView;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is non-null.
   * rootView and scrollView receive the same view, and the assignments only store references, so
   * the order of fields has no effect.
   */
  private FragmentTrafficProtectionBinding(@NonNull NestedScrollView rootView,
      @NonNull IconTitleArrowItemView agreementSummaryItemView,
      @NonNull IconTitleArrowItemView appCaseNumberItemView,
      @NonNull IconTitleSwitchItemView bgmSwitchItemView,
      @NonNull IconTitleArrowItemView childAgreementItemView, @NonNull NestedScrollView scrollView,
      @NonNull AutoRelativeLayout flowNeedVerifyLayout,
      @NonNull AutoRelativeLayout flowNoNeedVerifyLayout,
      @NonNull AutoRelativeLayout flowParentLayout,
      @NonNull IconTitleArrowItemView infoPermissionItemView,
      @NonNull IconTitleArrowItemView infoShareThirdItemView, @NonNull AutoLinearLayout llContent,
      @NonNull IconTitleArrowItemView moviesCaseNumberItemView,
      @NonNull IconTitleArrowItemView openDownloadManagerItemView,
      @NonNull IconTitleArrowItemView permissionManageItemView,
      @NonNull IconTitleArrowItemView personalInfoDownloadItemView,
      @NonNull IconTitleArrowItemView personalizedRecommendationsView,
      @NonNull AutoLinearLayout verifyTypeLayout,
      @NonNull AutoRelativeLayout verifyTypeImageLayout,
      @NonNull AutoRelativeLayout verifyTypeMultiLayout,
      @NonNull AutoRelativeLayout verifyTypePasswordLayout,
      @NonNull IconTitleSwitchItemView sfxSwitchItemView, @NonNull AutoTextView modifyPwdText,
      @NonNull AutoTextView verifyImageText, @NonNull AutoTextView tvVerifyPwdTitle,
      @NonNull IconTitleArrowItemView withdrawPolicyItemView) {
    this.rootView = rootView;
    this.agreementSummaryItemView = agreementSummaryItemView;
    this.appCaseNumberItemView = appCaseNumberItemView;
    this.bgmSwitchItemView = bgmSwitchItemView;
    this.childAgreementItemView = childAgreementItemView;
    this.scrollView = scrollView;
    this.flowNeedVerifyLayout = flowNeedVerifyLayout;
    this.flowNoNeedVerifyLayout = flowNoNeedVerifyLayout;
    this.flowParentLayout = flowParentLayout;
    this.infoPermissionItemView = infoPermissionItemView;
    this.infoShareThirdItemView = infoShareThirdItemView;
    this.llContent = llContent;
    this.moviesCaseNumberItemView = moviesCaseNumberItemView;
    this.openDownloadManagerItemView = openDownloadManagerItemView;
    this.permissionManageItemView = permissionManageItemView;
    this.personalInfoDownloadItemView = personalInfoDownloadItemView;
    this.personalizedRecommendationsView = personalizedRecommendationsView;
    this.verifyTypeLayout = verifyTypeLayout;
    this.verifyTypeImageLayout = verifyTypeImageLayout;
    this.verifyTypeMultiLayout = verifyTypeMultiLayout;
    this.verifyTypePasswordLayout = verifyTypePasswordLayout;
    this.sfxSwitchItemView = sfxSwitchItemView;
    this.modifyPwdText = modifyPwdText;
    this.verifyImageText = verifyImageText;
    this.tvVerifyPwdTitle = tvVerifyPwdTitle;
    this.withdrawPolicyItemView = withdrawPolicyItemView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root get no LayoutParams, and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentTrafficProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // while still returning the layout's own root. With true it would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_traffic_protection, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first failure, so only the earliest missing id is
   * reported. For example, with appCaseNumberItemView and withdrawPolicyItemView both absent, the
   * message names appCaseNumberItemView. findChildViewById searches within the root's children,
   * never the root itself. Each result is assigned to a typed local, so a view of the wrong class
   * throws ClassCastException rather than counting as missing.
   */
  @NonNull
  public static FragmentTrafficProtectionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agreementSummaryItemView;
      IconTitleArrowItemView agreementSummaryItemView = ViewBindings.findChildViewById(rootView, id);
      if (agreementSummaryItemView == null) {
        break missingId;
      }

      id = R.id.appCaseNumberItemView;
      IconTitleArrowItemView appCaseNumberItemView = ViewBindings.findChildViewById(rootView, id);
      if (appCaseNumberItemView == null) {
        break missingId;
      }

      id = R.id.bgmSwitchItemView;
      IconTitleSwitchItemView bgmSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (bgmSwitchItemView == null) {
        break missingId;
      }

      id = R.id.childAgreementItemView;
      IconTitleArrowItemView childAgreementItemView = ViewBindings.findChildViewById(rootView, id);
      if (childAgreementItemView == null) {
        break missingId;
      }

      // The root is cast here, after four lookups have already run. A root that is not a
      // NestedScrollView throws ClassCastException, not the missing-view error below, and it does
      // so only when those first four ids exist.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // From here on several ids differ from their field names (flowNeedVerifyRL, ll_content,
      // rlVerifyType, tvModifyPwd). The id on each findChildViewById line is what the layout must
      // contain.
      id = R.id.flowNeedVerifyRL;
      AutoRelativeLayout flowNeedVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowNeedVerifyLayout == null) {
        break missingId;
      }

      id = R.id.flowNoNeedVerifyRL;
      AutoRelativeLayout flowNoNeedVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowNoNeedVerifyLayout == null) {
        break missingId;
      }

      id = R.id.flowParentRl;
      AutoRelativeLayout flowParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowParentLayout == null) {
        break missingId;
      }

      id = R.id.infoPermissionItemView;
      IconTitleArrowItemView infoPermissionItemView = ViewBindings.findChildViewById(rootView, id);
      if (infoPermissionItemView == null) {
        break missingId;
      }

      id = R.id.infoShareThirdItemView;
      IconTitleArrowItemView infoShareThirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (infoShareThirdItemView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.moviesCaseNumberItemView;
      IconTitleArrowItemView moviesCaseNumberItemView = ViewBindings.findChildViewById(rootView, id);
      if (moviesCaseNumberItemView == null) {
        break missingId;
      }

      id = R.id.openDownloadManagerItemView;
      IconTitleArrowItemView openDownloadManagerItemView = ViewBindings.findChildViewById(rootView, id);
      if (openDownloadManagerItemView == null) {
        break missingId;
      }

      id = R.id.permissionManageItemView;
      IconTitleArrowItemView permissionManageItemView = ViewBindings.findChildViewById(rootView, id);
      if (permissionManageItemView == null) {
        break missingId;
      }

      id = R.id.personalInfoDownloadItemView;
      IconTitleArrowItemView personalInfoDownloadItemView = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoDownloadItemView == null) {
        break missingId;
      }

      id = R.id.personalizedRecommendationsView;
      IconTitleArrowItemView personalizedRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendationsView == null) {
        break missingId;
      }

      id = R.id.rlVerifyType;
      AutoLinearLayout verifyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeLayout == null) {
        break missingId;
      }

      id = R.id.rlVerifyTypeImage;
      AutoRelativeLayout verifyTypeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeImageLayout == null) {
        break missingId;
      }

      id = R.id.rlVerifyTypeMulti;
      AutoRelativeLayout verifyTypeMultiLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeMultiLayout == null) {
        break missingId;
      }

      id = R.id.rlVerifyTypePassword;
      AutoRelativeLayout verifyTypePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyTypePasswordLayout == null) {
        break missingId;
      }

      id = R.id.sfxSwitchItemView;
      IconTitleSwitchItemView sfxSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (sfxSwitchItemView == null) {
        break missingId;
      }

      id = R.id.tvModifyPwd;
      AutoTextView modifyPwdText = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdText == null) {
        break missingId;
      }

      id = R.id.tvVerifyImage;
      AutoTextView verifyImageText = ViewBindings.findChildViewById(rootView, id);
      if (verifyImageText == null) {
        break missingId;
      }

      id = R.id.tvVerifyPwdTitle;
      AutoTextView tvVerifyPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPwdTitle == null) {
        break missingId;
      }

      id = R.id.withdrawPolicyItemView;
      IconTitleArrowItemView withdrawPolicyItemView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPolicyItemView == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object that
      // scrollView already holds.
      return new FragmentTrafficProtectionBinding((NestedScrollView) rootView,
          agreementSummaryItemView, appCaseNumberItemView, bgmSwitchItemView, childAgreementItemView,
          scrollView, flowNeedVerifyLayout, flowNoNeedVerifyLayout, flowParentLayout, infoPermissionItemView,
          infoShareThirdItemView, llContent, moviesCaseNumberItemView, openDownloadManagerItemView,
          permissionManageItemView, personalInfoDownloadItemView, personalizedRecommendationsView,
          verifyTypeLayout, verifyTypeImageLayout, verifyTypeMultiLayout, verifyTypePasswordLayout,
          sfxSwitchItemView, modifyPwdText, verifyImageText, tvVerifyPwdTitle, withdrawPolicyItemView);
    }
    // Only reached through break. id still holds the failed lookup's value, and getResourceName
    // formats it as package:type/entry, e.g. "…:id/modifyPwdText".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
