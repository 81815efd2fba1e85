/*
 * Shows a goods item's video inside a list item, with a rounded player area, a cover image, a
 * fallback image, a play button, a loading indicator and a control bar. initViews wires the views,
 * creates the player control and starts a once-per-second timer. Play requests come from the play
 * button, the control bar or setPlaying, and each one either resumes the current source or
 * prepares the video path again. The shared needsPrepare and hasSeeked flags are reset by the
 * player's end-of-playback callback. Play start, play position and play end are recorded through
 * EshopAioManager, and releasePlayer tears down both the player and the timer.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.detail.manger.ItemSizeManager;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;
import com.superdo.magina.autolayout.util.LayoutUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VideoItemView extends BaseItemView {
    public static final String TAG = "VideoItemView";
    public PlayerView playerView;

    public RelativeLayout rootLayout;
    public VideoRoundRectForegroundView roundView;
    public RelativeLayout playLayout;
    public RelativeLayout coverLayout;
    public ImageView playButton;
    public ImageView defaultImage;

    public ImageView coverImage;
    /**
     * Created in initPlayer2 and shared by every handler below; the control bar callbacks and the
     * timer call it without a null check, so initPlayer2 must run before they can fire.
     */
    public IPlayControl playControl;
    //是否需要重新prepare，默认需要
    public boolean needsPrepare = true;
    public ControlBarLayout controlBar;
    public EshopVideoLoadingLayout loadingLayout;
    //定时记录播放进度
    public Disposable timerDisposable;
    //记录该次播放是否触发过拖动进度
    public boolean hasSeeked;


    public VideoItemView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // All views are looked up before setRoundOutline, initPlayer2 and the listeners, because
        // each of those uses these fields at once.
        playerView = findViewById(R.id.playView);
        rootLayout = findViewById(R.id.root);
        roundView = findViewById(R.id.roundView);
        playButton = findViewById(R.id.ivPlayBtn);
        controlBar = findViewById(R.id.controlBar);
        playLayout = findViewById(R.id.rlPlay);
        coverLayout = findViewById(R.id.rlCover);
        coverImage = findViewById(R.id.ivCover);
        defaultImage = findViewById(R.id.ivDefault);
        // Kept INVISIBLE rather than GONE, so it still takes up its layout space until a cover
        // load fails.
        defaultImage.setVisibility(INVISIBLE);
        defaultImage.setImageResource(ShopManager.INSTANCE.isInternationalApp()
                ? R.drawable.eshop_ic_default_google
                : R.drawable.eshop_ic_default);
        loadingLayout = findViewById(R.id.loading);
        // When item sizes must be recomputed, only the width is set here, from ItemSizeManager.
        if (ItemSizeManager.getInstance().isNeedResetUi()){
            AutoLayoutUtils.setSize(rootLayout, ItemSizeManager.getInstance().getItemViewWidth(), 0.0f);
        }

        setRoundOutline();
        initPlayer2();

        // The play button is the single entry point for a fresh start; setPlaying(true) goes
        // through it as well, via performClick.
        playButton.setOnClickListener(v -> {
            // Without an active network the click only shows a toast, and the button, cover and
            // default image stay visible.
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(R.string.eshop_retry_net);
                return;
            }
            playButton.setVisibility(GONE);
            coverImage.setVisibility(GONE);
            defaultImage.setVisibility(GONE);
            //判断是否需要重新加载播放路径
            if (!needsPrepare) {
                //直接播放
                playControl.playStart();
                return;
            } else {
                try {
                    //全新播放
                    playControl.seekTo(0);
                    //点击播放按钮，判断需要重新加载播放路径，说明用户需要重新播放本视频
                    EshopAioManager.recordVideoBegin(itemBean.getGoodsId());
                    prepareAndPlay();
                } catch (Error error) {
                    error.fillInStackTrace();
                }
            }
            // Reached only on the fresh-start path, because the resume branch returns early; the
            // loading indicator is hidden again by STATE_READY or by onPlayFailed.
            setLoading(true);
        });

        setupControlBar();

        startProgressTimer();

    }

    /**
     * 进入全屏模式播放，把播放布局移入指定容器并显示控制条
     *
     * @param container 全屏播放的布局容器
     */
    public void toFullScreenView(ViewGroup container) {
        try {
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(R.string.eshop_net_error);
                return;
            }
            // A view can have only one parent, so playLayout must be removed from rootLayout
            // before it is added to the container.
            rootLayout.removeView(playLayout);
            container.addView(playLayout);
            controlBar.setVisibility(VISIBLE);
            container.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入小屏模式播放，把播放布局移回原位置并隐藏控制条
     *
     * @param container 全屏播放的布局容器
     */
    public void toSmallScreenView2(ViewGroup container) {
        try {
            Log.d(TAG, "toSmallScreenView() called with: containerView = [" + container + "]");
            container.removeView(playLayout);
            //小屏模式下自己加回去
            rootLayout.addView(playLayout, 0);
            controlBar.setVisibility(GONE);
            container.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放，并记录一下当前播放的位置
     *
     * @param seekToStart 为true时只暂停不记录
     */
    public void recordPlayProgress(boolean seekToStart) {
        // The player is paused in both cases; seekToStart only decides whether the position is
        // recorded.
        pausePlayer();
        if (playControl != null && !seekToStart) {
            // The position is divided by 1000 before it is recorded, so 12345 becomes 12 under
            // integer division.
            EshopAioManager.recordVideoDuration(itemBean.getGoodsId(),
                    playControl.getCurrentPosition() / 1000);
        }
    }

    public void releasePlayer() {
        try {
            if (playControl != null) {
                playControl.onPause();
                //有播放路径时才记录
                if (itemBean.getVideoPath() != null) {
                    //释放前记录一次播放时长
                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(),
                            playControl.getCurrentPosition() / 1000);
                }
                playControl.releasePlayer();
            }
            if (timerDisposable != null) {
                timerDisposable.dispose();
                // Setting the field to null lets startProgressTimer, whose guard checks for null,
                // create a new timer later.
                timerDisposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eshop_layout_item_video;
    }

    @RequiresApi(api = 21)
    public final void setRoundOutline() {
        // The 40 is scaled for the screen before it is used as the corner radius.
        float radius = LayoutUtil.getScaledSize(40);
        playLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is worked out from the view's current size each time it is asked
                // for, so the rounded corners follow any resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow, and the video would still
        // draw square corners.
        playLayout.setClipToOutline(true);
    }

    /**
     * 开始播放
     */
    public final void prepareAndPlay() {
        if (playControl != null) {
            // The flag is cleared before playing, so later clicks only resume until STATE_ENDED
            // sets it back to true.
            needsPrepare = false;
            playLayout.setVisibility(VISIBLE);
            playControl.playPrepare(itemBean.getVideoPath());
            playControl.playStart();
        }

    }

    /**
     * 设置loading状态
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            loadingLayout.show();
        } else {
            loadingLayout.hide();
        }
    }

    @Override
    public void bindData() {
        playButton.setVisibility(View.VISIBLE);
        defaultImage.setVisibility(INVISIBLE);
        // A missing image becomes an empty string rather than null before it is handed to the
        // loader.
        String coverUrl = "";
        if (!TextUtils.isEmpty(itemBean.getImage())) {
            coverUrl = itemBean.getImage();
        }
        ShopImageLoader.loadImage2(coverImage, coverUrl, new ImageLoaderListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // The fallback image is shown only while the video has not been prepared; once
                // playback has started it stays hidden.
                if (needsPrepare) {
                    defaultImage.setVisibility(VISIBLE);
                } else {
                    defaultImage.setVisibility(GONE);
                }

            }
        });
    }

    public final void setupControlBar() {
        controlBar.setCallback(new ControlBarLayout.ProgressCallback() {
            @Override
            public void onSeek(long percent, boolean trackByUser) {
                // Seeks not made by the user are ignored, so they neither move the player nor mark
                // the session as seeked.
                if (trackByUser) {
                    hasSeeked = true;
                    // The value is passed to seekTo as is, and it is recorded with the same
                    // division by 1000 used for play positions.
                    playControl.seekTo(percent);
                    //记录播放进度
                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(),
                            percent / 1000);
                }
            }

            @Override
            public long getPosition() {
                // The control bar polls the current position through this method to draw its
                // progress.
                return playControl.getCurrentPosition();
            }
        });
        controlBar.setPlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles playback: if the video is playing, the position is recorded and the
                // player is paused; otherwise it resumes, or it reloads the source when
                // needsPrepare is set.
                if (playControl.isPlaying()) {
                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(),
                            playControl.getCurrentPosition() / 1000);
                    playControl.playPause();
                } else {
                    if (needsPrepare) {
                        prepareAndPlay();
                    } else {
                        playControl.playStart();
                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Detaching only pauses the player; it is not released, so the player and timer stay
            // alive until releasePlayer is called.
            pausePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 暂停播放器
     */
    public void setPlaying(boolean playing) {
        // Starting goes through the play button's click handler, so the network check and the
        // prepare-or-resume logic apply here too.
        if (playing) clickPlayButton();
        else pausePlayer();
    }

    public void pausePlayer() {
        try {
            if (playControl != null) {
                playControl.playPause();
            }
            // The play button is shown again even when no player exists.
            playButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickPlayButton() {
        try {
            playButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void initPlayer2() {
        playControl = new ExoPlayControl(getContext(), new IVideoPlayCallback() {
            /**
             * 播放错误
             */
            @Override
            public void onPlayFailed(int failedTimes, VideoException e) {
                Log.d(TAG, "onPlayFailed() called with: playFailedTimes = [" + failedTimes + "], e = [" + e + "]");
                setLoading(false);
            }


            /**
             * 播放状态改变
             */
            @Override
            public void onPlayStateChanged(boolean playWhenReady, int playbackState) {
                // Only STATE_BUFFERING, STATE_READY and STATE_ENDED change the UI; STATE_IDLE is
                // only logged.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.e(TAG, "STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        Log.e(TAG, "缓冲中");
                        coverImage.setVisibility(View.GONE);
                        setLoading(true);
                        break;
                    case Player.STATE_READY:
                        Log.e(TAG, "已经准备好了");
                        coverImage.setVisibility(View.GONE);
                        setLoading(false);
                        break;
                    case Player.STATE_ENDED:
                        //播放结束,停播
                        Log.e(TAG, "播放结束");
                        // hasSeeked is reported with the end event and then cleared, so each play
                        // session reports its own seek state.
                        EshopAioManager.recordVideoEnd(itemBean.getGoodsId(), hasSeeked);
                        hasSeeked = false;
                        // With needsPrepare true, the next play click takes the fresh-start path:
                        // it seeks to 0, records a new start and prepares the video path again.
                        needsPrepare = true;
                        controlBar.showPaused();
                        // The player is paused explicitly, and the cover is shown again over the
                        // ended video.
                        playControl.playPause();
                        coverImage.setVisibility(View.VISIBLE);
                        setLoading(false);
                        break;
                }
            }

            /**
             * 连接状态改变
             */
            @Override
            public void onConnectStateChanged() {
                Log.d(TAG, "onConnectStateChanged() called");
            }

            /**
             * 播放状态改变
             */
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
                Log.e(TAG, AppContext.isBackground() + "");
                // The play button and the control bar follow the player's real playing state,
                // whichever path started or stopped it.
                if (isPlaying) {
                    //正在播放时，将播放暂停按钮设为不可见
                    playButton.setVisibility(GONE);
                    controlBar.startProgress(playControl.getDuration(), playControl.getCurrentPosition());
                } else {
                    //播放状态为暂停时，将播放暂停按钮设为可见
                    playButton.setVisibility(VISIBLE);
                    controlBar.showPaused();

                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d(TAG, "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
            }
        });
        // The player is attached to playerView only after the callback has been built.
        playControl.initPlayer(playerView);

    }

    public final void startProgressTimer() {
        // This guard stops a second timer from running if the method is called again while one is
        // still active.
        if (timerDisposable != null) {
            return;
        }
        // Observable.interval emits on RxJava's computation scheduler by default, which is why the
        // player is checked through HandlerUtil.runOnUiThread below.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // The Disposable is stored here so releasePlayer can stop the ticks.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                        //在主线程检查播放状态
                        if (!AppContext.isBackground()) {
                            HandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //没有播放，就不用记录
                                    if (!playControl.isPlaying()) {
                                        return;
                                    }
                                    //记录播放进度
                                    EshopAioManager.recordVideoDuration(itemBean.getGoodsId(),
                                            playControl.getCurrentPosition() / 1000);
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 暂停播放，可选淡出当前视图
     */
    public void pauseAndFadeOut(boolean pauseAnim) {
        pausePlayer();
        if (pauseAnim) {
            // The animation fades this whole item view from fully opaque to transparent over 200
            // milliseconds.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }

    }

}
