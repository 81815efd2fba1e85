/*
 * Compound view showing one contact QR code with a title, inflated from a layout into this frame.
 * setData sizes the image and title for the calling page, lets ContactQrcodeManager fill them, and
 * wires taps on the whole layout back to the manager. The manager's configure callback sets
 * qrcodeFlag, and each click hands the latest value back to the manager.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * description ：联系客服二维码
 */
class ContactQrcodeView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyle: Int = 0
) : AutoFrameLayout(mContext, attrs, defStyle) {

    private val qrcodeImage: ImageView
    private val titleText: AutoTextView
    private val parentLayout: AutoLinearLayout
    /**
     * Stays true until configContactQrcode reports otherwise through its callback.
     */
    private var qrcodeFlag = true

    init {
        // Inflates with this view as parent, so the children found below live inside this frame.
        val v: View = inflate(mContext, R.layout.view_contact_qrcode, this)
        qrcodeImage = v.findViewById<View>(R.id.qrcodeIv) as ImageView
        titleText = v.findViewById<View>(R.id.titleTv) as AutoTextView
        parentLayout = v.findViewById<View>(R.id.parentLl) as AutoLinearLayout
        init(mContext, attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun init(context: Context, attrs: AttributeSet?) {}

    private fun onQrcodeClick(data: ContactQrcodeBean?, v: View?) {
        // The check is given this view; a tap judged too fast returns before any sound or action.
        if (ClickUtils.isFastDoubleClick(this)) {
            return
        }
        BBSoundUtil.get().playClickSound()
        ContactQrcodeManager.clickContactQrcode(this.context, data, qrcodeFlag)
    }

    fun setData(data: ContactQrcodeBean?, pageType: String) {
        // myAccount uses a 256 image and margin value 6, moreContact a 312 image and margin value
        // 26, and both set text size 36; any other page type keeps the layout's own sizes.
        if (pageType == "myAccount") {
            AutoLayoutUtils.setSize(qrcodeImage, 256f, 256f)
            AutoLayoutUtils.setMargin(titleText, 0f, 0f, 0f, 6f, 0f, 0f)
            AutoLayoutUtils.setTextSize(titleText, 36)
        } else if (pageType == "moreContact") {
            AutoLayoutUtils.setSize(qrcodeImage, 312f, 312f)
            AutoLayoutUtils.setMargin(titleText, 0f, 0f, 0f, 26f, 0f, 0f)
            AutoLayoutUtils.setTextSize(titleText, 36)
        }
        ContactQrcodeManager.configContactQrcode(
            data, qrcodeImage, titleText, { showQrcode: Boolean -> qrcodeFlag = showQrcode })
        // The data is captured in the listener, and calling setData again replaces both the
        // listener and the captured data.
        parentLayout.setOnClickListener { v: View? -> onQrcodeClick(data, v) }
    }
}
