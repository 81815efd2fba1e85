/*
 * Shows the loading layout inside the full-screen base dialog.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.LoadDialogBinding

class LoadingDialog(context: Context) : BaseDialog<BasePresenter<*>>(context) {
    init {
        setContentView(LoadDialogBinding.inflate(layoutInflater).root)
        // Back press and outside taps can't close it, so whoever shows it must dismiss it.
        setCancelable(false)
    }
}
