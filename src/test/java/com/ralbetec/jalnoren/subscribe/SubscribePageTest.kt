/*
 * Exercises SubscribeActivity as opened through PaoSubscriptionManager from a launched host, with
 * its packages loaded from the server and a billing client that completes no purchase. State
 * shared across tests (the billing holder, the logged-in account, the package and pending-price
 * caches, the reward-video ad) is reset in setUp and tearDown so one test's leftovers do not reach
 * the next. idleUntil and tap advance real time and the main looper together, because the page's
 * debounce and asynchronous loads depend on both. The tests cover the parent gate before payment,
 * restore with feedback, and the login and terms entries.
 */
package com.ralbetec.jalnoren.subscribe

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalnoren.app.StartHost
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.ad.AdRewardVideoCallback
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.plugins.pao.PaoSubscriptionManager
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.ui.dialog.LoginDialog
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity
import com.ralbetec.jalnoren.subscribe.ui.dialog.FeedbackDialog
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyActivity
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyViewModel
import com.ralbetec.jalnoren.verify.base.R.id as Gate
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.PcApi
import server.ReplacementServer
import java.time.Duration

/** The subscription page as the app opens it, with its packages from the server and the store's stand-in that takes no payment. */
@RunWith(RobolectricTestRunner::class)
class SubscribePageTest {

    /**
     * Up to 200 rounds, each sleeping 50 ms of wall time and advancing the paused looper 600 ms,
     * so at most about 10 s real and 120 s looper time; returns quietly at the limit and leaves
     * the failure to the caller's assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    /** Taps on the page share one 500 ms debounce. */
    private fun tap(v: View) {
        // 510 ms of real sleep is just over the 500 ms debounce, measured in wall time.
        Thread.sleep(510)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        // The tracker registers with the first Application of the JVM only; this test's app is a new one.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance())
        // the store as the app meets it (a test before may have left another)
        BillingClientHolder.release()
        // an earlier test may leave its user logged in: the page meets no account
        AccountManager.getAccountBusiness().clearUserData()
    }

    @After
    fun tearDown() {
        BillingClientHolder.release()
        // the process-wide package and price lists, and the reward video the app loads 12 s after start
        SubscribeBusinessHelper.packageCache.clear()
        SubscribePayHelper.pendingItems.clear()
        AdRegistry.videoAd = AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT
    }

    /** Opens the page from the parent center's remove-ads entry (AppSettingMenu) through the registered PluginSubscribe. */
    private fun openPage(): SubscribeActivity {
        val main = StartHost.launch()
        PaoSubscriptionManager.subscribe(main, SubscribeSourceRouteBean("家长中心", "家长中心-立即开通"), false)
        // The page is built from the intent recorded on the host by the subscribe call above.
        val page = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits until the adapter holds rows, meaning the server's packages have arrived; the !!
        // throws if the adapter is not yet created.
        idleUntil { page.productAdapter!!.data.isNotEmpty() }
        return page
    }

    /**
     * Builds the parent gate from the intent the page started after the pay tap.
     */
    private fun gate(page: Activity) = Robolectric.buildActivity(MultiVerifyActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()

    @Test
    fun serverPackagesAreSoldOnlyPastTheParentGateAndTheStoreLeavesThemUnpaid() {
        val page = openPage()
        // Prices are in micros, so 29990000 displays as 29.99 and 3990000 as 3.99.
        assertEquals(listOf("Year VIP" to 29990000L, "Month VIP" to 3990000L),
            page.productAdapter!!.data.map { it.vipPackage?.name to it.google?.priceAmountMicrosDisplay })

        // the parent closes the gate: no payment starts
        tap(page.binding.llPay)
        gate(page).onBackPressed()
        // Gives a second of looper time for any result to surface; no result dialog means no
        // purchase was attempted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ShadowDialog.getLatestDialog() is SubscribeResultDialog)

        // the parent answers: the store is asked and takes no payment
        tap(page.binding.llPay)
        val gate = gate(page)
        // The activity-scoped provider returns the gate's own ViewModel, so the question read here
        // is the one on screen.
        val model = ViewModelProvider(gate, ViewModelProvider.AndroidViewModelFactory.getInstance(gate.application)).get(MultiVerifyViewModel::class.java)
        val q = model.questionNumbers.value!!
        // The right answer is the product of the two question numbers; its option index selects
        // the layout id, e.g. question 3 and 4 gives 12 and, at index 2, the third layout.
        gate.findViewById<View>(GATE_ANSWERS[model.answerOptions.value!!.indexOf(q[0] * q[1])]).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is SubscribeResultDialog }
        val failed = ShadowDialog.getLatestDialog() as SubscribeResultDialog
        assertEquals(page.getString(R.string.subs_purchase_failed), failed.findViewById<TextView>(R.id.tvNextTime).text.toString())
        // The failed dialog appears and the holder reports no VIP, so nothing was paid.
        assertFalse(BillingClientHolder.isSubscribeVip())
    }

    @Test
    fun restoreFindsNothingAndTheFeedbackReachesTheServer() {
        val page = openPage()
        tap(page.binding.tvResume)
        idleUntil { ShadowDialog.getLatestDialog() is SubscribeResultDialog }
        val link = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFeedback)
        assertEquals(View.VISIBLE, link.visibility)
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(link) }

        // The link's first clickable span, invoked directly above, leaves the feedback form as the
        // latest dialog.
        val form = ShadowDialog.getLatestDialog() as FeedbackDialog
        form.findViewById<EditText>(R.id.etContact).setText("mum@example.com")
        form.findViewById<EditText>(R.id.etDes).setText("Restore found nothing")
        tap(form.findViewById(R.id.rl_btn))
        // The lambda queries the server anew on each call, filtered by the unique content, so it
        // sees submissions made after it was defined.
        val feedbacks = { ReplacementServer.get().api(PcApi::class.java).feedbacks().filter { it.content == "Restore found nothing" } }
        idleUntil { feedbacks().isNotEmpty() }
        assertEquals("mum@example.com", feedbacks().single().contact)
        // The form closes only after sending; the success toast is checked after that.
        idleUntil { !form.isShowing }
        assertEquals(page.getString(R.string.subs_feedback_submit_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountButtonAsksForLoginAndTheTermsOpenTheirPage() {
        val page = openPage()
        // With the user data cleared in setUp, the account row shows the login prompt.
        assertEquals(page.getString(R.string.subs_login), page.binding.tvLoginDes.text.toString())
        tap(page.binding.llUserInfo)
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
        ShadowDialog.getLatestDialog().dismiss()

        tap(page.binding.llRenewalAgreement)
        assertTrue(AgreementTitleActivity::class.java.isAssignableFrom(Class.forName(shadowOf(page).nextStartedActivity.component!!.className)))
    }

    companion object {
        /**
         * Answer layouts in option order, so index i of the answer options maps to element i.
         */
        private val GATE_ANSWERS = listOf(Gate.verify_google_result1_layout, Gate.verify_google_result2_layout, Gate.verify_google_result3_layout,
            Gate.verify_google_result4_layout, Gate.verify_google_result5_layout, Gate.verify_google_result6_layout)
    }
}
