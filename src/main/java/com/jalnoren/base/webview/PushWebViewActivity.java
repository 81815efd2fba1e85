/*
 * Hosts a CommonWebView for a pushed link, started by start() with the URL, orientation and header
 * flag as intent extras. onCreate reads those extras, sets the header flag on the web view and
 * loads the URL. It then registers two listeners: an account callback that, after login, loads a
 * URL saved under "LOGIN_GOTOURL" or tells the page that login succeeded, and an RxBus
 * subscription that loads strings posted as "WEBVIEW_LOAD_JS". The lifecycle methods forward
 * pause, resume and release to the web view, and onDestroy removes both listeners.
 */
package com.jalnoren.base.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * webview推送专用activity
 * addHeader: 是否添加header
 */
public class PushWebViewActivity extends BaseAppActivity {

    /**
     * Target address from the EXTRA_URL extra; null when the intent carries no extras.
     */
    String url;

    //加载链接的标记
    public static final String EXTRA_URL = "URL_KEY";
    //打开方向的标记
    public static final String EXTRA_LANDSCAPE = "LANDSCAPE_KEY";
    //是否追加header
    public static final String EXTRA_ADD_HEADER = "ADD_HEADER_KEY";

    CommonWebView webView;

    /**
     * Read from EXTRA_ADD_HEADER in onCreate and applied again before the login callback loads a
     * saved URL, so later loads get the same header choice as the first one.
     */
    public boolean addHeader = false;

    /**
     * 账号接口回调
     */
    private AccountCallback accountCallback;

    /**
     * 注册账号信息接口
     */
    private void registerAccountCallback() {
        // Only onLoginStateChange does work; the other two account events are ignored.
        accountCallback = new AccountCallback() {

            @Override
            public void onChangeInAppOrder() {

            }

            @Override
            public void onChangeUserData() {

            }

            @Override
            public void onLoginStateChange(boolean isLogin) {
                if (isLogin) {
                    // Both the event flag and AccountManager's current data must report logged in
                    // before anything is loaded.
                    if (AccountManager.getData().isLogin()) {
                        String url = PreferenceUtil.getString("LOGIN_GOTOURL", "");
                        if (TextUtils.isEmpty(url)) {
                            webView.onLoginSuccess();
                        }else{
                            if (webView != null) {
                                //添加header
                                webView.setAddHeader(addHeader);
                                // The saved URL is loaded once and its key removed, so a later
                                // login event falls through to onLoginSuccess instead of reloading
                                // it.
                                webView.load(url);
                                PreferenceUtil.remove("LOGIN_GOTOURL");
                            }
                        }
                    }
                }
            }
        };
        AccountManager.addAccountCallback(accountCallback);
    }

    /**
     * Stays false when the intent has no extras, which gives portrait in applyOrientation.
     */
    private boolean landscape = false;

    /**
     * 创建activity
     *
     * @param url    加载url
     * @param bLandscape 是否横屏
     */
    public static void start(String url, boolean bLandscape, boolean isAddHeader) {
        Intent intent = new Intent(BBHelper.getContext(), PushWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LANDSCAPE, bLandscape);
        intent.putExtra(EXTRA_ADD_HEADER, isAddHeader);
        // NEW_TASK is needed because the intent is started from the application object rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    /**
     * 加载JS的RxBus
     */
    private Subscription loadJsSubscription;

    /**
     * 注册加载JS的可观察对象
     */
    private void registerLoadJsObservable() {
        // The null check keeps a second call from subscribing twice and loading each posted string
        // twice.
        if (loadJsSubscription == null) {
            loadJsSubscription = RxBus.get().autoUnRegister("WEBVIEW_LOAD_JS", String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String strJS) {
                            if (webView != null) {
                                webView.load(strJS);
                            }
                        }
                    });
        }
    }

    /**
     * 取消注册加载JS的可观察对象
     */
    private void unregisterLoadJsObservable() {
        if (loadJsSubscription != null) {
            loadJsSubscription.unsubscribe();
            // Reset to null so registerLoadJsObservable can subscribe again.
            loadJsSubscription = null;
        }
    }

    @Override
    protected View initContentView() {
        webView = new CommonWebView(this) {
            @Override
            protected void onClose() {
                finish();
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // Navigation is hidden again on every size change of the web view.
                hideNavigation();
            }
        };
        return webView;
    }

    @Override
    protected void applyOrientation() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                // With extras present but no landscape flag, the default is the opposite of App's
                // isPortrait; for example, isPortrait false gives landscape.
                landscape = intent.getBooleanExtra(EXTRA_LANDSCAPE, !App.getInstance().isPortrait
                );
            }

        }
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        //拦截返回键的返回操作
        if (webView != null && webView.handleBack()) {
            // handleBack returning true means the web view consumed the key, so the activity is
            // not finished.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 清除登录界面打开前的gotoUrl信息
        PreferenceUtil.remove("LOGIN_GOTOURL");
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                //目标地址
                url = intent.getExtras().getString(EXTRA_URL);
                //是否添加header
                addHeader = intent.getExtras().getBoolean(EXTRA_ADD_HEADER,false);
                //此时webview已初始化
                if (webView != null) {
                    webView.setAddHeader(addHeader);
                    // The load only happens if the web view already exists at this point;
                    // otherwise the extras are stored but nothing is loaded here.
                    webView.load(url);
                }
            }
        }
        // Registered on every create and removed in onDestroy, keeping one callback per activity
        // instance in AccountManager.
        registerAccountCallback();
        //注册加载JS的RxBus
        registerLoadJsObservable();

        LogUtil.e("PushWebView:","onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is released first, then both listeners are removed; the null checks and
            // resets to null let repeated cleanup skip work already done.
            webView.release();
        }
        //取消注册加载JS的RxBus
        unregisterLoadJsObservable();
        if (accountCallback != null) {
            // Removing the callback keeps AccountManager from calling into this activity after it
            // is destroyed.
            AccountManager.removeAccountCallback(accountCallback);
            accountCallback = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pause and resume are forwarded so the web view follows the activity's visibility.
            webView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resume();
        }
    }

}
