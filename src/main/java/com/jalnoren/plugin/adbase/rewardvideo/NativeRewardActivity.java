/*
 * Hosts a full-screen reward video and can chain two ads for continuous play. initView reads the
 * first placement id from the intent, picks a controller with createPage and shows the ad with
 * this activity as listener. For continuous play, onAdReady adds an "Ad 1 of 2" tag and starts a
 * countdown; when it ends, the tag reads "Ad 2 of 2" and pendingCloseReward is set, so the next
 * dismissal of placement 23 switches to the placement 33 controller instead of closing. isClosing
 * lets either the dismissal path or finish hand the close to the controller, never both.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 原生激励视频广告页面
 */
public class NativeRewardActivity extends BaseAppActivity implements RewardVideoListener {
    /**
     * Static and shared across instances: set to adType / 2 in onAdReady, used as the countdown
     * length in seconds, and reset to 0 in onDestroy.
     */
    public static int position;
    /**
     * Set by whichever of onAdDismissed or finish runs first, so the controller's dismissal and
     * close work runs once.
     */
    private final AtomicBoolean isClosing = new AtomicBoolean(false);
    private View adTagView;
    private ValueAnimator countdownAnimator;
    private boolean isContinuousPlay = false;
    /**
     * True only from the end of the countdown until the next dismissal of placement 23, which it
     * turns into a switch to the second ad.
     */
    private boolean pendingCloseReward = false;
    private RewardVideoController pageController;


    /**
     * 按广告位id创建对应的controller
     */
    private static RewardVideoController createPage(int adPlacementId) {
        // Example: 33 gives RewardVideoPodsController, 35 gives RewardVideoPage, and any other id,
        // including the default 23, gives RewardVideoController2.
        switch (adPlacementId) {
            case 33:
                return RewardVideoPodsController.INSTANCE;
            case 35:
                return RewardVideoPage.INSTANCE;
            default:
                return RewardVideoController2.INSTANCE;
        }
    }

    /**
     * 广告准备展示；双联播时添加广告标签并开始倒计时
     *
     * @param isContinuousPlay 是否是双联播广告
     */
    @Override
    public void onAdReady(int adType, boolean isContinuousPlay) {
        this.isContinuousPlay = isContinuousPlay;
        // Integer division halves the value: an adType of 30 gives 15, so the countdown lasts 15
        // seconds.
        position = adType / 2;
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#F1F6FC"));
        if (isContinuousPlay) {
            addAdTagView();
            startCountdown(position);
        }

    }

    /**
     * 广告关闭
     *
     * @param placeId  广告位id
     * @param isReward 是否有奖励
     */
    @Override
    public void onAdDismissed(int placeId, boolean isReward) {
        pageController.logMsg("onADDismiss isAward=" + isReward + " placeId=" + placeId + " isContinuousPlay=" + isContinuousPlay);
        // Callbacks that arrive while the activity is already finishing or destroyed are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (isContinuousPlay && placeId == 23 && pendingCloseReward) {
            pendingCloseReward = false;
            // The switch is posted through HandlerUtil rather than run inside the dismissal
            // callback.
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    switchToAltPage();
                }
            });
        } else {
            // If finish ran first, isClosing is already true and the controller's dismissal is
            // skipped.
            if (isClosing.compareAndSet(false, true)) {
                pageController.logMsg("onADDismiss start dismiss");
                pageController.onAdDismissed(isReward);
                // isClosing is already true here, so finish does not call dismissOnExit or closeAd
                // again.
                finish();
            } else {
                pageController.logMsg("onADDismiss already closing, skip");
            }
        }
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override
    public void onBackPressed() {
        // While the controller reports ready, the back key is swallowed and the page stays open.
        if (pageController.isReady()) return;
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch-downs that no view handled are consumed here; other actions fall through to
        // default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        pageController.logMsg("finish");
        // Reached without a prior dismissal (for example via the back key), the controller is told
        // to dismiss and then close the ad here.
        if (isClosing.compareAndSet(false, true)) {
            pageController.dismissOnExit();
            pageController.closeAd(this);
        }
        // super.finish runs even when closing had already begun.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Resetting the static value keeps it from carrying over into a later instance.
        position = 0;
        pageController.release();
        if (countdownAnimator != null) {
            // Listeners are removed before cancel, because cancel fires onAnimationEnd, which
            // would change the tag and call closeReward on a page being destroyed.
            countdownAnimator.removeAllListeners();
            countdownAnimator.cancel();
        }
        if (adTagView != null) {
            // The tag was added straight to the decor view, so it is detached from there.
            ViewGroup parent = (ViewGroup) adTagView.getParent();
            if (parent != null) {
                parent.removeView(adTagView);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        pageController.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageController.onResume(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // 第一个广告位id
        int placementId = getIntent().getIntExtra("placement_id", 23);
        pageController = createPage(placementId);
        pageController.showAd(this, this);
    }

    /**
     * 切换广告位
     */
    private void switchToAltPage() {
        // Only the controller changes; this activity stays the listener and the tag stays on
        // screen.
        pageController = createPage(33);
        pageController.showAd(this, this);
    }

    private void addAdTagView() {
        adTagView = getLayoutInflater().inflate(R.layout.adbase_ad_tag_view, null);
        TextView tvTag = adTagView.findViewById(R.id.tv_ad_tag);
        if (tvTag != null) {
            tvTag.setText("Ad 1 of 2");
        }
        // 计算margin（15/405 × 屏幕宽度）
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1080 px wide gives 1080 × 15 / 405 = 40 px for the top and left
        // margins.
        int adTagMargin = (int) (screenWidth * (15f / 405f));

        // 设置位置和边距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(adTagMargin, adTagMargin, 0, 0);

        // Adding to the decor view floats the tag above the content in the top-left corner.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.addView(adTagView, params);
    }

    private void startCountdown(int duration) {
        // The 0-to-1 animation serves only as a timer; only its end event is used.
        countdownAnimator = ValueAnimator.ofInt(0, 1);
        // Seconds to milliseconds: a position of 15 gives 15000 ms, and 0 lets the timer end
        // almost at once.
        countdownAnimator.setDuration(duration * 1000L);
        countdownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                TextView tvTag = adTagView != null ? adTagView.findViewById(R.id.tv_ad_tag) : null;
                if (tvTag != null) {
                    tvTag.setText("Ad 2 of 2");
                }
                pageController.logMsg("delaySwitchAd closeNowReward ");
                // Set before closeReward, so any dismissal that call brings about already sees the
                // flag.
                pendingCloseReward = true;
                pageController.closeReward();
            }
        });
        countdownAnimator.start();
    }


    public void resumeCountdown() {
        // pauseCountdown and resumeCountdown do nothing before a countdown exists or when it is in
        // the wrong state.
        if (countdownAnimator != null && countdownAnimator.isPaused()) {
            countdownAnimator.resume();
        }
    }

    public void pauseCountdown() {
        if (countdownAnimator != null && countdownAnimator.isStarted()) {
            countdownAnimator.pause();
        }
    }
}
