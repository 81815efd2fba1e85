/*
 * Runs the account presenters against the replacement account server, which exposes mailed codes
 * and can mark orders paid. Events implements the presenter callbacks and puts a short word for
 * each reported result into a queue. next() drains the main looper until a word arrives, and each
 * presenter call is checked against the next word. Every test signs up an address made unique with
 * System.nanoTime(), so accounts from other tests do not clash on the shared server. The signed-in
 * user and baby list are read from the PersonalManager singleton, which the presenters update.
 */
package com.ralbetec.android.account.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoBean;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.BabyInfoCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.EmailCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LogoutCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RegisterCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SmsCallback;
import com.ralbetec.android.account.personalcenter.mvp.persent.BabyInfoPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.LogoutPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.ModifyPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.RegisterPersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.persent.SmsCodePersonalCenterPresenter;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.AccountApi;
import server.ReplacementServer;

/**
 * E-mail accounts and VIP orders through the account presenters against the replacement account
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {
    /**
     * This shared server singleton is where tests read the code mailed to an address and mark an
     * order paid.
     */
    private final ReplacementServer server = ReplacementServer.get();

    /** Records what the presenters report, one word per event. */
    static class Events implements SmsCallback, RegisterCallback, AccountCallback2, LogoutCallback2, CreateOrderCallback, OrderStatusCallback,
            BabyInfoCallback, EmailCallback, OrderListCallback {
        /**
         * Set by createOrderSuccess before "order" is queued, so it holds the new order once
         * next() returns that word.
         */
        OrderBean order;

        /**
         * A thread-safe queue lets callbacks add words from any thread while next() polls them on
         * the test thread.
         */
        final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

        /**
         * Tries up to 400 rounds. Each round drains the main looper, returns a word if one is
         * queued, and otherwise sleeps 25 ms. After about 10 seconds it returns "timeout", which
         * makes the caller's assertEquals fail with a readable value.
         */
        String next() throws InterruptedException {
            for (int i = 0; i < 400; i++) {
                ShadowLooper.idleMainLooper();
                String e = seen.poll();
                if (e != null) return e;
                Thread.sleep(25);
            }
            return "timeout";
        }

        /**
         * Failures carry their error code. A refused registration code, for example, yields
         * "fail:CaptchaError".
         */
        @Override public void fail(ErrorBean error) { seen.add("fail:" + error.code); }
        @Override public void sendSmsCodeSuccess(String token) { seen.add("sent"); }
        /**
         * Callbacks with empty bodies queue nothing, so a test waiting on one of them would get
         * "timeout".
         */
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
        @Override public void createOrderSuccess(OrderBean orderBean) { order = orderBean; seen.add("order"); }
        @Override public void createOrderFail(String message, String code) { seen.add("orderFail:" + code); }
        @Override public void alreadyPay(String message) { seen.add("alreadyPaid"); }
        /**
         * Only the trade status is queued. The paid VIP order test expects "status:1".
         */
        @Override public void onOrderStatus(OrderStatusBean orderStatus, int count) { seen.add("status:" + orderStatus.getTradeStatus()); }
        @Override public void onOrderError(String childCode, String message, int type) { seen.add("statusError"); }
        /**
         * Reports just the first baby's nickname and sex, so this callback needs a non-empty list.
         */
        @Override public void onBabyInfoList(List<BabyInfo> babies) { seen.add("babies:" + babies.get(0).getNickName() + "," + babies.get(0).getSex()); }
        /**
         * The baby profile test expects these two words after bindAccount and submitUserInfo
         * respectively.
         */
        @Override public void onLoadFinish() { seen.add("babyAdded"); }
        @Override public void onLoadEmpty() { seen.add("babyChanged"); }
        @Override public void modifySuccess() { seen.add("passwordChanged"); }
        @Override public void onOrdersLoaded(List<OrderInfoBean> orders) { seen.add("orders:" + orders.get(0).getTradeNo() + "=" + orders.get(0).getOrderStatus()); }
    }

    /**
     * verifyLock with 4 and 0 must report "sent". The code the server mailed to that address is
     * then passed to deleteSetting with a fixed password, which must report "registered" and
     * leaves that user signed in.
     */
    private void register(String email, Events events) throws InterruptedException {
        new SmsCodePersonalCenterPresenter(null).verifyLock(email, 4, 0, events);
        assertEquals("sent", events.next());
        new RegisterPersonalCenterPresenter(null).deleteSetting(email, "secret1", server.api(AccountApi.class).mailedCode(email), events);
        assertEquals("registered", events.next());
    }

    @Test
    public void babyProfileIsAddedChangedAndReadBack() throws Exception {
        Events events = new Events();
        register("parent" + System.nanoTime() + "@example.com", events);
        BabyInfoPersonalCenterPresenter presenter = new BabyInfoPersonalCenterPresenter(null);
        presenter.bindAccount(1262304000000L, "Mia", 2, "", events); // birthday, nick name, sex, avatar
        assertEquals("babyAdded", events.next());
        // The id is taken from PersonalManager's cached baby list, which bindAccount is expected
        // to fill.
        long id = PersonalManager.getInstance().getBabyList().get(0).getBabyID();
        // Only the nickname is changed here. The sex and birthday arguments are 0, yet the
        // read-back below still expects sex 2.
        presenter.submitUserInfo(id, 0, "Mila", 0, "", events);
        assertEquals("babyChanged", events.next());

        // Clearing the cached list means the list checked afterwards must be the one fetchUserInfo
        // loaded.
        PersonalManager.getInstance().setBabyList(null);
        presenter.fetchUserInfo(events);
        assertEquals("babies:Mila,2", events.next());
        assertEquals("Mila", PersonalManager.getInstance().getBabyList().get(0).getNickName());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        String email = "reset" + System.nanoTime() + "@example.com";
        Events events = new Events();
        register(email, events);
        new ModifyPersonalCenterPresenter(null).unbindEmail("secret1", "secret2", events); // old, new
        assertEquals("passwordChanged", events.next());

        // Clearing the user makes both logins below start signed out. The old password may only
        // produce a toast, and the new one must log in.
        PersonalManager.getInstance().setUser(null);
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret1", null, events);
        assertEquals("toast", events.next());
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret2", null, events);
        assertEquals("login", events.next());
    }

    @Test
    public void orderListShowsThePaidOrder() throws Exception {
        Events events = new Events();
        register("lister" + System.nanoTime() + "@example.com", events);
        VipModelPresenter presenter = new VipModelPresenter(null);
        // payPackage(7, 211) must create an order. channelPaid then marks its trade number paid
        // before the list is loaded, so the list shows order status 1.
        presenter.payPackage(7, 211, events);
        assertEquals("order", events.next());
        server.api(AccountApi.class).channelPaid(events.order.getTradeNo());
        presenter.loadOrderList(events);
        assertEquals("orders:" + events.order.getTradeNo() + "=1", events.next());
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
        // The account id is kept so the later login can be shown to reach the same account.
        long id = PersonalManager.getInstance().getUser().getAccountID();

        PersonalManager.getInstance().setUser(null);
        // A wrong password reports only a toast and leaves no user set.
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "wrong", null, events);
        assertEquals("toast", events.next());
        assertNull(PersonalManager.getInstance().getUser());
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret1", null, events);
        assertEquals("login", events.next());
        assertEquals(id, PersonalManager.getInstance().getUser().getAccountID());

        // getRealNameInfo must report logout and clear the signed-in user.
        new LogoutPersonalCenterPresenter(null).getRealNameInfo(events);
        assertEquals("logout", events.next());
        assertNull(PersonalManager.getInstance().getUser());
    }

    @Test
    public void aLogInOnAnotherDeviceEndsThisSession() throws Exception {
        String email = "twin" + System.nanoTime() + "@example.com";
        Events events = new Events();
        new SmsCodePersonalCenterPresenter(null).verifyLock(email, 4, 0, events);
        assertEquals("sent", events.next());
        new RegisterPersonalCenterPresenter(null).deleteSetting(email, "secret1", server.api(AccountApi.class).mailedCode(email), events);
        assertEquals("registered", events.next());
        UserBean here = PersonalManager.getInstance().getUser();

        // The second login opens the other session. Putting the registration's user back leaves
        // this device holding the earlier session.
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret1", null, events);
        assertEquals("login", events.next());
        PersonalManager.getInstance().setUser(here);
        PreferenceStore.getInstance().putLong("spf_personal_last_check_time", -1);
        Context context = RuntimeEnvironment.getApplication();
        new CheckOnlyDeviceReceiver().onReceive(context, new Intent(context, CheckOnlyDeviceReceiver.class));
        // The receiver's check finishes asynchronously, so polling runs at most 400 times, 25 ms
        // apart, until the user is cleared.
        for (int i = 0; i < 400 && PersonalManager.getInstance().getUser() != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertNull(PersonalManager.getInstance().getUser());
    }

    @Test
    public void vipOrderIsFoundPaidOnceTheChannelReportsIt() throws Exception {
        String email = "buyer" + System.nanoTime() + "@example.com";
        Events events = new Events();
        new SmsCodePersonalCenterPresenter(null).verifyLock(email, 4, 0, events);
        assertEquals("sent", events.next());
        new RegisterPersonalCenterPresenter(null).deleteSetting(email, "secret1", server.api(AccountApi.class).mailedCode(email), events);
        assertEquals("registered", events.next());

        VipModelPresenter presenter = new VipModelPresenter(null);
        presenter.payPackage(7, 211, events);
        assertEquals("order", events.next());
        server.api(AccountApi.class).channelPaid(events.order.getTradeNo());
        // Queried by trade and merchant number after the channel reported payment. The trade
        // status must then be 1.
        presenter.queryPayStatus(events.order.getTradeNo(), events.order.getMerchantNo(), events);
        assertEquals("status:1", events.next());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String email = "late" + System.nanoTime() + "@example.com";
        Events events = new Events();
        new SmsCodePersonalCenterPresenter(null).verifyLock(email, 4, 0, events);
        assertEquals("sent", events.next());
        String code = server.api(AccountApi.class).mailedCode(email);
        // Picks a six-digit code that differs from the mailed one: 000000, or 111111 if 000000 was
        // the code mailed.
        String wrong = code.equals("000000") ? "111111" : "000000";

        new RegisterPersonalCenterPresenter(null).deleteSetting(email, "secret1", wrong, events);
        assertEquals("fail:CaptchaError", events.next());
        // After the refused registration no account exists, so a login with the same address must
        // report unregistered.
        new LoginPersonalCenterPresenter(null).verifySmsCode(email, "secret1", null, events);
        assertEquals("unregistered", events.next());
        // The mailed code is checked last: it must be non-null and exactly six digits.
        assertNotNull(code);
        assertTrue(code.matches("\\d{6}"));
    }
}
