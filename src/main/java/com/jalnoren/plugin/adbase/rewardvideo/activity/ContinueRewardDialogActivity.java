/*
 * Shows a dialog that offers to keep watching a reward video, backed by the RewardVideoController2
 * singleton. showIfReady opens the dialog only when that controller reports a loaded ad, and
 * returns whether it did. Tapping the open area plays the ad with an inline listener that hands
 * the reward result to the controller and closes the dialog. The close icon and the back key
 * finish the dialog and report a video-back event without reward.
 */
package com.jalnoren.plugin.adbase.rewardvideo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController2;
import com.jalnoren.plugin.adbase.rewardvideo.RewardEventTracker;
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoListener;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 激励视频继续观看弹窗
 */
public class ContinueRewardDialogActivity extends BaseAppActivity {
    public static Boolean showIfReady(Activity activity) {
        LogUtil.e("BBAd", "show ContinueRewardDialogActivity");
        if (RewardVideoController2.INSTANCE.isLoaded(true)) {
            // With no activity, the application context starts the dialog, which needs
            // FLAG_ACTIVITY_NEW_TASK because a non-activity context has no task to join.
            Context realActivity = activity != null ? activity : App.getAppContext();
            Intent intent = new Intent(realActivity, ContinueRewardDialogActivity.class);
            if (activity == null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                realActivity.startActivity(intent);

            } else {
                activity.startActivity(intent);
            }
            return true;
        }
        LogUtil.e("BBAd", "show ContinueRewardDialogActivity error ad is not loaded");
        return false;
    }

    private void showRewardAd() {
        RewardVideoController2.INSTANCE.showAd(this, new RewardVideoListener() {
            @Override
            public void onAdReady(int placeId, boolean isContinuousPlay) {

            }

            @Override
            public void onAdDismissed(int placeId, boolean isReward) {
                // The reward result goes back to the controller before the dialog closes.
                RewardVideoController2.INSTANCE.onAdDismissed(isReward);
                finish();

            }
        });
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_activity_reward_continue_dialog, null);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView closeIv = (ImageView) findViewById(R.id.reward_continue_dialog_close_iv);
        RelativeLayout openAdRl = (RelativeLayout) findViewById(R.id.reward_continue_dialog_open_ad_rl);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish does not stop the rest of the handler, so the video-back event is still
                // sent after it.
                finish();
                RewardEventTracker.INSTANCE.reportVideoBack(false);
            }
        });
        openAdRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        RewardEventTracker.INSTANCE.reportVideoBack(false);
    }
}
