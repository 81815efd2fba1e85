/*
 * Implements a general error dialog whose icon, title and description are set through chainable
 * setters and applied each time show runs. The view binding is created when the object is
 * constructed, so subclasses can use it in onCreate. onCreate attaches the layout and a confirm
 * button that dismisses the dialog. Preset helpers combine a fixed icon with a fixed title for
 * common cases. Showing and dismissing each send an app-state report.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogSyncOrderErrorBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

open class CommonErrorDialog(context: Context) : BaseDialog(context) {

    var binding: AccountOverseasDialogSyncOrderErrorBinding =
        AccountOverseasDialogSyncOrderErrorBinding.inflate(layoutInflater)

    /**
     * Default icon used when no setter overrides it.
     */
    private var iconRes: Int = R.drawable.account_overseas_common_subscribe_error
    private var titleStr: String? = null

    @StringRes
    private var titleResId: Int = R.string.account_overseas_error_no_net
    private var desStr: String? = null

    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("错误弹窗关闭")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("错误弹窗展示")
        setContentView(binding.root)
        binding.confirmText.background = DrawableUtil.createConformDrawable()
        binding.confirmText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }

    fun setAccountError(): CommonErrorDialog {
        setIcon(R.drawable.account_overseas_sync_error_account)
        return this
    }

    fun setDesStr(desStr: String?): CommonErrorDialog {
        this.desStr = desStr
        return this
    }

    /**
     * The resource is turned into a string right away through the dialog context.
     */
    fun setDesStr(@StringRes desRes: Int): CommonErrorDialog {
        desStr = context.getString(desRes)
        return this
    }

    fun setIcon(@DrawableRes iconRes: Int): CommonErrorDialog {
        this.iconRes = iconRes
        return this
    }

    /**
     * Sets the title resource, so a title string set earlier still overrides it in show.
     */
    fun setNetError(): CommonErrorDialog {
        setIcon(R.drawable.account_overseas_sync_error_not_net)
        setTitleStr(R.string.account_overseas_error_no_net)
        return this
    }

    fun setNoItem(): CommonErrorDialog {
        setIcon(R.drawable.account_overseas_sync_error_item_not_found)
        setTitleStr(R.string.account_overseas_sync_error_item_not_found)
        return this
    }

    fun setTitleStr(titleStr: String?): CommonErrorDialog {
        this.titleStr = titleStr
        return this
    }

    fun setTitleStr(@StringRes titleRes: Int): CommonErrorDialog {
        this.titleResId = titleRes
        return this
    }

    override fun show() {
        // Values are applied after super.show, so setters called before show, or during onCreate,
        // take effect. Later setter calls need another show.
        super.show()
        // A title string takes precedence over the title resource
        if (titleStr.isNullOrEmpty()) {
            binding.titleText.setText(titleResId)
        } else {
            binding.titleText.text = titleStr
        }
        // An empty or null description hides its view entirely instead of leaving a blank line.
        if (desStr.isNullOrEmpty()) {
            binding.desText.visibility = View.GONE
        } else {
            binding.desText.visibility = View.VISIBLE
            binding.desText.text = desStr
        }
        binding.tipImage.setImageResource(iconRes)
    }
}
