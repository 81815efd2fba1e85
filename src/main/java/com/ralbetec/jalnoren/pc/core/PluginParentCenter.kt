/*
 * Module entry that ParentCenterManager reaches by name. Showing the center records the entry
 * source and starts the activity. Support means at least one enabled unit exists, and
 * isInParentCenter checks the activity's open count.
 */
package com.ralbetec.jalnoren.pc.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalnoren.base.AppModule
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.base.IParentCenter
import com.ralbetec.jalnoren.pc.base.ParentCenterManager

/**
 * The parent-center module that ParentCenterManager reaches: it opens [ParentCenterActivity] with
 * the menu units the other plug-ins registered.
 */
class PluginParentCenter(context: Context) : AppModule<IParentCenter>(context), IParentCenter {

    override fun getModuleImpl(): IParentCenter = this

    override fun getModuleName(): String = ParentCenterManager.SDK_PARENT_CENTER_BASE

    override fun desc(): String = "家长中心"

    override fun showParentCenter(activity: Activity, info: EnterInfo) {
        // enterFrom is one static value, so a later entry overwrites the source of an earlier one.
        EnterInfo.enterFrom = info.from
        activity.startActivity(Intent(activity, ParentCenterActivity::class.java))
    }

    override fun isSupport(): Boolean = ParentCenterConfigManager.getUnits().isNotEmpty()

    override fun isInParentCenter(): Boolean = ParentCenterActivity.isOpen()
}
