package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds the views of the subscription dialog. There is no inflate or bind here, so the caller
 * supplies every view.
 */
public final class SubscribeDialogBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AutoRoundImageView ivBanner;

    @NonNull
    public final AutoRoundRelativeLayout rlBanner;

    @NonNull
    public final AutoRelativeLayout rlContent;

    @NonNull
    public final AutoShadowView shadowContent;

    @NonNull
    public final AutoTextView tvTitle;

    @NonNull
    public final AutoTextView tvDesc;

    @NonNull
    public final AutoTextView tvButton;

    @NonNull
    public final AutoTextView tvNextTime;

    @NonNull
    public final View viewTop;

    /**
     * ivClose and ivIcon share a type, and so do tvTitle, tvDesc, tvButton and tvNextTime.
     * Swapping two of the same type compiles but binds the wrong view.
     */
    public SubscribeDialogBinding(@NonNull AutoRelativeLayout rootView,
                                  @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
                                  @NonNull AutoRoundImageView ivBanner,
                                  @NonNull AutoRoundRelativeLayout rlBanner,
                                  @NonNull AutoRelativeLayout rlContent,
                                  @NonNull AutoShadowView shadowContent, @NonNull AutoTextView tvTitle,
                                  @NonNull AutoTextView tvDesc, @NonNull AutoTextView tvButton,
                                  @NonNull AutoTextView tvNextTime, @NonNull View viewTop) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivBanner = ivBanner;
        this.rlBanner = rlBanner;
        this.rlContent = rlContent;
        this.shadowContent = shadowContent;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvButton = tvButton;
        this.tvNextTime = tvNextTime;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
