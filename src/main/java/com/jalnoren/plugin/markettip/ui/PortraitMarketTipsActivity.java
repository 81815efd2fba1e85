/*
 * Shows a portrait tip screen over the current activity. It sizes the tip box from the screen
 * width, fades in a dark mask and then an SVGA guide, and closes itself 2.5 seconds after both
 * fades end or as soon as the root layout is tapped. setupLayout builds and starts the one
 * AnimatorSet whose end listener schedules the automatic close, and onBackPressed and onDestroy
 * cancel that set. Both close paths call notifyClosed before finish. The delayed task skips both
 * calls if the activity is already finishing, so a tap followed by the timer does not close twice.
 */
package com.jalnoren.plugin.markettip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.markettip.databinding.MarketTipsLayoutPortraitBinding;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.BBClickUtils;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

public class PortraitMarketTipsActivity extends MarketTipsActivity<MarketTipsLayoutPortraitBinding> {

    /**
     * Tip sizes are given in units of a 1080-wide design. Each one is multiplied by screenWidth /
     * DESIGN_WIDTH to get pixels.
     */
    private static final float DESIGN_WIDTH = 1080;
    private static final float TIP_HEIGHT = 258;
    private static final float TIP_WIDTH = 337;

    private AnimatorSet animatorSet;

    @Override
    protected void setupLayout(View decorView, int screenWidth) {
        // The current AutoLayout scale. The pixel size is divided by it before it goes to
        // setViewLayout, and when it is 0 the tip layout is left as inflated.
        float speed = AutoLayout.getScale();
        animatorSet = new AnimatorSet();
        // Example: on a 720 px wide screen the ratio is about 0.667, giving a tip of about 225 x
        // 172 px before dividing by the AutoLayout scale.
        float ratio = screenWidth / DESIGN_WIDTH;
        float tip_height_with_ratio = TIP_HEIGHT * ratio;
        float tip_width_with_ratio = TIP_WIDTH * ratio;
        binding = MarketTipsLayoutPortraitBinding.bind(decorView);
        if (speed != 0) {
            AutoLayoutUtils.setViewLayout(binding.layoutTips, 0, 0, tip_width_with_ratio / speed, tip_height_with_ratio / speed, 0, 0);
        }
        // The mask starts fully transparent and reaches 0.8 alpha between 200 and 400 ms after the
        // set starts.
        binding.viewMask.setAlpha(0);
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(binding.viewMask, "alpha", 0f, 0.8f);
        maskAnimator.setDuration(200);
        maskAnimator.setStartDelay(200);
        // The guide starts hidden and fades in from 350 to 500 ms, after most of the mask fade is
        // done.
        binding.svgaGuide.setAlpha(0);
        // 异步解析
        SVGAParser parser = new SVGAParser(this);
        // Parsing runs asynchronously. Errors are ignored, which leaves the player without a video
        // item.
        parser.decodeFromAssets("market_tips/market_tips_guide.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                binding.svgaGuide.setVideoItem(videoItem);
            }

            @Override
            public void onError() {
            }
        }, null);
        ObjectAnimator guideAnimator = ObjectAnimator.ofFloat(binding.svgaGuide, "alpha", 0f, 1f);
        guideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Playback of the guide starts only after its fade-in completes, at about 500 ms.
                binding.svgaGuide.startAnimation();
            }
        });
        guideAnimator.setDuration(150);
        guideAnimator.setStartDelay(350);
        animatorSet.playTogether(maskAnimator, guideAnimator);
        // The set ends when its last child ends, at about 500 ms, and the close is posted 2500 ms
        // after that. AnimatorSet.cancel() also calls onAnimationEnd, so cancelling from back or
        // destroy still posts this task; the isFinishing check then stops it.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (PortraitMarketTipsActivity.this.isFinishing()) {
                            return;
                        }
                        notifyClosed();
                        PortraitMarketTipsActivity.this.finish();
                    }
                }, 2500);
            }
        });
        animatorSet.start();
        // A tap anywhere on the root closes the screen at once.
        binding.rootLayout.setOnClickListener(this::onContinueClicked);
    }

    @Override
    boolean isPortrait() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The null check covers a back press before setupLayout has created the set.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try keeps a failure while releasing the animations or the player from escaping
        // onDestroy. This includes binding being null if setupLayout never ran.
        try {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            binding.svgaGuide.stopAnimation(true);
            binding.svgaGuide.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onContinueClicked(View view) {
        // Rapid repeat taps on the same view are ignored, so notifyClosed runs once per accepted
        // tap.
        if (BBClickUtils.isFastDoubleClick(view)) {
            return;
        }
        notifyClosed();
        finish();
    }

    /**
     * 启动界面
     */
    public static void launch() {
        // The activity that BBHelper reports as current is used both as the Intent context and as
        // the launcher.
        Intent intent = new Intent(BBHelper.getCurrentActivity(), PortraitMarketTipsActivity.class);
        BBHelper.getCurrentActivity().startActivity(intent);
    }
}
