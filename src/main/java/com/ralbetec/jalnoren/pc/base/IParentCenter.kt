package com.ralbetec.jalnoren.pc.base

import android.app.Activity

/** What the module registered as ParentCenterManager.SDK_PARENT_CENTER_BASE offers. */
interface IParentCenter {
    fun showParentCenter(activity: Activity, info: EnterInfo)

    fun isSupport(): Boolean

    fun isInParentCenter(): Boolean
}
