package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds a reference to every view of the full subscription page. There is no inflate or bind here,
 * so whoever builds it must supply each view, non-null.
 */
public final class SubscribeFullBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AutoFrameLayout frameContainer;

    @NonNull
    public final SVGAImageView svgaAnimation;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AutoLinearLayout llPrice;

    @NonNull
    public final AutoLinearLayout llContent;

    @NonNull
    public final AutoLinearLayout llButtons;

    @NonNull
    public final AutoLinearLayout llTitle;

    @NonNull
    public final AutoLinearLayout llFooter;

    @NonNull
    public final AutoLinearLayout llBottom;

    @NonNull
    public final AutoLinearLayout llHeader;

    @NonNull
    public final AutoRelativeLayout rlContent;

    @NonNull
    public final RecyclerView rvPlans;

    @NonNull
    public final RecyclerView rvBenefits;

    @NonNull
    public final NestedScrollView scrollContent;

    /**
     * A ViewStub can be inflated only once. After that it is detached from the hierarchy and this
     * reference no longer sits in the layout.
     */
    @NonNull
    public final ViewStub stubEmpty;

    @NonNull
    public final AutoTextView tvTitle;

    @NonNull
    public final AutoTextView tvSubtitle;

    @NonNull
    public final AutoTextView tvPrice;

    @NonNull
    public final AutoTextView tvOriginalPrice;

    @NonNull
    public final AutoTextView tvDesc;

    @NonNull
    public final AutoTextView tvButton;

    @NonNull
    public final AutoTextView tvNextTime;

    @NonNull
    public final AutoRoundTextView tvBadge;

    @NonNull
    public final AutoTextView tvTag;

    @NonNull
    public final AutoTextView tvNote;

    @NonNull
    public final AutoStrokeTextView tvOutline;

    @NonNull
    public final AutoTextView tvAgreement;

    @NonNull
    public final AutoTextView tvHint;

    @NonNull
    public final View viewOverlay;

    @NonNull
    public final View viewSpare;

    /**
     * Many parameters share a type, such as ImageView, AutoLinearLayout and AutoTextView, so
     * passing two of them in the wrong order still compiles and silently binds the wrong view.
     * Keep the argument order in step with the field order.
     */
    public SubscribeFullBinding(@NonNull AutoRelativeLayout rootView,
                                @NonNull View topDivider,
                                @NonNull View bottomDivider, @NonNull AutoFrameLayout frameContainer,
                                @NonNull SVGAImageView svgaAnimation, @NonNull ImageView ivClose, @NonNull ImageView ivBack,
                                @NonNull ImageView ivIcon, @NonNull ImageView ivBanner, @NonNull ImageView ivLogo,
                                @NonNull ImageView ivTip, @NonNull ImageView ivArrow, @NonNull AutoLinearLayout llPrice,
                                @NonNull AutoLinearLayout llContent, @NonNull AutoLinearLayout llButtons,
                                @NonNull AutoLinearLayout llTitle, @NonNull AutoLinearLayout llFooter,
                                @NonNull AutoLinearLayout llBottom, @NonNull AutoLinearLayout llHeader,
                                @NonNull AutoRelativeLayout rlContent, @NonNull RecyclerView rvPlans,
                                @NonNull RecyclerView rvBenefits, @NonNull NestedScrollView scrollContent,
                                @NonNull ViewStub stubEmpty, @NonNull AutoTextView tvTitle,
                                @NonNull AutoTextView tvSubtitle, @NonNull AutoTextView tvPrice,
                                @NonNull AutoTextView tvOriginalPrice, @NonNull AutoTextView tvDesc,
                                @NonNull AutoTextView tvButton, @NonNull AutoTextView tvNextTime,
                                @NonNull AutoRoundTextView tvBadge, @NonNull AutoTextView tvTag,
                                @NonNull AutoTextView tvNote, @NonNull AutoStrokeTextView tvOutline,
                                @NonNull AutoTextView tvAgreement, @NonNull AutoTextView tvHint,
                                @NonNull View viewOverlay, @NonNull View viewSpare1) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.frameContainer = frameContainer;
        this.svgaAnimation = svgaAnimation;
        this.ivClose = ivClose;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.ivBanner = ivBanner;
        this.ivLogo = ivLogo;
        this.ivTip = ivTip;
        this.ivArrow = ivArrow;
        this.llPrice = llPrice;
        this.llContent = llContent;
        this.llButtons = llButtons;
        this.llTitle = llTitle;
        this.llFooter = llFooter;
        this.llBottom = llBottom;
        this.llHeader = llHeader;
        this.rlContent = rlContent;
        this.rvPlans = rvPlans;
        this.rvBenefits = rvBenefits;
        this.scrollContent = scrollContent;
        this.stubEmpty = stubEmpty;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvDesc = tvDesc;
        this.tvButton = tvButton;
        this.tvNextTime = tvNextTime;
        this.tvBadge = tvBadge;
        this.tvTag = tvTag;
        this.tvNote = tvNote;
        this.tvOutline = tvOutline;
        this.tvAgreement = tvAgreement;
        this.tvHint = tvHint;
        this.viewOverlay = viewOverlay;
        // The parameter viewSpare1 is stored in the field viewSpare.
        this.viewSpare = viewSpare1;
    }

    /**
     * The outermost layout. This is the view to attach to a parent or window, not one of the inner
     * containers.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
