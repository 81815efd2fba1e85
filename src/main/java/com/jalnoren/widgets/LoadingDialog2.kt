package com.jalnoren.widgets

import android.app.Dialog
import android.content.Context
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.ralbetec.jalnoren.base.BBHelper

/**
 * The app's loading dialog: the animated loading layout over the screen.
 */
class LoadingDialog2 private constructor(context: Context) : Dialog(context) {
    private val loadingLayout = BBLoadingLayout(context)

    init {
        setContentView(loadingLayout)
    }

    override fun show() {
        super.show()
        loadingLayout.showLoading()
    }

    class Builder {
        /** A dialog needs an activity's window: the foreground activity serves for another context. */
        fun create(context: Context): LoadingDialog2 = LoadingDialog2(BBHelper.getCurrentActivity() ?: context)
    }
}
