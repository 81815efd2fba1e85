/*
 * Binds the subs_layout_base_loading layout. inflate builds it, adds it to the given parent, and
 * checks for three required children before wrapping two of them, with the root, in a binding. A
 * missing child ends the build with a NullPointerException naming its resource.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * @Desc subs_layout_base_loading 布局的 ViewBinding
 */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final AutoLinearLayout rootView;

    @NonNull
    public final AutoTextView tvLoadingText;

    @NonNull
    public final ProgressBar progressLoading;

    public LoadingBinding(@NonNull AutoLinearLayout rootView,
                          @NonNull AutoTextView tvLoadingText, @NonNull ProgressBar progressLoading) {
        this.rootView = rootView;
        this.tvLoadingText = tvLoadingText;
        this.progressLoading = progressLoading;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
                                         @NonNull ViewGroup parent) {
        // The parent supplies layout params only. The root is attached by the following addView
        // before any lookup runs, so it stays in parent if one throws.
        View root = inflater.inflate(R.layout.subs_layout_base_loading, parent, false);
        parent.addView(root);
        int id;
        missingId:
        {
            id = R.id.loading_text;
            AutoTextView loadingText = ViewBindings.findChildViewById(root, id);
            if (loadingText == null) {
                break missingId;
            }

            // The view found under loading_text_point, not the one under loading_text, is what the
            // binding exposes as tvLoadingText; loading_text is only checked for presence.
            id = R.id.loading_text_point;
            AutoTextView loadingTextPoint = ViewBindings.findChildViewById(root, id);
            if (loadingTextPoint == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar progressLoading = ViewBindings.findChildViewById(root, id);
            if (progressLoading == null) {
                break missingId;
            }

            // The layout's root must be an AutoLinearLayout, or this cast throws
            // ClassCastException.
            AutoLinearLayout viewRootLayout = (AutoLinearLayout) root;
            return new LoadingBinding(viewRootLayout, loadingTextPoint, progressLoading);
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
