/*
 * A settings page whose one wired control opens the privacy-options form through UmpPao. It logs
 * one analytics event each time the view is built and another on each accepted tap.
 */
package com.jalnoren.plugin.aboutus;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.aboutus.databinding.PcSettingMainFragmentBinding;
import com.jalnoren.plugins.pao.UmpPao;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;

import jonathanfinerty.once.Once;

public class SettingFragment extends BaseFragment<BasePresenter<Object>> {
    /**
     * Because the key is static, every instance of this fragment shares one tap debounce.
     */
    private static final String onceKey = "SettingFragment";
    private PcSettingMainFragmentBinding binding;

    private static void onPrivacyClicked(View v) {
        // Once remembers when the key was last marked. A tap within 500 ms of the previous
        // accepted tap is ignored, and markDone restarts that window.
        if (Once.beenDone(500L, onceKey)) {
            return;
        }
        Once.markDone(onceKey);
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A5");
        //打开隐私选项设置
        UmpPao.showPrivacyOptionsForm();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcSettingMainFragmentBinding.inflate(inflater);
        //绑定点击事件
        bindClickListeners();
        return binding.getRoot();
    }

    private void bindClickListeners() {
        binding.privacyOptions.setOnClickListener(SettingFragment::onPrivacyClicked);
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A4");
    }
}
