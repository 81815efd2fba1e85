/*
 * Briefly confirms a successful submission. It shows without dimming the screen behind it, and
 * closes itself after 1.5 seconds or when dismissView is tapped, whichever comes first.
 */
package com.jalnoren.plugin.shop.view

import android.content.Context
import android.os.Bundle
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.databinding.MemberDialogCustomerFeedbackSuccessBinding
import com.ralbetec.jalnoren.baseservice.template.BaseDialog

/**
 * 反馈成功弹框
 */
class FeedbackSuccessDialog(context: Context) : BaseDialog(context, R.style.Dialog) {

    private lateinit var mBinding: MemberDialogCustomerFeedbackSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MemberDialogCustomerFeedbackSuccessBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupDismissBehavior()
    }

    private fun setupDismissBehavior() {
        // A zero dim amount leaves the content behind the dialog at full brightness.
        window?.setDimAmount(0f)

        val delayDismissMs = 1500L
        // The timer is posted on dismissView, so it runs on the UI thread 1500 ms after the dialog
        // is created.
        mBinding.dismissView.postDelayed({ dismiss() }, delayDismissMs)

        mBinding.dismissView.setOnClickListener { dismiss() }
    }
}
