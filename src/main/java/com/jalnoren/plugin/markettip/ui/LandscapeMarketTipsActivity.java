/*
 * Landscape tip screen. The base class calls setupLayout with the background width once the
 * background image is scaled. That call sizes the content area from the design height, then posts
 * ripple binding, hand alignment and the entrance animation. When the animation set ends, the
 * screen notifies and closes after 2.5 s unless it is already finishing. A tap on the background
 * notifies and closes at once. animatorSet is shared, is replaced when the animation starts, and
 * is cancelled on back and on destroy.
 */
package com.jalnoren.plugin.markettip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.markettip.databinding.MarketTipsLayoutLandscapeBinding;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.BBClickUtils;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

public class LandscapeMarketTipsActivity extends MarketTipsActivity<MarketTipsLayoutLandscapeBinding>{
    private static final float DESIGN_HEIGHT = 2339f;
    private static final float ICON_WIDTH = 272f;
    private static final float ICON_HEIGHT = 423f;
    private AnimatorSet animatorSet;
    @Override
    boolean isPortrait() {
        return false;
    }

    @Override
    protected void setupLayout(View contentView, int measuredWidth) {
        float scale =  AutoLayout.getScale();
        animatorSet = new AnimatorSet();
        // Example: a 2339 px wide background gives ratio 1, so width 272 and height 423. At 1169.5
        // px the ratio is 0.5, giving 136 and 211.5.
        float ratio = measuredWidth / DESIGN_HEIGHT;
        float width = ICON_WIDTH * ratio;
        float height = ICON_HEIGHT * ratio;
        // 按背景图实际宽度与设计尺寸的比例设置内容区域边距
        binding = MarketTipsLayoutLandscapeBinding.bind(contentView);
        // Both values are divided by the AutoLayout scale before scaleView is called. A scale of 0
        // skips the call rather than divide by zero.
        if(scale != 0) AutoLayoutUtils.scaleView(binding.contentLayout,0, 0, height / scale, width / scale, 0, 0);
        /*
            设置水波位置和做一些启动动画
         */
        binding.background.post(new Runnable() {
            @Override
            public void run() {
                binding.ripple.bindTo(binding.background);
                alignButton();
                playEntranceAnimation();
            }
        });
        binding.background.setOnClickListener(this::onTipClicked);
    }

    private void initBindings() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling also delivers onAnimationEnd, but the delayed task it posts finds the
        // activity finishing and returns.
        if (animatorSet != null) animatorSet.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup is wrapped in try/catch so a failure while stopping the hand does not escape
        // onDestroy.
        try {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            binding.hand.stopAnimation(true);
            binding.hand.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void alignButton(){
        // Example: scale 2 gives width 92, and with a 1000 px background the hand moves 500 - 92 =
        // 408 px.
        float width = 46 * AutoLayout.getScale();
        float bgWidth = binding.background.getWidth();
        float distance = bgWidth/2f - width;
        binding.hand.setTranslationX(distance);
    }

    private void onTipClicked(View view) {
        // 点击底图，通知后关闭
        if(BBClickUtils.isFastDoubleClick(view)){
            return;
        }
        notifyClosed();
        finish();
    }

    /**
     * Timeline in ms: ripple alpha 0 to 0.72 over 200 to 400; radius max to min over 200 to 450,
     * then min to mid to min over 450 to 650; hand fades in over 350 to 500 and then starts its
     * own animation. The set ends around 650.
     */
    private void playEntranceAnimation() {
        // 水波渐现并放大缩小，手指渐现后播放动画
        binding.ripple.setAlpha(0f);
        animatorSet = new AnimatorSet();
        // 指定时间，指定范围内的渐现
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.ripple, "alpha", 0f, 0.72f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setStartDelay(200);

        // 水波半径动画
        float maxRadius = binding.ripple.getMaxRadius();
        float minRadius = binding.ripple.getMinRadius();
        float midRadius = binding.ripple.getMidRadius();
        ValueAnimator rippleAnimator = ValueAnimator.ofFloat(maxRadius, minRadius);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.ripple.setRadius(value);
            }
        });
        rippleAnimator.setDuration(250);
        rippleAnimator.setStartDelay(200);
        ValueAnimator rippleAnimator2 = ValueAnimator.ofFloat(minRadius, midRadius, minRadius);
        rippleAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.ripple.setRadius(value);
            }
        });
        rippleAnimator2.setDuration(200);
        rippleAnimator2.setStartDelay(450);

        // 手指渐现，结束后开始手指动画
        binding.hand.setAlpha(0f);
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(binding.hand, "alpha", 0f, 1f);
        positionAnimator.setStartDelay(350);
        positionAnimator.setDuration(150);
        positionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.hand.startAnimation();
            }
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Skips a second notify when the screen is already closing after a tap, a
                        // back press or a cancel on destroy, since cancel also ends the set.
                        if (LandscapeMarketTipsActivity.this.isFinishing()) {
                            return;
                        }
                        notifyClosed();
                        finish();
                    }
                },2500);
            }
        });

        animatorSet.playTogether(alphaAnimator, positionAnimator, rippleAnimator, rippleAnimator2);
        animatorSet.start();
    }

    public static void launch() {
        // Starts from the current activity without any extras.
        Intent intent = new Intent(BBHelper.getCurrentActivity(), LandscapeMarketTipsActivity.class);
        BBHelper.getCurrentActivity().startActivity(intent);
    }
}
