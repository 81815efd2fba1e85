/*
 * Binds the full subscription page. inflate builds subs_activity_subscribe with no parent and
 * passes the root to a private constructor, which resolves every other field by ID through find.
 * Construction is all or nothing: a binding exists only once every listed view was found, and the
 * first missing one, in constructor order, raises a NullPointerException with its resource name.
 * getRoot returns the AutoRelativeLayout itself, so callers need no cast.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds a reference to every view of the full subscription page (layout subs_activity_subscribe).
 */
public final class SubscribeFullBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;
    public final ImageView ivParent, ivClose, ivWelfareBg, ivConfirm, ivResume, ivLoginHeader, ivNext;
    public final ViewGroup rlTop, protocolVerticalLayout, llRenewalAgreement;
    public final AutoStrokeTextView tvTitle;
    public final NestedScrollView scrollView;
    public final RecyclerView rvBanner, rvProduct;
    public final AutoLinearLayout llWelfare, llPay, llSubscribed, protocolLayout;
    public final AutoFrameLayout flConfirm;
    public final AutoTextView tvConfirm, tvConfirmShadow, tvUserAgreement, tvUserAgreementVertical,
            tvPrivacyAgreement, tvPrivacyAgreementVertical;
    public final TextView tvSubscribed, tvResume, tvLoginDes, tvProtocolTitle, tvProtocolContent, tvProtocol;
    /**
     * These are typed as plain View, so callers must cast before using anything beyond View
     * methods.
     */
    public final View vUnderline, llUserInfo, vLine, bgRenewal, bgProtocol;
    public final SVGAImageView ivAd, svgaAnimation;
    /**
     * Only the stub itself is held here, not any view it later inflates into.
     */
    public final ViewStub stubBaseLoading;

    /**
     * The constructor is private, so inflate is the only way to obtain a binding. Assignments run
     * in this order, which decides which missing view gets reported.
     */
    private SubscribeFullBinding(@NonNull AutoRelativeLayout rootView) {
        this.rootView = rootView;
        ivParent = find(rootView, R.id.ivParent);
        ivClose = find(rootView, R.id.ivClose);
        ivWelfareBg = find(rootView, R.id.ivWelfareBg);
        ivConfirm = find(rootView, R.id.ivConfirm);
        ivResume = find(rootView, R.id.ivResume);
        ivLoginHeader = find(rootView, R.id.ivLoginHeader);
        ivNext = find(rootView, R.id.ivNext);
        rlTop = find(rootView, R.id.rlTop);
        protocolVerticalLayout = find(rootView, R.id.protocolVerticalLayout);
        llRenewalAgreement = find(rootView, R.id.llRenewalAgreement);
        tvTitle = find(rootView, R.id.tvTitle);
        scrollView = find(rootView, R.id.scrollView);
        rvBanner = find(rootView, R.id.rvBanner);
        rvProduct = find(rootView, R.id.rvProduct);
        llWelfare = find(rootView, R.id.llWelfare);
        llPay = find(rootView, R.id.llPay);
        llSubscribed = find(rootView, R.id.llSubscribed);
        protocolLayout = find(rootView, R.id.protocolLayout);
        flConfirm = find(rootView, R.id.flConfirm);
        tvConfirm = find(rootView, R.id.tvConfirm);
        tvConfirmShadow = find(rootView, R.id.tvConfirmShadow);
        tvUserAgreement = find(rootView, R.id.tvUserAgreement);
        tvUserAgreementVertical = find(rootView, R.id.tvUserAgreementVertical);
        tvPrivacyAgreement = find(rootView, R.id.tvPrivacyAgreement);
        tvPrivacyAgreementVertical = find(rootView, R.id.tvPrivacyAgreementVertical);
        tvSubscribed = find(rootView, R.id.tvSubscribed);
        tvResume = find(rootView, R.id.tvResume);
        tvLoginDes = find(rootView, R.id.tvLoginDes);
        tvProtocolTitle = find(rootView, R.id.tvProtocolTitle);
        tvProtocolContent = find(rootView, R.id.tvProtocolContent);
        tvProtocol = find(rootView, R.id.tvProtocol);
        vUnderline = find(rootView, R.id.vUnderline);
        llUserInfo = find(rootView, R.id.llUserInfo);
        vLine = find(rootView, R.id.vLine);
        bgRenewal = find(rootView, R.id.bgRenewal);
        bgProtocol = find(rootView, R.id.bgProtocol);
        ivAd = find(rootView, R.id.ivAd);
        svgaAnimation = find(rootView, R.id.svgaAnimation);
        stubBaseLoading = find(rootView, R.id.stubBaseLoading);
    }

    /**
     * Generic on T, so each assignment infers the view type from its field. A view of the wrong
     * class fails with ClassCastException at that assignment, not inside find.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static SubscribeFullBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached
        // anywhere. A root that is not an AutoRelativeLayout fails the cast.
        return new SubscribeFullBinding((AutoRelativeLayout) inflater.inflate(R.layout.subs_activity_subscribe, null, false));
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }
}
