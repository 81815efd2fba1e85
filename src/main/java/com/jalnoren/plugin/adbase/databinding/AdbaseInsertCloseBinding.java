/*
 * Holds typed references to the adbase_insert_close layout: a RelativeLayout root, a background
 * view and a close image. The constructor is private, so inflate is the only way to build one.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.adbase.R;

public final class AdbaseInsertCloseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout closeRl;
    @NonNull
    public final View bgView;
    @NonNull
    public final ImageView closeIv;

    private AdbaseInsertCloseBinding(@NonNull RelativeLayout closeRl, @NonNull View bgView, @NonNull ImageView closeIv) {
        this.closeRl = closeRl;
        this.bgView = bgView;
        this.closeIv = closeIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return closeRl;
    }

    @NonNull
    public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The view is always inflated unattached and added by hand below. When attachToParent is
        // true, parent is dereferenced, so it must be non-null.
        View root = inflater.inflate(R.layout.adbase_insert_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to RelativeLayout, so the layout's root element must be one. Both
        // children are found by id under it.
        return new AdbaseInsertCloseBinding((RelativeLayout) root, root.findViewById(R.id.bg_view),
                root.findViewById(R.id.close_iv));
    }
}
