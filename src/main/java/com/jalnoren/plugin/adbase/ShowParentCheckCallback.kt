/*
 * AdConfigManager's showParentCheck builds this callback around the SDK's dialog callback and
 * hands it to the verify dialog.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.plugins.pao.VerifyPao
import com.ralbetec.jalnoren.ad.core.AdConfig

/**
 * 家长验证结果交回广告 SDK：通过即确认跳转，未通过即取消。
 */
class ShowParentCheckCallback(private val dialogCallBack: AdConfig.IDialogCallBack?) : VerifyPao.VerifyCallback {
    override fun onSuccess() {
        // Either outcome ends with onDismiss, and a null callback makes both outcomes do nothing.
        dialogCallBack?.onConfirm(false)
        dialogCallBack?.onDismiss()
    }

    override fun onFail() {
        dialogCallBack?.onCancel()
        dialogCallBack?.onDismiss()
    }
}
