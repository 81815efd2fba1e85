/*
 * Binds the views of the subs_layout_error layout. inflate builds the layout, adds it to the given
 * parent, then looks up each required child by ID and wraps them in a binding whose getRoot
 * returns the layout's root. When a lookup finds nothing, the build stops with a
 * NullPointerException that names that view's resource.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * @Desc subs_layout_error 布局的 ViewBinding
 */
public final class ErrorBinding implements ViewBinding {
    @NonNull
    public final AutoRelativeLayout rootView;

    @NonNull
    public final AutoTextView tvHint;

    @NonNull
    public final ImageView ivStateIcon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AutoTextView tvRetry;

    public ErrorBinding(@NonNull AutoRelativeLayout rootView,
                        @NonNull AutoTextView tvHint, @NonNull ImageView ivStateIcon,
                        @NonNull ImageView ivBack, @NonNull AutoTextView tvRetry) {
        this.rootView = rootView;
        this.tvHint = tvHint;
        this.ivStateIcon = ivStateIcon;
        this.ivBack = ivBack;
        this.tvRetry = tvRetry;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater,
                                       @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params and
        // returns the inflated root itself. The next line then adds it by hand, so it stays in
        // parent even when a lookup below throws.
        View root = inflater.inflate(R.layout.subs_layout_error, parent, false);
        parent.addView(root);
        // Holds the ID of the lookup in progress, so after a break it names the first missing view
        // in lookup order.
        int id;
        missingId:
        {
            id = R.id.hint_text;
            AutoTextView tvHint = ViewBindings.findChildViewById(root, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.icon_state;
            ImageView ivStateIcon = ViewBindings.findChildViewById(root, id);
            if (ivStateIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            // layEmpty must be present for the build to succeed, though the binding keeps no field
            // for it.
            id = R.id.layEmpty;
            AutoLinearLayout layEmpty = ViewBindings.findChildViewById(root, id);
            if (layEmpty == null) {
                break missingId;
            }

            id = R.id.retry;
            AutoTextView tvRetry = ViewBindings.findChildViewById(root, id);
            if (tvRetry == null) {
                break missingId;
            }

            // The layout's root element must be an AutoRelativeLayout, or this cast throws
            // ClassCastException.
            AutoRelativeLayout viewRootLayout = (AutoRelativeLayout) root;
            return new ErrorBinding(viewRootLayout, tvHint, ivStateIcon, ivBack, tvRetry);
        }

        // Reached only through a break; getResourceName turns the int ID into its
        // package:type/name form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
