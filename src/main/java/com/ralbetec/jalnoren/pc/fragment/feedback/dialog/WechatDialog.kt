/*
 * Shows a dialog with the official-account QR code held by ContactQrcodeManager and two actions.
 * Confirm opens WeChat if it is installed and otherwise shows a short toast. Cancel only closes
 * the dialog. Both actions dismiss the dialog afterwards.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ThirdUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseDialog
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.DialogWechatBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager.ContactQrcodeType
import com.ralbetec.jalnoren.utils.ToastUtil

class WechatDialog(context: Context) : BaseDialog<BasePresenter<*>>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated in onCreate, so the views exist only once the dialog is first
        // created.
        val viewBinding = DialogWechatBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        val wechatBean = getOfficialWechatBean()
        // Null is passed for the text view, so no description is shown, and the load result flag
        // from the callback is not used here.
        ContactQrcodeManager.configContactQrcode(
            wechatBean,
            viewBinding.qrImage,
            null
        ) {
        }

        viewBinding.confirmText.setOnClickListener { openWechatClick() }
        viewBinding.cancelText.setOnClickListener { onCancelClick() }
    }

    /**
     * The remote config list is searched before the bundled defaults. If neither list has a
     * WECHAT_OFFICIAL entry, the result is null and configContactQrcode returns without loading an
     * image.
     */
    private fun getOfficialWechatBean(): ContactQrcodeBean? {
        return ContactQrcodeManager.findContactQrcodeBeanInList(ContactQrcodeType.WECHAT_OFFICIAL)
    }

    /**
     * The application context is used for both the install check and the jump. dismiss runs in
     * either branch, so the dialog closes after confirm whatever the outcome.
     */
    private fun openWechatClick() {
        if (ThirdUtil.isWechatInstalled(BBHelper.getApplication())) {
            ThirdUtil.turnWechat(BBHelper.getApplication(), "示例乐园")
        } else {
            ToastUtil.showToastShort("检查到您手机没有安装微信，请安装后使用该功能")
        }
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
