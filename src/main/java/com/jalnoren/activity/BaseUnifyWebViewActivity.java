/*
 * Web view screen with an optional custom title bar whose close button appears only after a
 * countdown. The static launchers pack URL, title, ad flag, title visibility and countdown into an
 * Intent for a portrait or landscape subclass, and initData reads them back. createTitleLayout
 * builds the bar, starts the countdown and registers a foreground listener that pauses and resumes
 * it. While the bar is shown, the back key is ignored and the screen closes only through the close
 * icon. onDestroy cancels the animator and unregisters the listener, and onNotchUpdate pads the
 * bar around display cutouts.
 */
package com.jalnoren.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.R;
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager;
import com.ralbetec.jalnoren.baseservice.activity.BaseWebViewActivity;
import com.ralbetec.jalnoren.baseservice.module.webview.IBaseWebView;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

public class BaseUnifyWebViewActivity extends BaseWebViewActivity {

    /**
     * startWebView writes these extras; initData reads the title, title-flag and countdown ones
     * back.
     */
    public static final String TITLE_KEY = "KEY_TITLE";
    public static final String SHOW_TITLE_KEY = "IS_SHOW_TITLE";
    public static final String COUNTDOWN_KEY = "KEY_COUNTDOWN";
    public static final String OWN_AD_KEY = "IS_OWN_AD";


    private String title = "";
    public boolean showTitle;
    /**
     * Countdown length in seconds; 0 shows the close icon at once.
     */
    private int countdown = 0;

    private LinearLayout parentLayout = null;
    private RelativeLayout closeLayout = null;
    private RelativeLayout closeContainer = null;
    private View backView = null;
    private ImageView closeIcon = null;
    private TextView titleView = null;
    private TextView closeText = null;
    /**
     * Non-null only while a countdown runs; cleared when it ends and in onDestroy, and read by the
     * foreground listener.
     */
    private ValueAnimator countdownAnimator = null;
    private ForegroundStateManager.StateListener foregroundListener;

    /**
     * Runs on each animation frame; the value falls linearly from countdown to 0, so a countdown
     * of 3 shows 3, 2, 1, 0.
     */
    private void updateCountdownText(ValueAnimator animation) {
        int currentCount = (int) animation.getAnimatedValue();
        closeText.setText(String.valueOf(currentCount));
    }

    /**
     * Null checks because these views exist only once createTitleLayout has inflated the bar.
     */
    private void showCloseIcon() {
        if (closeText != null) {
            closeText.setVisibility(View.GONE);
        }
        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    private void startCountdown() {
        if (countdown == 0) {
            // 倒计时为0，直接显示关闭按钮
            showCloseIcon();
            return;
        }

        countdownAnimator = ValueAnimator.ofInt(countdown, 0);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        // The long literal keeps the multiplication out of int overflow; a countdown of 5 gives
        // 5000 ms.
        countdownAnimator.setDuration(countdown * 1000L);
        countdownAnimator.addUpdateListener(this::updateCountdownText);
        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Swapping the number for the icon is also what enables closing, since
                // onCloseContainerClick checks the icon's visibility.
                showCloseIcon();
                countdownAnimator = null;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        countdownAnimator.start();
    }

    private void onBackClicked(View view) {
        goBackInWebView();
    }

    private void onCloseContainerClick(View view) {
        // Taps are ignored until the countdown has finished and the icon is visible.
        if (closeIcon.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    @Override
    public View createTitleLayout() {
        // With no title bar there is no countdown or listener, and onNotchUpdate's guard returns
        // early.
        if (!showTitle) {
            return null;
        }
        View actionBarView = View.inflate(this, R.layout.view_unify_actionbar, null);
        parentLayout = actionBarView.findViewById(R.id.ll_parent);
        backView = actionBarView.findViewById(R.id.iv_back);
        closeLayout = actionBarView.findViewById(R.id.rl_close);
        closeContainer = actionBarView.findViewById(R.id.rl_close_container);
        titleView = actionBarView.findViewById(R.id.tv_title);
        TextView titleView = actionBarView.findViewById(R.id.tv_title);
        closeIcon = actionBarView.findViewById(R.id.iv_close);
        closeText = actionBarView.findViewById(R.id.tv_close);
        backView.setOnClickListener(this::onBackClicked);
        titleView.setText(title);
        closeContainer.setOnClickListener(this::onCloseContainerClick);
        startCountdown();
        registerForegroundListener();
        return actionBarView;
    }

    private void registerForegroundListener() {
        // Guard so a repeated createTitleLayout call does not register a second listener.
        if (foregroundListener != null) {
            return;
        }
        foregroundListener = new ForegroundStateManager.StateListener() {
            @Override
            public void onProcessForegroundStateChange(boolean toForeground) {

            }

            @Override
            public void onAppForegroundStateChange(boolean toForeground) {
                // Copied to a local because onAnimationEnd can clear the field.
                ValueAnimator animator = countdownAnimator;
                if (animator == null) {
                    return;
                }
                if (toForeground) {
                    // 到前台了，开始倒计时
                    animator.resume();
                } else {
                    // 进入到后台，暂停倒计时
                    animator.pause();
                }
            }
        };
        ForegroundStateManager.getInstance().addStateListener(foregroundListener);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without extras the defaults stay: empty title, no bar, countdown 0.
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString(TITLE_KEY);
                showTitle = bundle.getBoolean(SHOW_TITLE_KEY);
                countdown = bundle.getInt(COUNTDOWN_KEY, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The bar's back arrow steps back through web history instead, and the close icon closes
        // the screen.
        if (showTitle) {
            // 不响应返回键
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel stops frame updates to closeText; removing the listener keeps the singleton
        // manager from holding this destroyed activity.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
        if (foregroundListener != null) {
            ForegroundStateManager.getInstance().removeStateListener(foregroundListener);
            foregroundListener = null;
        }
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    /**
     * 根据刘海高度调整导航栏布局
     */
    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // These views exist only when the title bar was built.
        if (parentLayout == null || backView == null || closeIcon == null) {
            return;
        }
        AutoLayoutUtils.setPadding(parentLayout, 0.0F, top, 0.0F, 0.0F);
        // The bar grows by the top inset and is padded by it, so a top of 40 gives padding 40 and
        // height 132, leaving 92 below the cutout.
        AutoLayoutUtils.setSize(parentLayout, 0.0F, top + 92.0F);
        AutoLayoutUtils.setSizeAndMargins(backView, 0.0F, 0.0F, left, 0.0F, 0.0F, 0.0F);
        // The close icon and its layout sit the right inset plus a scaled 56 from the edge.
        AutoLayoutUtils.setSizeAndMargins(closeIcon, 0.0F, 0.0F, 0.0F, 0.0F, right + AutoLayoutUtils.getRealSize(56), 0.0F);
        AutoLayoutUtils.setSizeAndMargins(closeLayout, 0.0F, 0.0F, 0.0F, 0.0F, right + AutoLayoutUtils.getRealSize(56), 0.0F);
        // titleView keeps clear of the back and close buttons: the wider side + 130
        float maxLeftMargin = Math.max(right + AutoLayoutUtils.getRealSize(56) + closeIcon.getWidth(), left + backView.getWidth()) + AutoLayoutUtils.getRealSize(130);
        AutoLayoutUtils.setSizeAndMargins(titleView, 0.0F, 0.0F, maxLeftMargin, 0.0F, maxLeftMargin, 0.0F);
    }

    /**
     * Goes back only when the web view has history; otherwise does nothing and does not finish.
     */
    protected void goBackInWebView() {
        IBaseWebView webView = this.mIBaseWebView;
        if (webView != null && webView.webViewCanGoBack()) {
            this.mIBaseWebView.webViewGoBack();
            hideErrorLayout();
        }
    }

    public static void launch(Activity activity, boolean portrait, String url, String title,boolean isOwnAd) {
        // The title bar is shown only for a non-empty title; countdown 0 means the close icon
        // appears immediately.
        startWebView(activity, portrait, url, title, isOwnAd, !TextUtils.isEmpty(title), 0);
    }

    public static void launchWithCountdown(Activity activity, boolean portrait, String url, String title, boolean isOwnAd, int countdown) {
        startWebView(activity, portrait, url, title, isOwnAd, !TextUtils.isEmpty(title), countdown);
    }

    public static void startWebView(Activity activity, boolean portrait, String url, String title, boolean isOwnAd, boolean showTitle, int countdown) {
        // A null activity or empty URL makes the call a silent no-op.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        final Intent intent;
        // The orientation flag chooses which subclass opens.
        if (portrait) {
            intent = new Intent(activity, UnifyWebViewPortraitActivity.class);
        } else {
            intent = new Intent(activity, UnifyWebViewLandscapeActivity.class);
        }
        intent.putExtra("URL_KEY", url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(OWN_AD_KEY, isOwnAd);
        intent.putExtra(SHOW_TITLE_KEY, showTitle);
        intent.putExtra(COUNTDOWN_KEY, countdown);
        activity.startActivity(intent);
    }

}
