/*
 * Holds typed references to the root and five child views of the inflated dialog_contact layout,
 * so callers do not repeat lookups. The inflate overloads build the view tree and pass it to bind.
 * bind resolves each child by resource id and calls the private constructor only after every
 * lookup has succeeded. If a view is absent, bind throws instead of returning a partial binding,
 * so every public field of a returned instance is non-null.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 布局 R.layout.dialog_contact 的视图绑定。
 */
public final class DialogContactBinding implements ViewBinding {
    /**
     * Private and reached through getRoot(); bind gives rootContainer this same object.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoLinearLayout qrcodeLayout;

    @NonNull
    public final ImageView angleImage;

    /**
     * Not looked up by id: bind fills it by casting the root view, so it is always the instance
     * that getRoot() returns.
     */
    @NonNull
    public final AutoRelativeLayout rootContainer;

    @NonNull
    public final AutoLinearLayout contactLayout;

    @NonNull
    public final View contactLine;

    @NonNull
    public final AutoTextView tipText;

    private DialogContactBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoLinearLayout qrcodeLayout,
                                 @NonNull ImageView angleImage, @NonNull AutoRelativeLayout rootContainer,
                                 @NonNull AutoLinearLayout contactLayout, @NonNull View contactLine,
                                 @NonNull AutoTextView tipText) {
        this.rootView = rootView;
        this.qrcodeLayout = qrcodeLayout;
        this.angleImage = angleImage;
        this.rootContainer = rootContainer;
        this.contactLayout = contactLayout;
        this.contactLine = contactLine;
        this.tipText = tipText;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so the inflater can still build layout params from parent while
        // attaching is done by hand below; attachToParent true therefore needs a non-null parent,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContactBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a missing view can be reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id it searched
        // for, so only the first missing view in lookup order is reported; for example, if
        // contactQrcodeLl is found but img_contact_angle is not, the message names
        // img_contact_angle and lin_contact is never checked.
        missingId: {
            id = R.id.contactQrcodeLl;
            AutoLinearLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeLayout == null) {
                break missingId;
            }

            id = R.id.img_contact_angle;
            ImageView angleImage = ViewBindings.findChildViewById(rootView, id);
            if (angleImage == null) {
                break missingId;
            }

            // A cast, not a lookup, so it never takes the missing-view path; a root of another
            // type throws ClassCastException here.
            AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

            id = R.id.lin_contact;
            AutoLinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.line_contact;
            View contactLine = ViewBindings.findChildViewById(rootView, id);
            if (contactLine == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AutoTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new DialogContactBinding((AutoRelativeLayout) rootView, qrcodeLayout, angleImage, rootContainer,
                    contactLayout, contactLine, tipText);
        }
        // Reached only through a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
