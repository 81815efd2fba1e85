/*
 * Drives the account business calls directly and reads their outcomes through a queue. Each
 * callback pushes a short tag into seen, and next() pumps the main looper until a tag arrives.
 * Send-code, register, logout, login and third-party login are checked against the replacement
 * server, whose AccountApi hands back the code it mailed. Each e-mail address is built from
 * System.nanoTime(), so accounts left on the shared server don't collide.
 */
package com.ralbetec.jalnoren.overseas.account

import android.os.CancellationSignal
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.RegisterCallBack
import com.ralbetec.jalnoren.overseas.account.core.callback.SmsCodeCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.AccountApi
import server.ReplacementServer
import java.util.concurrent.LinkedBlockingQueue

/**
 * The overseas account as the account module sets it up at start, against the replacement
 * account server: e-mail register, log out, log in, Google sign-in through its stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OverseasAccountTest {
    private val server = ReplacementServer.get()
    /**
     * Tags pushed by callbacks, taken in order by next().
     */
    private val seen = LinkedBlockingQueue<String>()

    private fun next(): String {
        // Up to 400 rounds with a 25 ms sleep each, about ten seconds, idling the main looper so
        // posted callbacks run; returns "timeout" instead of throwing, so a miss shows up in the
        // caller's assertEquals.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            seen.poll()?.let { return it }
            Thread.sleep(25)
        }
        return "timeout"
    }

    private fun sendCode(email: String): String {
        // The super call keeps the base callback's own handling of a sent code before the tag is
        // recorded.
        AccountRequestBusiness.sendCode(null, email, 4, object : SmsCodeCallback() {
            override fun sendSmsCodeSuccess(info: String?) {
                super.sendSmsCodeSuccess(info)
                seen.add("sent")
            }

            override fun fullErrorInfo(error: ErrorBean) {
                seen.add("fail:" + error.code)
            }
        })
        assertEquals("sent", next())
        // The code is read from the server's mailbox, not from anything the app shows.
        return server.api(AccountApi::class.java).mailedCode(email)
    }

    /**
     * Returns at once; the caller reads the outcome with next().
     */
    private fun register(email: String, code: String) =
        AccountRequestBusiness.register(null, email, "secret1", code, object : RegisterCallBack() {
            override fun registerSuccess() {
                super.registerSuccess()
                seen.add("registered")
            }

            override fun fullErrorInfo(error: ErrorBean) {
                seen.add("fail:" + error.code)
            }
        })

    @Test
    fun registerLogOutAndLogInByEmail() {
        val email = "kid${System.nanoTime()}@example.com"
        register(email, sendCode(email))
        assertEquals("registered", next())
        assertTrue(AccountManager.getData().isLogin)
        // Kept to check that the later e-mail login returns the same account.
        val id = AccountManager.getData().accountID

        // The logout callback's flag is folded into the tag, so a failed logout reads
        // "logout:false".
        AccountManager.getAccountBusiness().logout(null) { seen.add("logout:$it") }
        assertEquals("logout:true", next())
        assertFalse(AccountManager.getData().isLogin)

        AccountRequestBusiness.login(null, email, "secret1", null, object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                seen.add("login")
            }
        })
        assertEquals("login", next())
        assertEquals(id, AccountManager.getData().accountID)
    }

    @Test
    fun googleSignInLogsTheSignedInGoogleAccountIn() {
        // The third-party login must report onAuthorize first and then the signed-in user; next()
        // reads the two tags in that order.
        AccountBusiness.thirdAccountBusiness.login(RuntimeEnvironment.getApplication(), CancellationSignal(), object : ThirdLoginCallback() {
            override fun onAuthorize() {
                seen.add("authorized")
            }

            override fun allDataUpdateSuccess(userBean: UserBean) {
                seen.add("login:" + userBean.email)
            }

            override fun fullErrorInfo(error: ErrorBean) {
                seen.add("fail:" + error.code)
            }
        })
        assertEquals("authorized", next())
        assertEquals("login:player@gmail.example", next())
        assertTrue(AccountManager.getData().isLogin)
    }

    @Test
    fun wrongCodeIsRefused() {
        val email = "late${System.nanoTime()}@example.com"
        val code = sendCode(email)
        // Picks a code sure to differ from the mailed one: 111111 if the mailed code is 000000,
        // else 000000.
        register(email, if (code == "000000") "111111" else "000000")
        assertEquals("fail:CaptchaError", next())
    }
}
