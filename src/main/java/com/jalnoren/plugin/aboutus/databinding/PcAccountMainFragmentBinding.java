/*
 * Inflates pc_account_main_fragment with no parent and binds seven child views by ID in the
 * constructor. find throws as soon as one ID is missing, so a built binding holds every field
 * non-null; getRoot returns the inflated root.
 */
package com.jalnoren.plugin.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.aboutus.R;

/**
 * Binding for R.layout.pc_account_main_fragment.
 */
public final class PcAccountMainFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View subscriptionInfo;
    @NonNull
    public final TextView subscriptionStatus;
    @NonNull
    public final View manageSubscription;
    @NonNull
    public final View unsubscribedLayout;
    @NonNull
    public final View subscribeButton;
    @NonNull
    public final View subscribeBanner;

    private PcAccountMainFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        contentLayout = find(rootView, R.id.contentLayout);
        subscriptionInfo = find(rootView, R.id.subscriptionInfo);
        subscriptionStatus = find(rootView, R.id.subscriptionStatus);
        manageSubscription = find(rootView, R.id.manageSubscription);
        unsubscribedLayout = find(rootView, R.id.unsubscribedLayout);
        subscribeButton = find(rootView, R.id.subscribeButton);
        subscribeBanner = find(rootView, R.id.subscribeBanner);
    }

    /**
     * Package-visible so the other binding in this package reuses it; T is taken from the field
     * being assigned, so a view of the wrong class fails with ClassCastException in the
     * constructor, not here.
     */
    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName puts the ID's name in the message rather than its number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root stays unattached; the caller adds
        // getRoot to its container.
        return new PcAccountMainFragmentBinding(inflater.inflate(R.layout.pc_account_main_fragment, null, false));
    }
}
