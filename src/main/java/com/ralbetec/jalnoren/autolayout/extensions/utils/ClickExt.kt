package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.view.View

/** True when this click on [view] comes too soon after the last one and is to be dropped. */
fun buiClick(view: View): Boolean = ClickUtils.isFastClick(view)
