package com.ralbetec.jalnoren.pc.core.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

/** A full-screen dialog without a title over a dimmed background. */
open class BaseDialog<P : BasePresenter<*>>(context: Context) : Dialog(context, R.style.pc_base_dialog) {
    init {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
