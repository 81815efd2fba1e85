package com.ralbetec.jalnoren.pc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.plugin.appsetting.EyeCareWidget
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker
import com.ralbetec.jalnoren.pc.base.ParentCenterManager
import com.ralbetec.jalnoren.pc.core.ParentCenterActivity
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.SimpleSettingFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.SwitchCustomLayout
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.OverseasProblemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The parent center as the app opens it: its menu units, their pages, and the eye-care setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class ParentCenterTest {

    @Before
    fun trackThisAppsActivities() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance())
    }

    private fun openParentCenter(): ParentCenterActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        shadowOf(app).clearNextStartedActivities()
        ParentCenterManager.showParentCenter(main)
        val started = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ParentCenterActivity::class.java, started).setup().get()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun opensWithTheSettingsAndHelpTabs() {
        val pc = openParentCenter()
        val menu = pc.findViewById<LinearLayout>(R.id.pc_menu)
        assertEquals(4, menu.childCount) // close, account, settings, help
        menu.getChildAt(2).performClick()
        val settings = pc.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(settings is SimpleSettingFragment)
        assertTrue(find(settings.requireView(), SwitchCustomLayout::class.java)!!.getWidget() is EyeCareWidget)

        menu.getChildAt(3).performClick()
        val help = pc.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(help is OverseasProblemFragment)
        assertTrue(find(help.requireView(), ExpandableListView::class.java)!!.expandableListAdapter.groupCount > 0)
    }

    @Test
    fun eyeCareSwitchShowsTheOverlayAndIsKept() {
        val pc = openParentCenter()
        pc.findViewById<LinearLayout>(R.id.pc_menu).getChildAt(2).performClick()
        val settings = pc.supportFragmentManager.fragments.single { it.isVisible }
        val switch = find(settings.requireView(), SwitchCustomLayout::class.java)!!
        val before = (pc.findViewById<ViewGroup>(android.R.id.content)).childCount
        switch.findViewById<View>(com.ralbetec.jalnoren.pc.fragment.appsetting.R.id.vSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(switch.isSelected)
        val content = pc.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(before + 1, content.childCount)
        val mask = content.getChildAt(content.childCount - 1)
        assertTrue(mask is ImageView && mask.visibility == View.VISIBLE)
        // The setting page of the next start reads the stored switch.
        assertTrue(EyeCareWidget(0, 0).isSelected())
    }
}
