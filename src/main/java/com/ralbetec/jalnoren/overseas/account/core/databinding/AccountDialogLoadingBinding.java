/*
 * View binding for the account_dialog_loading layout, whose root is a RelativeLayout and which
 * exposes no child views. Both inflate overloads build the view and pass it to bind, which only
 * wraps it.
 */
package com.ralbetec.jalnoren.overseas.account.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.overseas.account.core.R;

public final class AccountDialogLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    private AccountDialogLoadingBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AccountDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // so bind can cast it; attaching is then done by hand.
        View root = inflater.inflate(R.layout.account_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountDialogLoadingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the given view is not a RelativeLayout.
        AccountDialogLoadingBinding binding = new AccountDialogLoadingBinding((RelativeLayout) rootView);
        return binding;
    }
}
