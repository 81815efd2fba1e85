/*
 * Shows a five-star rating screen. Tapping a star records it, fills the stars up to that rating,
 * disables further taps and plays a staggered bounce of the chosen stars. 200 ms after the
 * animation ends, ratings 1–4 close with a toast, while 5 marks a review as shown, notifies
 * RateDialogManager and requests the store review before closing. The reviewShown flag links this
 * path to onDestroy: with no review requested, destroy refreshes the dialog state itself;
 * otherwise refresh comes from the review callback. Close and back press each report to
 * RateDialogManager before the screen ends.
 */
package com.jalnoren.plugin.rate.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.rate.R;
import com.jalnoren.plugin.rate.manager.RateDialogManager;
import com.jalnoren.plugin.rate.manager.RateManager;
import com.jalnoren.utils.AppUtils2;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.ClickUtils;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RateGuideActivity extends BaseAppActivity implements View.OnClickListener {
    private RelativeLayout closeButton;
    /**
     * The five star containers in display order; index i is star i+1, and each container's child
     * at index 1 is the filled layer toggled by selectStars.
     */
    private final List<RelativeLayout> starLayouts = new ArrayList<>();
    private AnimatorSet animatorSet;
    /**
     * Set only on the five-star path; when true, onDestroy skips its refresh because
     * refreshRateState runs from the review callback instead.
     */
    private boolean reviewShown = false;


    private void scaleToZero(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    /**
     * Collapses the view first so it stays hidden while its start delay is pending; the overshoot
     * interpolator carries the scale past 1 before it settles.
     */
    private ObjectAnimator createBounceAnimator(View view) {
        scaleToZero(view);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        );
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(400);
        return animator;
    }

    /**
     * Stars below starCount bounce in with a 120 ms stagger, and the rest are collapsed. For
     * example, starCount 3 starts stars 0, 1 and 2 at 0, 120 and 240 ms, each lasting 400 ms, so
     * the set ends near 640 ms and then calls the listener.
     */
    private void playStarAnimation(int starCount, Animator.AnimatorListener listener) {
        // Stops a set that is still running so two sets never animate the same stars at once.
        cancelAnimation();
        List<Animator> animators = new ArrayList<>(starCount);
        for (int i = 0; i < starLayouts.size(); i++) {
            RelativeLayout star = starLayouts.get(i);
            if (i < starCount) {
                ObjectAnimator animator = createBounceAnimator(star);
                animator.setStartDelay(i * 120L);
                animators.add(animator);
            } else {
                scaleToZero(star);
            }
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(listener);
        animatorSet.start();
    }


    private void setupViews() {
        closeButton = findViewById(R.id.rl_rate_btn_close);
        closeButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeButton.setOnClickListener(this);
        BBAnimatorUtil.setClickScaleAndSound(closeButton);

        starLayouts.add(findViewById(R.id.rl_rate_star0));
        starLayouts.add(findViewById(R.id.rl_rate_star1));
        starLayouts.add(findViewById(R.id.rl_rate_star2));
        starLayouts.add(findViewById(R.id.rl_rate_star3));
        starLayouts.add(findViewById(R.id.rl_rate_star4));

        // starIndex is copied each pass because the lambda needs an effectively final value;
        // tapping the star at index 2 calls selectStars(3).
        for (int i = 0; i < starLayouts.size(); i++) {
            RelativeLayout rateStar = starLayouts.get(i);
            int starIndex = i;
            rateStar.setOnClickListener(view -> onStarClicked(starIndex, view));
            BBAnimatorUtil.setClickSound(rateStar);
        }
        if (TextUtils.equals(LanguageUtil.getLanguage(), "vi")) {
            //越南语
            AutoLayoutUtils.setTextSize((TextView) findViewById(R.id.tv_rate_title), 54);
        }
    }

    /**
     * 处理星级评分的选择与反馈
     */
    private void selectStars(int rating) {
        //记录点击
        RateDialogManager.getInstance().recordAction("1", "click_start" + rating);

        //更新星星显示
        int size = starLayouts.size();
        // rating counts from 1: rating 3 shows the filled layer on stars 0–2 and hides it on stars
        // 3–4.
        for (int i = 0; i < size; i++) {
            if (i < rating) {
                starLayouts.get(i).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                starLayouts.get(i).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        // 禁用所有点击
        for (RelativeLayout starLayout : starLayouts) {
            // Clearing the listeners blocks a second rating while the animation and delayed
            // handling run; they are not restored, since both rating paths end in finish.
            starLayout.setOnClickListener(null);
        }
        //播放评分动画，动画结束后处理评分逻辑
        playStarAnimation(rating, new Animator.AnimatorListener() {

            private void handleStarRating(int rating) {
                // Any rating of 4 or less logs an event, shows the submitted toast and closes
                // without a store review; only 5 reaches the review request.
                if (rating <= 4) {
                    AnalysisManager.recordEvent("015b19c6-cc7b-42f1-922d-1bab518afcc1");
                    ToastUtil.showToastShort(R.string.ate_btn_submit_success);
                    finish();
                } else {
                    // Set before finish so onDestroy does not refresh a second time.
                    reviewShown = true;
                    RateDialogManager.getInstance().onFiveStarRating();
                    RateManager rateManager = new RateManager();
                    // refreshRateState is static and touches no activity fields, so it can still
                    // run after this activity has finished.
                    rateManager.requestReview(BBHelper.getCurrentActivity(), () -> refreshRateState());
                    finish();
                }
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Waits 200 ms after the last star settles so the full rating stays visible before
                // the screen closes.
                AppUtils2.postDelayed(() -> handleStarRating(rating), 200);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        // 评分埋点
        AnalysisManager.recordEvent("3e574c88-76ff-4995-a8b0-e61613edf658", rating + "星");
    }

    /**
     * Returns null as Unit to fit the requestReview callback type; it marks the review finished
     * and then refreshes the dialog state, in that order.
     */
    private static Unit refreshRateState() {
        //刷新弹窗状态
        RateDialogManager.getInstance().onReviewFinished();
        RateDialogManager.getInstance().refreshState();
        return null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RateGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected View initContentView() {
        return View.inflate(RateGuideActivity.this, R.layout.layout_magic_view_foreign_rate_guide, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setupViews();
    }

    private void onStarClicked(int starIndex, View view) {
        selectStars(starIndex + 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back press only records the action; unlike the close button it does not call onClose,
        // and state refresh is left to onDestroy.
        RateDialogManager.getInstance().recordAction("3", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Quick repeated taps are dropped so onClose and finish run once.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (view == closeButton) {
            RateDialogManager.getInstance().onClose();
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //展示埋点
        AnalysisManager.recordEvent("4b618b58-abe0-4679-b09d-738ab6d3877e");
    }

    @Override
    protected void onDestroy() {
        // Refreshes on every exit that did not request a review: close, back, a low rating or the
        // system tearing the screen down.
        if (!reviewShown) {
            //页面回收刷新状态
            RateDialogManager.getInstance().refreshState();
        }
        super.onDestroy();
    }

    private void cancelAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }
}
