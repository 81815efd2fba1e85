/*
 * Binds the inflated dialog_wechat layout to typed fields for its root and four child views. The
 * inflate overloads create the view tree and pass it to bind, which looks up each child by id and
 * builds an instance only when all four are present. A missing child ends bind with an exception
 * naming that view's resource, so a returned binding never holds a null field.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 布局 R.layout.dialog_wechat 的视图绑定。
 */
public final class DialogWechatBinding implements ViewBinding {
    /**
     * Private and reached through getRoot(); the child views are public final and are set once in
     * the constructor.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final AutoTextView cancelText;

    @NonNull
    public final AutoTextView confirmText;

    @NonNull
    public final AutoTextView tipInfoText;

    private DialogWechatBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView qrImage,
                                @NonNull AutoTextView cancelText, @NonNull AutoTextView confirmText,
                                @NonNull AutoTextView tipInfoText) {
        this.rootView = rootView;
        this.qrImage = qrImage;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.tipInfoText = tipInfoText;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with attachToRoot false so parent only supplies layout params; when
        // attachToParent is true the view is added by hand, which fails with a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.dialog_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a missing view can be reported by its resource name.
        int id;
        // Lookups run in field order and stop at the first miss; if tv_cancel is absent, id holds
        // R.id.tv_cancel, the exception names it, and tv_confirm and tv_tipInfo are never looked
        // up.
        missingId: {
            id = R.id.iv_wechat_qr;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AutoTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AutoTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_tipInfo;
            AutoTextView tipInfoText = ViewBindings.findChildViewById(rootView, id);
            if (tipInfoText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not an
            // AutoRelativeLayout throws ClassCastException even when every child exists.
            return new DialogWechatBinding((AutoRelativeLayout) rootView, qrImage, cancelText, confirmText,
                    tipInfoText);
        }
        // Only a break reaches here, so id is the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
