package com.ralbetec.jalnoren.overseas.account.ui

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.jalnoren.app.StartHost
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.plugins.pao.BillingClientHolderTest
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.BindAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.RegisterCallBack
import com.ralbetec.jalnoren.overseas.account.core.callback.SmsCodeCallback
import com.ralbetec.jalnoren.overseas.account.ui.dialog.LoginDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.LoginSuccessDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.ModifyPasswordDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.ModifyPasswordSuccessDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.SyncOrderSuccessDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.SyncOrderWaringDialog
import com.ralbetec.jalnoren.overseas.account.ui.widget.AccountEditTextView
import com.ralbetec.jalnoren.pc.base.ParentCenterManager
import com.ralbetec.jalnoren.pc.core.ParentCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountApi
import server.ReplacementServer
import java.time.Duration

/** The overseas account dialogs as the parent center's account tab opens them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class AccountDialogsTest {
    private val server = ReplacementServer.get()

    @After
    fun tearDown() {
        // the next tests meet no account and a store where nothing was bought
        AccountManager.getAccountBusiness().clearUserData()
        BindAccountBusiness.saveNoBindData("")
        BillingClientHolder.client = BillingClientHolderTest.PaidStore(emptyList(), emptyList())
        BillingClientHolder.queryPurchases(null)
        BillingClientHolder.release()
    }

    private fun accountTab(): View {
        val main = StartHost.launch()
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
        confirmWithMailedCode(dialog, email, "secret12")
        waitFor { ShadowDialog.getLatestDialog() is LoginSuccessDialog }
        assertEquals(email, AccountManager.getData().email)
    }

    /** Mails the code to the dialog's address, types it with the password twice and confirms. */
    private fun confirmWithMailedCode(dialog: ModifyPasswordDialog, email: String, password: String) {
        val code = dialog.findViewById<AccountEditTextView>(R.id.etCode)
        click(code.findViewById(R.id.tvSendCode))
        waitFor { server.api(AccountApi::class.java).mailedCode(email) != null }
        code.setText(server.api(AccountApi::class.java).mailedCode(email))
        dialog.findViewById<AccountEditTextView>(R.id.etPassword1).setText(password)
        dialog.findViewById<AccountEditTextView>(R.id.etPassword2).setText(password)
        click(dialog.findViewById(R.id.tvConfirm))
    }

    /** Registers an e-mail account through the account client, which logs it in. */
    private fun registered(email: String, password: String) {
        AccountRequestBusiness.sendCode(null, email, 4, SmsCodeCallback())
        waitFor { server.api(AccountApi::class.java).mailedCode(email) != null }
        AccountRequestBusiness.register(null, email, password, server.api(AccountApi::class.java).mailedCode(email), RegisterCallBack())
        waitFor { AccountManager.getData().isLogin }
    }

    @Test
    fun loggedOutTabOffersLoginAndOpensTheLoginDialog() {
        val tab = accountTab()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layoutUnLoginMenu).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.tvUserInfo).visibility)
        click(tab.findViewById(R.id.tvLogin))
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
    }

    @Test
    fun googleSignInClosesTheLoadingDialogAndSaysLoggedIn() {
        click(accountTab().findViewById(R.id.tvLogin))
        val login = ShadowDialog.getLatestDialog() as LoginDialog
        click(login.findViewById(R.id.layoutThirdLogin))
        waitFor { AccountManager.getData().isLogin && !login.isShowing }
        assertEquals("player@gmail.example", AccountManager.getData().email)
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        assertEquals(login.context.getString(R.string.account_oversea_login_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changePasswordSetsANewPasswordWithTheMailedCode() {
        val email = "parent${System.nanoTime()}@example.com"
        registered(email, "secret1")
        val tab = accountTab()
        assertEquals(View.GONE, tab.findViewById<View>(R.id.layoutUnLoginMenu).visibility)
        click(tab.findViewById(R.id.layoutChangePassword))
        val dialog = ShadowDialog.getLatestDialog() as ModifyPasswordDialog
        assertEquals(email, dialog.findViewById<AccountEditTextView>(R.id.etEmail).getText())
        confirmWithMailedCode(dialog, email, "newpass2")
        waitFor { ShadowDialog.getLatestDialog() is ModifyPasswordSuccessDialog }

        // the next log-in takes the new password
        AccountManager.getAccountBusiness().clearUserData()
        assertFalse(AccountManager.getData().isLogin)
        AccountRequestBusiness.login(null, email, "newpass2", null, LoginCallback())
        waitFor { AccountManager.getData().isLogin }
    }

    @Test
    fun syncButtonBindsTheStoreSubscriptionToTheAccount() {
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val sub = Purchase("""{"orderId":"GPA.1","productId":"vip_month","purchaseTime":1,"purchaseState":0,"purchaseToken":"t-${System.nanoTime()}","acknowledged":true}""", "")
        BillingClientHolder.client = object : BillingClientHolderTest.PaidStore(emptyList(), listOf(sub)) {
            override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = l.onPurchaseHistoryResponse(ok, emptyList())
            override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = l.onProductDetailsResponse(ok, emptyList())
        }
        registered("buyer${System.nanoTime()}@example.com", "secret1")

        click(accountTab().findViewById(R.id.tvSync))
        waitFor { ShadowDialog.getLatestDialog() is SyncOrderWaringDialog }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSync))
        waitFor { ShadowDialog.getLatestDialog() is SyncOrderSuccessDialog }
        // the one subscription the server bound to the account is listed
        assertEquals(1, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPurchased).adapter!!.itemCount)
    }
}
