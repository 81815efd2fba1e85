/*
 * Shows the full-screen self-media exit ad and handles the ways it can close. onCreate wires the
 * mark, the buttons and the ad view, starts the guide animation, and subscribes to the
 * "CLOSE_SHUTDOWN" bus event that WeMediaClickHandler posts once an ad action completes. Most
 * close paths go through closeAndDismiss, which closes the ad and then dismisses and finishes
 * through the base class. The exit button instead closes the ad unreported and exits the app
 * through dismissBeforeFinish. onDestroy releases the subscription and dismisses the dialog that
 * ShutdownManager showed before launching this screen.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugin.shutdown.wemedia.WeMediaDialogManager;
import com.jalnoren.plugins.ad.AdRegistry;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.utils.SoundUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 描述：自媒体退屏
 */
public class BBWeMediaExitActivity extends BaseShutdownActivity implements View.OnClickListener {

    /**
     * Kept so the close subscription is made at most once and can be released in onDestroy.
     */
    private Subscription subscription1;


    // 初始化指引动画
    private void initGuideAnimation() {
        // The image's drawable must be an AnimationDrawable for the cast below to work. The hand
        // is tilted by -20 degrees before the animation starts.
        ImageView imgFingerAnim = (ImageView) findViewById(R.id.iv_guide_fingers);
        imgFingerAnim.setRotation(-20);
        imgFingerAnim.setVisibility(View.VISIBLE);
        ((AnimationDrawable) imgFingerAnim.getDrawable()).start();
        //有音频播放不调指引中文音
        if (!getIntent().getBooleanExtra("isPlayAudio", false)) {
            //播指引“点屏幕”的声音
            if ("zh".equals(LanguageUtil.getLanguage())) {
                // The spoken tap prompt plays only in Chinese, and only when ShutdownManager
                // passed isPlayAudio false, meaning the ad's audio time is not above 0.
                SoundUtil.get().playEffect(R.raw.zmtpy_tp);
            }
        }
    }

    /**
     * isExit becomes closeAd's report flag. dismissShutdown(true) also finishes the activity.
     */
    private void closeAndDismiss(boolean isExit) {
        closeAd(isExit);
        dismissShutdown(true); //关闭view
    }

    private void subscribeCloseEvent() {
        if (subscription1 == null) {
            subscription1 = RxBus.get().autoUnRegister("CLOSE_SHUTDOWN", Boolean.class)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // Only a true payload closes the screen. WeMediaClickHandler posts
                            // true on both its continue and cancel paths.
                            if (aBoolean) {
                                closeAndDismiss(false);
                                finish();
                            }
                        }
                    });

        }
    }

    private TextView tvPlay;

    /**
     * Must run before initWeMediaView, which adds tvPlay to the ad's creative views only if it is
     * already set.
     */
    private void initButtons() {
        View tvExit = findViewById(R.id.tv_exit);
        tvPlay = (TextView) findViewById(R.id.tv_play);
        tvExit.setOnClickListener(this);
        tvPlay.setOnClickListener(this);

        tvPlay.setText(R.string.go_to_download);
        tvPlay.setVisibility(View.VISIBLE);

    }

    private void initMarkView() {
        RelativeLayout rl_mark = (RelativeLayout) findViewById(R.id.rl_mark);
        rl_mark.setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);
    }

    private void initWeMediaView() {
        //content 区域点击防止误触添加 ，除按钮点击区域以外
        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        // rl_content and rl_wemedia_view get this listener, but onClick has no branch for them, so
        // taps there do nothing in this class.
        rlContent.setOnClickListener(this);
        View view;
        RelativeLayout rlWeMediaContainer = (RelativeLayout) findViewById(R.id.rl_wemedia_view);
        rlWeMediaContainer.setOnClickListener(this);

        List<View> clickViewList = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        if (tvPlay != null) {
            creativeViewList.add(tvPlay);
        }
        creativeViewList.add(rlWeMediaContainer);
        // The ad builds its view from the creative views given here. clickViewList is passed
        // empty.
        view = AdRegistry.shutdownAd.getView(clickViewList, creativeViewList);

        rlWeMediaContainer.addView(view);
    }


    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.activity_exit_wemedia_landscape, null);
    }

    @Override
    public void onBackPressed() {
        closeAndDismiss(false);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_close) {
            // The close icon is the only click path that reports the ad close.
            closeAndDismiss(true);

        } else if (i == R.id.tv_exit) {
            // The exit button closes the ad unreported, then reports exit analytics and ends the
            // app via stopTimers.
            AdRegistry.shutdownAd.close(App.getInstance(), false);
            dismissBeforeFinish();

        } else if (i == R.id.rl_mark) {
            closeAndDismiss(false);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any setup step throws, handleError runs, which finishes the screen and shows the
        // press-twice-to-exit tip.
        try {
            initMarkView();
            initButtons();
            initWeMediaView();
            initGuideAnimation();
            subscribeCloseEvent();
        } catch (Exception e) {
            handleError(e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        if (subscription1 != null) {
            subscription1.unsubscribe();
            subscription1 = null;
        }
        WeMediaDialogManager.getInstance().dismiss();
        super.onDestroy();
    }


}
