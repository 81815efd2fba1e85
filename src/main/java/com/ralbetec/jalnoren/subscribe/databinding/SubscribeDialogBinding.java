/*
 * Binds an already inflated subscribe dialog layout. bind casts the given root to
 * AutoRelativeLayout, resolves twelve child views by ID through the find helper, and passes them
 * to the constructor in field order. A child that is not found stops the build with a
 * NullPointerException naming its resource; a root of another type fails the cast first.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe.R;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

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

    @NonNull
    public final TextView tvFeedback;

    public SubscribeDialogBinding(@NonNull AutoRelativeLayout rootView,
                                  @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
                                  @NonNull AutoRoundImageView ivBanner,
                                  @NonNull AutoRoundRelativeLayout rlBanner,
                                  @NonNull AutoRelativeLayout rlContent,
                                  @NonNull AutoShadowView shadowContent, @NonNull AutoTextView tvTitle,
                                  @NonNull AutoTextView tvDesc, @NonNull AutoTextView tvButton,
                                  @NonNull AutoTextView tvNextTime, @NonNull View viewTop,
                                  @NonNull TextView tvFeedback) {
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
        this.tvFeedback = tvFeedback;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the inflated stubFirst layout.
     */
    @NonNull
    public static SubscribeDialogBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a wrong root type throws ClassCastException before a
        // missing child could be reported.
        AutoRelativeLayout root = (AutoRelativeLayout) rootView;
        // Java evaluates arguments left to right, so when several views are missing the exception
        // names the first in this list, starting with ivClose.
        return new SubscribeDialogBinding(root, find(root, R.id.ivClose), find(root, R.id.ivIcon),
                find(root, R.id.ivBanner), find(root, R.id.rlBanner), find(root, R.id.rlContent), find(root, R.id.shadowContent),
                find(root, R.id.tvTitle), find(root, R.id.tvDesc), find(root, R.id.tvButton),
                find(root, R.id.tvNextTime), find(root, R.id.viewTop), find(root, R.id.tvFeedback));
    }

    /**
     * The generic return lets each call site infer the view type from its constructor parameter. A
     * view whose real class differs fails with ClassCastException at that call, not inside this
     * method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName renders the int ID as package:type/name text, so the message ends
            // with the entry name of the absent view, such as tvFeedback.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
