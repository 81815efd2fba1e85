/*
 * Drives the parent center end to end under Robolectric in landscape. Each test launches the host
 * app, asks ParentCenterManager to show the parent center, and builds ParentCenterActivity from
 * the intent that call recorded. Tabs are switched by clicking the menu row's children by
 * position, and the find and all helpers walk the resulting view tree to reach widgets by class.
 * The tests cover the settings and help tabs, the eye-care overlay and its persistence across a
 * new start, the about-us rows, the consent form, the delete-account page fetched over HTTP from
 * ReplacementServer, and feedback submission.
 */
package com.ralbetec.jalnoren.pc

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.app.StartHost
import com.jalnoren.plugin.appsetting.AboutUsGroupWidget
import com.jalnoren.plugin.appsetting.AppSettingMenu
import com.jalnoren.plugin.appsetting.EyeCareWidget
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.pc.base.ParentCenterManager
import com.ralbetec.jalnoren.pc.core.ParentCenterActivity
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.SimpleSettingFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.GroupLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.SwitchCustomLayout
import com.ralbetec.jalnoren.pc.fragment.feedback.R as FR
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.BBRadioButton
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.FeedbackFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.OverseasProblemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.PcApi
import server.ReplacementServer
import java.net.HttpURLConnection
import java.net.URL

/** The parent center as the app opens it: its menu units, their pages, and the eye-care setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class ParentCenterTest {

    @Before
    fun trackThisAppsActivities() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance())
    }

    /**
     * Returns a fully set-up parent center; setup() takes the activity through create, start and
     * resume, so its fragments and menu exist before any click.
     */
    private fun openParentCenter(): ParentCenterActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = StartHost.launch()
        // Empties the queue of started intents that the host launch may have filled, so the intent
        // read two lines below is the one the parent center request produced.
        shadowOf(app).clearNextStartedActivities()
        ParentCenterManager.showParentCenter(main)
        val started = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ParentCenterActivity::class.java, started).setup().get()
    }

    /**
     * Depth-first pre-order search: the view itself is tested before its children, children in
     * index order, and the first match wins; returns null when nothing in the tree matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * Child 2 of the menu is the settings tab, per the order noted in the first test; single
     * throws unless exactly one fragment is visible after the click.
     */
    private fun settingsPage(pc: ParentCenterActivity): View {
        pc.findViewById<LinearLayout>(R.id.pc_menu).getChildAt(2).performClick()
        return pc.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    @Test
    fun opensWithTheSettingsAndHelpTabs() {
        val pc = openParentCenter()
        val menu = pc.findViewById<LinearLayout>(R.id.pc_menu)
        assertEquals(4, menu.childCount) // close, account, settings, help
        menu.getChildAt(2).performClick()
        // single fails on zero or several visible fragments, so this also checks that switching
        // tabs hides the page shown before.
        val settings = pc.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(settings is SimpleSettingFragment)
        // The first SwitchCustomLayout in pre-order must carry the eye-care widget; find's
        // traversal order decides which switch counts as first.
        assertTrue(find(settings.requireView(), SwitchCustomLayout::class.java)!!.getWidget() is EyeCareWidget)

        menu.getChildAt(3).performClick()
        val help = pc.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(help is OverseasProblemFragment)
        // A group count above zero shows the help page filled its question list.
        assertTrue(find(help.requireView(), ExpandableListView::class.java)!!.expandableListAdapter.groupCount > 0)
    }

    @Test
    fun eyeCareSwitchShowsTheOverlayAndIsKept() {
        val pc = openParentCenter()
        pc.findViewById<LinearLayout>(R.id.pc_menu).getChildAt(2).performClick()
        val settings = pc.supportFragmentManager.fragments.single { it.isVisible }
        val switch = find(settings.requireView(), SwitchCustomLayout::class.java)!!
        // The content root's child count is taken before the toggle so the overlay shows up as
        // exactly one added child.
        val before = (pc.findViewById<ViewGroup>(android.R.id.content)).childCount
        switch.findViewById<View>(com.ralbetec.jalnoren.pc.fragment.appsetting.R.id.vSwitch).performClick()
        // Runs the tasks the click posted to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(switch.isSelected)
        val content = pc.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(before + 1, content.childCount)
        // The overlay is taken as the last child, that is, the one added on top of the existing
        // content.
        val mask = content.getChildAt(content.childCount - 1)
        assertTrue(mask is ImageView && mask.visibility == View.VISIBLE)
        // The next start rebuilds the settings (the module's afterSDKInit) from what was stored.
        pc.finish()
        AppSettingMenu.show()
        // A freshly launched host and parent center still show the switch selected, so the state
        // comes from storage and not from the finished activity.
        assertTrue(find(settingsPage(openParentCenter()), SwitchCustomLayout::class.java)!!.isSelected)
    }

    /**
     * Like find, but collects every match in pre-order; the default list is created only on the
     * outermost call and the recursion fills that same list.
     */
    private fun <T : View> all(view: View, type: Class<T>, into: MutableList<T> = arrayListOf()): List<T> {
        if (type.isInstance(view)) into.add(type.cast(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) all(view.getChildAt(i), type, into)
        return into
    }

    @Test
    fun aboutUsListsTheAgreementsAndVersionAndOpensThePrivacyPolicy() {
        val pc = openParentCenter()
        // single fails if the about-us group is missing or appears more than once.
        val about = all(settingsPage(pc), GroupLayout::class.java).single { it.getWidget() is AboutUsGroupWidget }
        val rows = all(about, ButtonCustomLayout::class.java)
        assertEquals(3, rows.size) // privacy policy, user agreement, version
        // rows[2] is the version row, per the order noted above; any of its TextViews may hold the
        // version text.
        assertTrue(all(rows[2], TextView::class.java).any { it.text.contains("V1.0.0") })

        rows[0].performClick()
        val started = shadowOf(pc).nextStartedActivity
        // isAssignableFrom accepts AgreementTitleActivity or a subclass named in the intent's
        // component; Class.forName throws if that class cannot be loaded.
        assertTrue(AgreementTitleActivity::class.java.isAssignableFrom(Class.forName(started.component!!.className)))
    }

    @Test
    fun privacyRowOpensTheConsentFormAndReturnsToTheSettings() {
        val pc = openParentCenter()
        val title = pc.getString(com.jalnoren.plugin.appsetting.R.string.pc_overseas_setting_consent_revocation)
        // The row is picked by its shown title, not by position; single throws unless exactly one
        // row carries that title.
        val row = all(settingsPage(pc), ButtonCustomLayout::class.java).single { r -> all(r, TextView::class.java).any { it.text == title } }
        Thread.sleep(600) // the row drops double clicks
        row.performClick()
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(form.isShowing)
        // The positive button is clicked and the looper idled; the form must then be closed while
        // the parent center stays open with the row still shown.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.isShowing)
        assertFalse(pc.isFinishing)
        assertTrue(row.isShown)
    }

    @Test
    fun deleteAccountRowOpensTheServersPage() {
        val pc = openParentCenter()
        // the config the app fetched at its start names the page
        repeat(200) { if (ConfigManager.getInstance().getConfig("matrix_Account_Config", "deleteAccount", "").isEmpty()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        // The poll above sleeps 25 ms per round for at most 200 rounds, idling the looper each
        // time, and stops doing anything once the deleteAccount entry is non-empty; if it never
        // arrives the test goes on regardless.
        val name = pc.getString(R.string.pc_delete_account)
        all(settingsPage(pc), ButtonCustomLayout::class.java).single { row -> all(row, TextView::class.java).any { it.text == name } }.performClick()
        // The page URL travels as the URL_KEY extra of the intent started on the application.
        val url = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("URL_KEY")
        // A real HTTP request; status 200 plus the expected text shows the server serves the
        // delete-account page.
        val page = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.reader().readText().contains("Delete your account"))
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneRefused() {
        val pc = openParentCenter()
        // as the help page's contact button opens it
        pc.addFullFragment(FeedbackFragment::class.java, null)
        // last picks the newest FeedbackFragment, because the fragments shown before it remain in
        // the manager.
        val form = pc.supportFragmentManager.fragments.last { it is FeedbackFragment }.requireView()
        val types = form.findViewById<RecyclerView>(FR.id.rl_list)
        // The raw 1000 used as a MeasureSpec carries no mode bits, so it reads as UNSPECIFIED; the
        // explicit 1000 by 1000 layout then binds the view holders.
        types.measure(1000, 1000)
        types.layout(0, 0, 1000, 1000)
        // Position 5 is the sixth type in the list; findViewHolderForAdapterPosition returns null
        // for positions not laid out, hence the !!.
        types.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(FR.id.rb_type).performClick() // 其他
        BBRadioButton(pc).showHint() // one built in code has no icons
        val feedbacks = ReplacementServer.get().api(PcApi::class.java)
        // The count before submitting lets the check below demand exactly one new feedback.
        val before = feedbacks.feedbacks().size

        form.findViewById<View>(FR.id.tv_confirm).performClick()
        // Confirming with an empty suggestion shows this toast; the count check at the end shows
        // nothing was stored.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(FR.id.et_suggest).setText("the sound stops")
        form.findViewById<EditText>(FR.id.et_phone).setText("parent@example.com")
        Thread.sleep(600) // the form drops double clicks
        form.findViewById<View>(FR.id.tv_confirm).performClick()
        val done = form.findViewById<View>(FR.id.lay_successful_page)
        // Sending completes asynchronously, so this polls up to 200 times 25 ms for the success
        // page.
        repeat(200) { if (done.visibility != View.VISIBLE) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(View.VISIBLE, done.visibility)
        assertEquals(before + 1, feedbacks.feedbacks().size)
        val sent = feedbacks.feedbacks().last()
        assertEquals("the sound stops", sent.content)
        assertEquals("parent@example.com", sent.contact)
    }
}
