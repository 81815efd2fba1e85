/*
 * Shows a two-button dialog and reports the user's choice to a Consumer<Boolean>. Cancel sends
 * false and confirm sends true, and both close the dialog afterwards. Both buttons get
 * scale-and-sound click feedback, and fast repeated taps are dropped.
 */
package com.ralbetec.jalnoren.eshop.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.databinding.CoinBuyConfirmBinding;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.ClickUtils;

public class CoinByConfirmDialog extends BaseDialog implements View.OnClickListener {
    private CoinBuyConfirmBinding binding;
    /**
     * May be null, in which case either button only dismisses the dialog.
     */
    private Consumer<Boolean> callback;

    public CoinByConfirmDialog(@NonNull Context context, Consumer<Boolean> callback) {
        super(context, R.style.Common_Animation_Dialog);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only from onCreate on, and onClick compares against its views, so
        // clicks are handled only after creation.
        binding = CoinBuyConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivCancel.setOnClickListener(this);
        binding.ivConfirm.setOnClickListener(this);
        BBAnimatorUtil.setClickScaleAndSound(binding.ivCancel);
        BBAnimatorUtil.setClickScaleAndSound(binding.ivConfirm);
    }

    @Override
    public void onClick(View v) {
        // The double-click check runs before both branches, so a rapid second tap cannot deliver a
        // second result.
        if (ClickUtils.isFastDoubleClick(v)) return;

        // The callback is invoked before dismiss, so it runs while the dialog is still showing.
        if (v == binding.ivCancel) {
            if (callback != null) {
                callback.accept(false);
            }
            dismiss();
        }

        if (v == binding.ivConfirm) {
            if (callback != null) {
                callback.accept(true);
            }
            dismiss();
        }
    }
}
