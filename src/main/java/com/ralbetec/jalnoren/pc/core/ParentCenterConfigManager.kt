package com.ralbetec.jalnoren.pc.core

import com.jalnoren.app.App

/**
 * The menu units that the plug-ins register; the parent-center activity shows them.
 */
object ParentCenterConfigManager {

    private val units = arrayListOf<BaseMenuUnit>()

    /** A unit with the tag of one already added replaces it. */
    fun addFragment(unit: BaseMenuUnit) {
        units.removeAll { it.tag == unit.tag }
        units.add(unit)
    }

    /** Enabled units, ordered by menu id. */
    fun getUnits(): List<BaseMenuUnit> = units.filter { it.isEnable() }.sortedBy { it.getMenuID() }

    fun isHorizontal(): Boolean = !App.get().isPortrait
}
