/*
 * Binds an already inflated success dialog layout. bind checks its root for ten required children
 * by ID inside a labeled block, then wraps nine of them, with the root, in the binding. A missing
 * child breaks out of the block to a NullPointerException naming that view's resource. A root that
 * is not an AutoRelativeLayout fails a cast partway through the checks.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubscribeSuccessBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final AutoRoundImageView ivTopSuccess;

    @NonNull
    public final AutoRoundRelativeLayout rlButton;

    /**
     * This field is set to the very object held in rootView, so layout changes made through rlRoot
     * apply to the root.
     */
    @NonNull
    public final AutoRelativeLayout rlRoot;

    @NonNull
    public final AutoShadowView svContent;

    @NonNull
    public final AutoTextView tvButton;

    @NonNull
    public final AutoTextView tvDes;

    @NonNull
    public final AutoTextView tvNextTime;

    @NonNull
    public final AutoTextView tvTitle;

    @NonNull
    public final View viewTop;

    public SubscribeSuccessBinding(@NonNull AutoRelativeLayout rootView,
                                   @NonNull ImageView ivTop, @NonNull AutoRoundImageView ivTopSuccess,
                                   @NonNull AutoRoundRelativeLayout rlButton,
                                   @NonNull AutoRelativeLayout rlRoot,
                                   @NonNull AutoShadowView svContent, @NonNull AutoTextView tvButton,
                                   @NonNull AutoTextView tvDes, @NonNull AutoTextView tvNextTime,
                                   @NonNull AutoTextView tvTitle, @NonNull View viewTop) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.ivTopSuccess = ivTopSuccess;
        this.rlButton = rlButton;
        this.rlRoot = rlRoot;
        this.svContent = svContent;
        this.tvButton = tvButton;
        this.tvDes = tvDes;
        this.tvNextTime = tvNextTime;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes a view that is already inflated; it neither inflates nor attaches anything.
     */
    @NonNull
    public static SubscribeSuccessBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup, so after a break the message names the first missing view in
        // the order checked below.
        int id;
        missingId:
        {
            id = R.id.ivTop;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.iv_top_success;
            AutoRoundImageView ivTopSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivTopSuccess == null) {
                break missingId;
            }

            // ll_content must exist for bind to succeed, though no field keeps it.
            id = R.id.ll_content;
            AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rl_btn;
            AutoRoundRelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlBtn == null) {
                break missingId;
            }

            // the root layout also serves as the rl_root view
            AutoRelativeLayout viewRootLayout = (AutoRelativeLayout) rootView;

            // Lookups from here on run after the cast above. A wrong root type therefore throws
            // ClassCastException even if later views are missing, while a missing ivTop,
            // iv_top_success, ll_content or rl_btn is still reported first.
            id = R.id.sv_content;
            AutoShadowView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            AutoTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_des;
            AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_next_time;
            AutoTextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // Arguments follow the constructor order, with rlBtn passed as rlButton and tvBtn as
            // tvButton.
            return new SubscribeSuccessBinding(viewRootLayout, ivTop, ivTopSuccess, rlBtn, viewRootLayout,
                svContent, tvBtn, tvDes, tvNextTime, tvTitle, viewTop);
        }
        // Reached only by a break; getResourceName renders the int ID as package:type/name text
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
