package com.ralbetec.jalnoren.overseas.account.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.ralbetec.jalnoren.network.util.NetworkSettings
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.ui.dialog.LoginSuccessDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.ModifyPasswordDialog
import com.ralbetec.jalnoren.overseas.account.ui.widget.AccountEditTextView
import com.ralbetec.jalnoren.pc.base.ParentCenterManager
import com.ralbetec.jalnoren.pc.core.ParentCenterActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.AccountApi
import server.ReplacementServer
import java.time.Duration

/** The overseas account dialogs as the parent center's account tab opens them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class AccountDialogsTest {
    private val server = ReplacementServer.get()

    @Before
    fun setUp() {
        server.registerProduct(NetworkSettings.getProductId().toString(), NetworkSettings.getXXteaKey(), NetworkSettings.getSecretKey())
    }

    @After
    fun tearDown() {
        // the next tests meet no account
        AccountManager.getAccountBusiness().clearUserData()
    }

    private fun accountTab(): View {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ParentCenterManager.showParentCenter(main)
        val pc = Robolectric.buildActivity(ParentCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        pc.findViewById<LinearLayout>(com.ralbetec.jalnoren.pc.core.R.id.pc_menu).getChildAt(1).performClick()
        return pc.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /** Runs the app until the condition holds. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** A user's click, a moment after the last one (the dialogs drop double clicks). */
    private fun click(view: View) {
        Thread.sleep(800)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun registerDialogMailsTheCodeAndRegisters() {
        click(accountTab().findViewById(R.id.tvRegister))
        val dialog = ShadowDialog.getLatestDialog() as ModifyPasswordDialog
        val email = "kid${System.nanoTime()}@example.com"
        dialog.findViewById<AccountEditTextView>(R.id.etEmail).setText(email)
        val code = dialog.findViewById<AccountEditTextView>(R.id.etCode)
        click(code.findViewById(R.id.tvSendCode))
        waitFor { server.api(AccountApi::class.java).mailedCode(email) != null }

        code.setText(server.api(AccountApi::class.java).mailedCode(email))
        dialog.findViewById<AccountEditTextView>(R.id.etPassword1).setText("secret12")
        dialog.findViewById<AccountEditTextView>(R.id.etPassword2).setText("secret12")
        click(dialog.findViewById(R.id.tvConfirm))
        waitFor { ShadowDialog.getLatestDialog() is LoginSuccessDialog }
        assertEquals(email, AccountManager.getData().email)
    }
}
