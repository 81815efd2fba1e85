/*
 * Acts as the account plugin entry point. A single static INSTANCE backs getImplementation, and
 * getDefaultModule hands the base template this helper itself, so its stubbed methods, empty
 * domain and isModuleEnable false are what that hook supplies. The static helpers run an optional
 * automatic third-party login. loginIfNeeded reads a config flag and the login state. A cancelled
 * attempt stores a timestamp in preferences, which blocks later automatic attempts until
 * clearLoginCancelTimes removes it.
 */
package com.jalnoren.plugins.helper;

import android.content.Context;

import com.jalnoren.plugins.interfaces.AccountLoginHelper;
import com.jalnoren.plugins.interfaces.AccountPlugin;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;

public class AccountHelper extends BaseManagerTemplate<AccountPlugin> implements
        AccountPlugin {

    private static final AccountHelper INSTANCE = new AccountHelper();

    /**
     * 清理账号数据
     */
    @Override
    public void clearAccount() {

    }

    /**
     * 触发账号删除界面
     */
    @Override
    public void openDeleteAccountView() {

    }

    /**
     * 查找账号
     */
    @Override
    public void findAccount(Context context, AccountCallback2 callback2) {
        // Delegates to AccountLoginHelper, passing this helper as the plugin instance along with
        // the caller's context and callback.
        AccountLoginHelper.findAccount(this, context, callback2);
    }

    /**
     * Preference key holding the millisecond time of the last cancelled automatic login;
     * recordLoginCancel writes it and wasLoginCancelledRecently reads it.
     */
    private static final String ACCOUNT_USER_CANCEL_LOGIN_TIME = "ACCOUNT_USER_CANCEL_LOGIN_TIME";

    /**
     * isAutoLogin方式登录
     */
    public static void loginIfNeeded(Context context, Runnable onComplete) {
        // A missing config value falls back to false, so automatic login only runs when the
        // matrix_Account_Config group sets isAutoLogin to true.
        Boolean isAutoLogin = ConfigManager.getInstance().getConfig("matrix_Account_Config", "isAutoLogin", false, Boolean.class);
        // All three checks must pass; otherwise the else branch runs onComplete at once, and each
        // callback outcome below also runs it, so a non-null onComplete is reached on every path.
        if (Boolean.TRUE.equals(isAutoLogin)
                && !AccountManager.getData().isLogin()
                && !wasLoginCancelledRecently()) {
            AccountManager.getAccountBusiness().thirdLoginAuto(context, new RequestCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void onFail(String error) {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void onCancel() {
                    // Only cancellation is recorded; success and failure leave the timestamp
                    // untouched, so after a failure the next call can try again.
                    recordLoginCancel();
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            });
        } else if (onComplete != null) {
            onComplete.run();
        }
    }


    //记录用户取消登录的时间
    public static void recordLoginCancel() {
        PreferenceUtil.putLong(ACCOUNT_USER_CANCEL_LOGIN_TIME, System.currentTimeMillis());
    }

    // 判断用户是否取消过登录
    private static boolean wasLoginCancelledRecently() {
        long lastCancelTime = PreferenceUtil.getLong(ACCOUNT_USER_CANCEL_LOGIN_TIME, 0L);
        // Any stored value above zero counts, with no comparison against the current time, so one
        // cancel suppresses automatic login until the key is removed.
        return lastCancelTime>0;
    }

    public static void clearLoginCancelTimes() {
        PreferenceUtil.remove(ACCOUNT_USER_CANCEL_LOGIN_TIME);
        // Removing the cancel timestamp re-enables automatic login; the login tip timestamp key is
        // cleared at the same time.
        PreferenceUtil.remove("ACCOUNT_LOGIN_TIP_EXPLORE_TIME");
    }

    /**
     * 获取账号模块实现
     */
    public static AccountPlugin getImplementation() {
        return INSTANCE.getImpl();
    }

    /**
     * 获取用户中心域名
     */
    @Override
    public String getUserCenterDomain() {
        return "";
    }

    /** The default stands for no account module. */
    @Override
    public boolean isModuleEnable() {
        return false;
    }

    @Override
    protected AccountPlugin getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Account";
    }
}
