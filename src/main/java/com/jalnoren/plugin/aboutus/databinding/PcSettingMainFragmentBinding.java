/*
 * Binds the one privacyOptions view of pc_setting_main_fragment through
 * PcAccountMainFragmentBinding.find, so a layout without that ID throws NullPointerException as
 * inflate builds the binding.
 */
package com.jalnoren.plugin.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.aboutus.R;

/**
 * Binding for R.layout.pc_setting_main_fragment.
 */
public final class PcSettingMainFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View privacyOptions;

    private PcSettingMainFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        privacyOptions = PcAccountMainFragmentBinding.find(rootView, R.id.privacyOptions);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // As in the account binding, the root is inflated with no parent and not attached; the
        // caller adds it to its container.
        return new PcSettingMainFragmentBinding(inflater.inflate(R.layout.pc_setting_main_fragment, null, false));
    }
}
