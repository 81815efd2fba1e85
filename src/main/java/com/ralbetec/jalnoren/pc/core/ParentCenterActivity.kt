/*
 * Builds the parent-center screen from ParentCenterConfigManager's units: one menu item each with
 * a hidden red dot, a tab bar for the selected unit, and a content area. Pages are fragments
 * tagged by unit and tab and reused by hiding them. Full-screen fragments stack above the content,
 * and back removes them first. RxBus events can close the screen or toggle the dots. Units hear
 * create, finish and destroy in menu-id order.
 */
package com.ralbetec.jalnoren.pc.core

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.pc.base.ParentCenterManager
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observable

/**
 * The parent center: one menu entry per registered unit, the selected unit's tabs, and its page.
 */
class ParentCenterActivity : AppCompatActivity(), IParentCenterView {

    companion object {
        /**
         * Raised in onCreate and lowered in onDestroy, so isOpen stays true while any instance
         * exists.
         */
        private var openCount = 0

        fun isOpen(): Boolean = openCount > 0
    }

    private lateinit var units: List<BaseMenuUnit>
    private val menuViews = arrayListOf<View>()
    private val redPoints = hashMapOf<Int, View>()
    private lateinit var tabBar: LinearLayout
    private var exitBus: Observable<String>? = null
    private var redPointBus: Observable<Pair<*, *>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages are rebuilt from the units, not restored.
        super.onCreate(null)
        openCount++
        setContentView(R.layout.pc_activity_parent_center)
        val menu = findViewById<LinearLayout>(R.id.pc_menu)
        tabBar = findViewById(R.id.pc_tabs)
        // In portrait the screen stacks vertically, and the menu becomes a full-width row.
        if (!ParentCenterConfigManager.isHorizontal()) {
            findViewById<LinearLayout>(R.id.pc_main).orientation = LinearLayout.VERTICAL
            menu.orientation = LinearLayout.HORIZONTAL
            menu.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.pc_close).setOnClickListener { finish() }
        units = ParentCenterConfigManager.getUnits()
        units.forEach { unit ->
            unit.onMainCreate(this)
            val item = FrameLayout(this)
            // A unit's custom view replaces the default text with the title over the icon.
            item.addView(unit.createMainTabCustomView() ?: menuText(unit.getTitleResID(), unit.getIconResID()))
            val dot = View(this).apply { setBackgroundResource(R.drawable.pc_red_point); visibility = View.GONE }
            item.addView(dot, FrameLayout.LayoutParams(20, 20, Gravity.END or Gravity.TOP))
            // Dots are keyed by menu id; a unit sharing another unit's id takes over its entry.
            redPoints[unit.getMenuID()] = dot
            item.setOnClickListener { selectUnit(unit, true) }
            menu.addView(item)
            menuViews.add(item)
        }
        // The first unit opens without calling its onClick; with no units, the content stays
        // empty.
        units.firstOrNull()?.let { selectUnit(it, false) }
        exitBus = RxBus.get().register(ParentCenterManager.RX_BUS_PARENT_CENTER_EXIT, String::class.java)
            .apply { subscribe { finish() } }
        // Events carry a (menu id, flag) pair. Only a flag of true shows the dot, anything else
        // hides it, and an unknown id is ignored.
        redPointBus = RxBus.get().register(ParentCenterManager.RX_BUS_CHANGE_RED_POINT_STATE, Pair::class.java)
            .apply { subscribe { redPoints[it.first]?.visibility = if (it.second == true) View.VISIBLE else View.GONE } }
    }

    private fun menuText(titleRes: Int, iconRes: Int): TextView = TextView(this).apply {
        setText(titleRes)
        gravity = Gravity.CENTER
        setPadding(24, 24, 24, 24)
        setTextColor(getColor(R.color.pc_comm_text_normal))
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
    }

    private fun selectUnit(unit: BaseMenuUnit, clicked: Boolean) {
        if (clicked) unit.onClick(this)
        // Menu views were added in unit order, so index i matches unit i.
        units.forEachIndexed { i, u -> menuViews[i].setBackgroundResource(if (u == unit) R.color.pc_menu_selected else 0) }
        tabBar.removeAllViews()
        val infos = unit.tabFragmentInfos
        // A unit with a single tab shows its page without a tab bar.
        if (infos.size > 1) {
            infos.forEach { info ->
                tabBar.addView(TextView(this).apply {
                    text = info.name
                    setPadding(32, 16, 32, 16)
                    setOnClickListener { showTab(unit, info) }
                })
            }
        }
        // A unit without tabs changes no fragments, so the previous page stays visible.
        infos.firstOrNull()?.let { showTab(unit, it) }
    }

    private fun showTab(unit: BaseMenuUnit, info: BaseMenuUnit.TabFragmentInfo<*>) {
        // The second of three tabs has index 1, so only child 1 is highlighted; with an empty tab
        // bar the loop does nothing.
        val index = unit.tabFragmentInfos.indexOf(info)
        for (i in 0 until tabBar.childCount) {
            tabBar.getChildAt(i).setBackgroundResource(if (i == index) R.color.pc_menu_selected else 0)
        }
        // Combining the unit and tab tags keeps equal tab tags of different units apart. A page
        // keeps its state because the other pages are hidden, not removed.
        val tag = unit.tag + "/" + info.tag
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.fragments.filter { it.id == R.id.pc_content && it.tag != tag }.forEach { transaction.hide(it) }
        val shown = fm.findFragmentByTag(tag)
        if (shown == null) {
            // The fragment class needs a no-argument constructor.
            val fragment = info.clz.getDeclaredConstructor().newInstance()
            (fragment as? BaseFragment<*>)?.fragmentInfo = info
            transaction.add(R.id.pc_content, fragment, tag)
        } else {
            transaction.show(shown)
        }
        // commitNow applies the change at once, so the next findFragmentByTag already sees the
        // added page.
        transaction.commitNow()
    }

    fun addFullFragment(clz: Class<out Fragment>, bundle: Bundle?) {
        val fragment = clz.getDeclaredConstructor().newInstance()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.pc_full, fragment).commitNow()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val full = supportFragmentManager.fragments.lastOrNull { it.id == R.id.pc_full }
        // Back closes the newest full-screen fragment before leaving the screen.
        if (full != null) removeFragment(full) else super.onBackPressed()
    }

    override fun finish() {
        // Runs on every finish call, including the close button and the exit event.
        units.forEach { it.onMainFinish(this) }
        super.finish()
    }

    override fun onDestroy() {
        // Unsubscribing stops bus events from reaching this destroyed instance.
        exitBus?.let { RxBus.get().unregister(ParentCenterManager.RX_BUS_PARENT_CENTER_EXIT, it) }
        redPointBus?.let { RxBus.get().unregister(ParentCenterManager.RX_BUS_CHANGE_RED_POINT_STATE, it) }
        units.forEach { it.onMainDestroy(this) }
        openCount--
        super.onDestroy()
    }
}
