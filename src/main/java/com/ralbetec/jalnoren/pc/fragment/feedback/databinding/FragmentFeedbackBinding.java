/*
 * Binds the inflated fragment_feedback layout to typed fields for its root and sixteen child
 * views. These include two edit fields, a RecyclerView, several images, text views and layouts.
 * The inflate overloads create the view tree and delegate to bind, which resolves each child by id
 * in a fixed order. bind calls the private constructor only when all sixteen are found, so every
 * public field of a returned binding is non-null. Unlike the other bindings here, the root is
 * typed as RelativeLayout, not AutoRelativeLayout, and getRoot() returns that type. A missing
 * child makes bind throw an exception naming the first absent view's resource.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 布局 R.layout.fragment_feedback 的视图绑定。
 */
public final class FragmentFeedbackBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout; bind casts the root to it, so any RelativeLayout or subclass passes
     * and other root types throw ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoTextView backButton;

    /**
     * Typed as plain View, so whatever view carries id close_page satisfies the lookup.
     */
    @NonNull
    public final View closePage;

    @NonNull
    public final ImageView closeSuccessImage;

    @NonNull
    public final AutoEditText phoneEdit;

    @NonNull
    public final AutoEditText suggestEdit;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView qqGroupImage;

    @NonNull
    public final AutoLinearLayout contentLayout;

    @NonNull
    public final AutoRelativeLayout successLayout;

    @NonNull
    public final AutoLinearLayout feedLayout;

    @NonNull
    public final AutoLinearLayout feedTitleLayout;

    @NonNull
    public final AutoLinearLayout qqGroupLayout;

    /**
     * Comes from id rl_list; bind only checks that it exists, and the binding sets up no adapter
     * or layout manager on it.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AutoTextView confirmText;

    @NonNull
    public final AutoTextView contactTitleText;

    @NonNull
    public final AutoTextView contentText;

    /**
     * All seventeen arguments are positional and many share a type, such as four AutoLinearLayout,
     * four AutoTextView and three ImageView; the compiler would not catch a swap, so bind must
     * pass them in exactly this order.
     */
    private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull AutoTextView backButton,
                                    @NonNull View closePage, @NonNull ImageView closeSuccessImage,
                                    @NonNull AutoEditText phoneEdit, @NonNull AutoEditText suggestEdit,
                                    @NonNull ImageView arrowImage, @NonNull ImageView qqGroupImage,
                                    @NonNull AutoLinearLayout contentLayout,
                                    @NonNull AutoRelativeLayout successLayout, @NonNull AutoLinearLayout feedLayout,
                                    @NonNull AutoLinearLayout feedTitleLayout, @NonNull AutoLinearLayout qqGroupLayout,
                                    @NonNull RecyclerView list, @NonNull AutoTextView confirmText,
                                    @NonNull AutoTextView contactTitleText, @NonNull AutoTextView contentText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closePage = closePage;
        this.closeSuccessImage = closeSuccessImage;
        this.phoneEdit = phoneEdit;
        this.suggestEdit = suggestEdit;
        this.arrowImage = arrowImage;
        this.qqGroupImage = qqGroupImage;
        this.contentLayout = contentLayout;
        this.successLayout = successLayout;
        this.feedLayout = feedLayout;
        this.feedTitleLayout = feedTitleLayout;
        this.qqGroupLayout = qqGroupLayout;
        this.list = list;
        this.confirmText = confirmText;
        this.contactTitleText = contactTitleText;
        this.contentText = contentText;
    }

    /**
     * Returns the RelativeLayout root given to the constructor; a caller needing
     * AutoRelativeLayout cannot get it from this binding's type.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; when attachToParent is true
        // the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a missing view can be reported by its resource name.
        int id;
        // The sixteen lookups run from btn_back_feedback_about to tv_text and the first miss
        // breaks out with id still set; if et_suggest is absent, the message names et_suggest and
        // the twelve ids after it are never looked up.
        missingId: {
            id = R.id.btn_back_feedback_about;
            AutoTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.close_page;
            View closePage = ViewBindings.findChildViewById(rootView, id);
            if (closePage == null) {
                break missingId;
            }

            id = R.id.close_successful_page;
            ImageView closeSuccessImage = ViewBindings.findChildViewById(rootView, id);
            if (closeSuccessImage == null) {
                break missingId;
            }

            id = R.id.et_phone;
            AutoEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.et_suggest;
            AutoEditText suggestEdit = ViewBindings.findChildViewById(rootView, id);
            if (suggestEdit == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.iv_qqgroup;
            ImageView qqGroupImage = ViewBindings.findChildViewById(rootView, id);
            if (qqGroupImage == null) {
                break missingId;
            }

            id = R.id.lay;
            AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.lay_successful_page;
            AutoRelativeLayout successLayout = ViewBindings.findChildViewById(rootView, id);
            if (successLayout == null) {
                break missingId;
            }

            id = R.id.lin_feed;
            AutoLinearLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedLayout == null) {
                break missingId;
            }

            id = R.id.lin_feed_title;
            AutoLinearLayout feedTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedTitleLayout == null) {
                break missingId;
            }

            id = R.id.ll_qq_group_content;
            AutoLinearLayout qqGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (qqGroupLayout == null) {
                break missingId;
            }

            id = R.id.rl_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // DialogWechatBinding also looks up an id named tv_confirm, but each bind searches
            // only under the root it is given, so the two bindings find their own views.
            id = R.id.tv_confirm;
            AutoTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_contact_title;
            AutoTextView contactTitleText = ViewBindings.findChildViewById(rootView, id);
            if (contactTitleText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AutoTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root cast comes after all sixteen lookups, so a wrong root type surfaces as
            // ClassCastException only when every child view was found.
            return new FragmentFeedbackBinding((RelativeLayout) rootView, backButton, closePage, closeSuccessImage,
                    phoneEdit, suggestEdit, arrowImage, qqGroupImage, contentLayout, successLayout, feedLayout,
                    feedTitleLayout, qqGroupLayout, list, confirmText, contactTitleText, contentText);
        }
        // Only a break reaches here, so id is the id of the first view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
