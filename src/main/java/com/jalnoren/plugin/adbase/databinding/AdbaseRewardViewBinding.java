/*
 * Binds the twelve child views of adbase_reward_view so the reward page can reach them without
 * repeated lookups. Callers normally use inflate, which inflates the layout and passes the root to
 * bind; bind alone wraps a view that already exists. Each field is set once in the private
 * constructor. bind builds nothing unless every child was found, so no field is ever null.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

/**
 * 布局 adbase_reward_view 的视图绑定（自有激励广告页）。
 */
public final class AdbaseRewardViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View closeView;

    @NonNull
    public final View refreshView;

    @NonNull
    public final View clickView;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final View titleLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout webContainer;

    @NonNull
    public final RelativeLayout adMedia;

    @NonNull
    public final View extraView;

    @NonNull
    public final View clickLayout;

    @NonNull
    public final ImageView adIv;

    @NonNull
    public final ImageView bgIv;

    /**
     * Private so that an instance comes only from bind, after its null check has passed.
     */
    private AdbaseRewardViewBinding(@NonNull RelativeLayout rootView, @NonNull View closeView, @NonNull View refreshView, @NonNull View clickView, @NonNull TextView countDownText, @NonNull View titleLayout, @NonNull TextView titleText, @NonNull RelativeLayout webContainer, @NonNull RelativeLayout adMedia, @NonNull View extraView, @NonNull View clickLayout, @NonNull ImageView adIv, @NonNull ImageView bgIv) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.refreshView = refreshView;
        this.clickView = clickView;
        this.countDownText = countDownText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.webContainer = webContainer;
        this.adMedia = adMedia;
        this.extraView = extraView;
        this.clickLayout = clickLayout;
        this.adIv = adIv;
        this.bgIv = bgIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached, and its layout_ attributes get no parent
        // to produce layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attach false and added afterwards. A non-null parent
        // still supplies the root's layout params even without attaching. parent may be null only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.adbase_reward_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseRewardViewBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants by id and returns null when the id is
        // absent. All lookups run before any check.
        View closeView = ViewBindings.findChildViewById(rootView, R.id.close_view);
        View refreshView = ViewBindings.findChildViewById(rootView, R.id.refresh_view);
        View clickView = ViewBindings.findChildViewById(rootView, R.id.click_view);
        TextView countDownText = ViewBindings.findChildViewById(rootView, R.id.count_down_text);
        View titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        RelativeLayout webContainer = ViewBindings.findChildViewById(rootView, R.id.web_container);
        RelativeLayout adMedia = ViewBindings.findChildViewById(rootView, R.id.ad_media);
        View extraView = ViewBindings.findChildViewById(rootView, R.id.extra_view);
        View clickLayout = ViewBindings.findChildViewById(rootView, R.id.click_layout);
        ImageView adIv = ViewBindings.findChildViewById(rootView, R.id.ad_iv);
        ImageView bgIv = ViewBindings.findChildViewById(rootView, R.id.bg_iv);
        // A single missing child fails the whole bind with a NullPointerException that names the
        // layout, instead of leaving a field null.
        if (closeView == null || refreshView == null || clickView == null || countDownText == null || titleLayout == null || titleText == null || webContainer == null || adMedia == null || extraView == null || clickLayout == null || adIv == null || bgIv == null) {
            throw new NullPointerException("Missing required view in adbase_reward_view");
        }
        // The cast requires rootView to be a RelativeLayout; any other view type throws
        // ClassCastException here.
        return new AdbaseRewardViewBinding((RelativeLayout) rootView, closeView, refreshView, clickView, countDownText, titleLayout, titleText, webContainer, adMedia, extraView, clickLayout, adIv, bgIv);
    }
}
