package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalnoren.plugin.ninelogo.presenter.NineLogoPresenter
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData

/**
 * One logo of a wall: the promoted app's name over its icon; a click goes to the presenter.
 */
class LogoTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(presenter: NineLogoPresenter, data: WeMediaData, position: Int) {
        tag = data
        text = data.appName
        setOnClickListener { presenter.onLogoClick(data, position) }
    }
}
