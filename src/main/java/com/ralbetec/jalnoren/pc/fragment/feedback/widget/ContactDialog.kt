/*
 * Dialog that lays out one QR contact view per entry from ContactQrcodeManager in a row. Tapping
 * the outer container dismisses it. The inner layout and the angle image carry empty click
 * handlers, which makes them clickable, so taps on them are consumed instead of closing the
 * dialog.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseDialog
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.DialogContactBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class ContactDialog(context: Context) : BaseDialog<BasePresenter<*>>(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogContactBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.rootContainer.setOnClickListener(this::onCloseClick)
        binding.contactLayout.setOnClickListener(this::onEmptyClick)
        binding.angleImage.setOnClickListener(this::onBlankClick)
        val contactList = ContactQrcodeManager.getContactQrcodeDataList()
        // A null list leaves the row empty and the dialog shows no codes.
        contactList?.let {
            for (index in 0 until contactList.size) {
                val data = contactList[index]
                val contactQrcodeView = ContactQrcodeView(context)
                // moreContact selects the larger 312 image size and 26 margin value in
                // ContactQrcodeView.setData.
                contactQrcodeView.setData(data, "moreContact")
                binding.qrcodeLayout.addView(contactQrcodeView)
                // Every view except the last gets a scaled right margin of 60; with 3 entries the
                // first two are spaced and the last sits flush. The params can be cast because
                // addView has just given the view LinearLayout params.
                if (index < contactList.size - 1) {
                    val parms = contactQrcodeView.layoutParams as LinearLayout.LayoutParams
                    parms.rightMargin = AutoLayoutUtils.scaleValue(60).toInt()
                }
            }
        }
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onEmptyClick(v: View?) {
    }

    private fun onBlankClick(v: View?) {
    }
}
