/*
 * Binds the subs_dialog_result layout, a frame root holding a content frame and two ViewStubs.
 * inflate builds it with no parent and resolves the three children with findViewById. Only the
 * stubs are held, so a view produced by inflating either one is not reachable through this
 * binding.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe.R;

import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class SubscribeStubBinding implements ViewBinding {
    @NonNull
    public final AutoFrameLayout rootView;

    @NonNull
    public final AutoFrameLayout frameContent;

    @NonNull
    public final ViewStub stubFirst;

    @NonNull
    public final ViewStub stubSecond;

    public SubscribeStubBinding(@NonNull AutoFrameLayout rootView, @NonNull AutoFrameLayout frameContent,
                                @NonNull ViewStub stubFirst, @NonNull ViewStub stubSecond) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeStubBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a container and the root is not attached.
        // A root that is not an AutoFrameLayout fails this cast.
        AutoFrameLayout root = (AutoFrameLayout) inflater.inflate(R.layout.subs_dialog_result, null, false);
        return new SubscribeStubBinding(root, root.findViewById(R.id.frameContent),
                root.findViewById(R.id.stubFirst), root.findViewById(R.id.stubSecond));
    }
}
