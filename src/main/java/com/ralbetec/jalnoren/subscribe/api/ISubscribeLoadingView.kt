/*
 * Loading indicator contract; the close-click hook is optional and ignores its listener by
 * default.
 */
package com.ralbetec.jalnoren.subscribe.api

import android.view.View

interface ISubscribeLoadingView {

    fun showLoading()

    fun hideLoading()

    fun setOnCloseClick(clickListener: View.OnClickListener) {}
}
