package com.jalnoren.plugin.ninelogo.presenter

import com.ralbetec.jalnoren.baseservice.bean.WeMediaData

/**
 * What a wall's logos report to.
 */
interface NineLogoPresenter {
    /** A logo was clicked: the promoted app at this position of the wall. */
    fun onLogoClick(data: WeMediaData, position: Int)
}
