/*
 * Gives typed access to the views of activity_full_screen_video. inflate inflates the layout with
 * no parent, casts its root to FrameLayout and hands it to the constructor. The constructor looks
 * each view up once by ID: the player, a cover, the control bar, two image buttons, and the error
 * and loading includes, each wrapped in a Part that exposes only its root.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull;

/**
 * Views of activity_full_screen_video; the loading and error pages are included layouts.
 */
public final class ActivityFullScreenVideoBinding implements ViewBinding {
    /** An included layout: only its root is used. */
    public static final class Part implements ViewBinding {
        private final View root;

        Part(View root) {
            this.root = root;
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }

    private final FrameLayout rootView;
    public final PlayerView videoView;
    public final View cover;
    public final ControlBarLayoutFull controlBar;
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final Part errorLayout;
    public final Part loadingLayout;

    private ActivityFullScreenVideoBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Lookups are unchecked, so an ID absent from the layout leaves its field null instead of
        // failing when the binding is built.
        videoView = rootView.findViewById(R.id.video_view);
        cover = rootView.findViewById(R.id.cover);
        controlBar = rootView.findViewById(R.id.control_bar);
        leftButton = rootView.findViewById(R.id.left_button);
        rightButton = rootView.findViewById(R.id.right_button);
        errorLayout = new Part(rootView.findViewById(R.id.error_layout));
        loadingLayout = new Part(rootView.findViewById(R.id.loading_layout));
    }

    @NonNull
    public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left unattached for the caller to place.
        return new ActivityFullScreenVideoBinding((FrameLayout) inflater.inflate(R.layout.activity_full_screen_video, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
