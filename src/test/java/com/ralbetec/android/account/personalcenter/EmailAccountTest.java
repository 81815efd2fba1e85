package com.ralbetec.android.account.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LogoutCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RegisterCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SmsCallback;
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.LogoutPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.RegisterPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.SmsCodePersonalCenterPresenter;
import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.AccountApi;
import server.ReplacementServer;

/**
 * E-mail accounts through the personal-center presenters against the replacement account server.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {
    private final ReplacementServer server = ReplacementServer.get();

    /** Records what the presenters report, one word per event. */
    static class Events implements SmsCallback, RegisterCallback, AccountCallback2, LogoutCallback2 {
        final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

        String next() throws InterruptedException {
            for (int i = 0; i < 400; i++) {
                ShadowLooper.idleMainLooper();
                String e = seen.poll();
                if (e != null) return e;
                Thread.sleep(25);
            }
            return "timeout";
        }

        @Override public void fail(ErrorBean error) { seen.add("fail:" + error.code); }
        @Override public void sendSmsCodeSuccess(String token) { seen.add("sent"); }
        @Override public void smsCheckPass() { }
        @Override public void registerSuccess() { seen.add("registered"); }
        @Override public void getActivitySuccess() { }
        @Override public void getActivityFail() { }
        @Override public void hideActivityEnter() { }
        @Override public void needBindPhone() { }
        @Override public void unRegister(String message) { seen.add("unregistered"); }
        @Override public void loginSuccess(UserBean user) { seen.add("login"); }
        @Override public void onNewAccount(String account) { }
        @Override public void accountApplyDelete(String account) { }
        @Override public void seviceDeleting(String message) { }
        @Override public void onImportAccount(String account) { }
        @Override public void showToast(String toast) { seen.add("toast"); }
        @Override public void logoutSuccess() { seen.add("logout"); }
        @Override public void deleteAccountSuccess() { }
    }

    @Before
    public void setUp() {
        server.registerProduct(String.valueOf(NetworkSettings.getProductId()), NetworkSettings.getXXteaKey(), NetworkSettings.getSecretKey());
    }

    @Test
    public void registerLogInAndOut() throws Exception {
        String email = "kid" + System.nanoTime() + "@example.com";
        Events events = new Events();
        new SmsCodePersonalCenterPresenter(null).verifyLock(email, 4, 0, events);
        assertEquals("sent", events.next());
        String code = server.api(AccountApi.class).mailedCode(email);

        new RegisterPersonalCenterPresenter(null).deleteSetting(email, "secret1", code, events);
        assertEquals("registered", events.next());
        long id = PersonalManager.getInstance().getUser().getAccountID();

        PersonalManager.getInstance().setUser(null);
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "wrong", null, events);
        assertEquals("toast", events.next());
        assertNull(PersonalManager.getInstance().getUser());
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret1", null, events);
        assertEquals("login", events.next());
        assertEquals(id, PersonalManager.getInstance().getUser().getAccountID());

        new LogoutPersonalCenterPresenter(null).getRealNameInfo(events);
        assertEquals("logout", events.next());
        assertNull(PersonalManager.getInstance().getUser());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String email = "late" + System.nanoTime() + "@example.com";
        Events events = new Events();
        new SmsCodePersonalCenterPresenter(null).verifyLock(email, 4, 0, events);
        assertEquals("sent", events.next());
        String code = server.api(AccountApi.class).mailedCode(email);
        String wrong = code.equals("000000") ? "111111" : "000000";

        new RegisterPersonalCenterPresenter(null).deleteSetting(email, "secret1", wrong, events);
        assertEquals("fail:CaptchaError", events.next());
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret1", null, events);
        assertEquals("unregistered", events.next());
        assertNotNull(code);
        assertTrue(code.matches("\\d{6}"));
    }
}
