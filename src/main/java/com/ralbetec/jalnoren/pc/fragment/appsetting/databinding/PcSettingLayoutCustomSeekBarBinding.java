/*
 * Binds the pc_setting_layout_custom_seek_bar layout: an AutoLinearLayout root holding a
 * layoutRoot container, a BBSeekBar and the tvTitle text. The inflate overloads build the views
 * and pass the root to bind. bind resolves the three children in order and throws on the first one
 * missing, so the public fields are always non-null.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingLayoutCustomSeekBarBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final AutoLinearLayout layoutRoot;

    /**
     * The field is named seekBar, but bind looks it up under R.id.sb, so a layout change must keep
     * the sb id.
     */
    @NonNull
    public final BBSeekBar seekBar;

    @NonNull
    public final AutoTextView tvTitle;

    private PcSettingLayoutCustomSeekBarBinding(@NonNull AutoLinearLayout rootView,
            @NonNull final AutoLinearLayout layoutRoot, @NonNull final BBSeekBar seekBar,
            @NonNull final AutoTextView tvTitle) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.seekBar = seekBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingLayoutCustomSeekBarBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attach, which leaves the root detached and without
        // container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcSettingLayoutCustomSeekBarBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only provides LayoutParams here. Attaching happens in the next step when asked,
        // which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.pc_setting_layout_custom_seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PcSettingLayoutCustomSeekBarBinding bind(@NonNull final View rootView) {
        int id;
        // The order is layoutRoot, sb, tvTitle, with id updated before each lookup. If the seek
        // bar is missing, the message reads "Missing required view with ID: package:id/sb", using
        // the resource name rather than the field name.
        missingId: {
            id = R.id.layoutRoot;
            AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.sb;
            BBSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // ClassCastException is thrown here if the layout root is not an AutoLinearLayout.
            return new PcSettingLayoutCustomSeekBarBinding((AutoLinearLayout) rootView, layoutRoot,
                    seekBar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
