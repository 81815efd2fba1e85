/*
 * A video control bar with a play button, a seek bar and elapsed/total time text, driven by a
 * ProgressCallback. startProgress stores the duration and starts ProgressTimer, a Handler that
 * every 200 ms asks the callback for the position, passes it back through onSeek with byUser
 * false, and updates the bar and text. pauseProgress stops the timer and zeroes the display, while
 * showPaused stops it but keeps the last values and switches to the play icon. Seek bar changes
 * are forwarded to onSeek with byUser true.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.text.SimpleDateFormat;

public class ControlBarLayout extends RelativeLayout {


    public interface ProgressCallback {
        long getPosition();
        void onSeek(long position,boolean byUser);
    }

    public ImageView playButton;
    public BBSeekBar seekBar;
    public TextView timeText;

    public ProgressCallback callback;
    public ProgressTimer progressTimer;

    public long duration;
    public long progress;


    public ControlBarLayout(Context context) {
        super(context);
        initView();
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.eshop_layout_video_control_bar, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);
        findViewById(R.id.iv_control_bg).setVisibility(VISIBLE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // byUser is passed as true whatever the touch flag says.
        seekBar.setOnSeekBarChangeListener(new BBSeekBar.ProgressListener() {
            @Override
            public void onProgressChanged(int progress, boolean touch) {
                if (callback != null) {
                    callback.onSeek(progress,true);
                }
            }
        });
        playButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    public void setPlayClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }


    /**
     * The timer is created on the first call and reused afterwards; start() cancels any pending
     * tick, so repeated calls don't stack loops.
     */
    public void startProgress(long duration,long progress) {
        this.duration = duration;
        this.progress = progress;
        if (progressTimer == null) {
            progressTimer = new ProgressTimer();
        }
        progressTimer.start();
        playButton.setBackgroundResource(R.drawable.eshop_ic_control_pause);
    }

    public void pauseProgress(){
        if (progressTimer != null){
            progressTimer.reset();
        }
    }
    public void showPaused(){
        if (progressTimer != null){
            progressTimer.stop();
        }
        playButton.setBackgroundResource(R.drawable.eshop_ic_control_play);
    }


    /**
     * The no-argument Handler constructor binds the timer to the Looper of the thread that first
     * calls startProgress.
     */
    @SuppressLint("HandlerLeak")
    public class ProgressTimer extends Handler implements Runnable {
        public SimpleDateFormat timeFormat;

        public SimpleDateFormat dateFormat;


        public String totalTime;

        /**
         * Resetting in the constructor clears the bar and shows 00:00 / 00:00.
         */
        public ProgressTimer() {
            reset();
        }

        public void reset(){
            stop();
            seekBar.setProgress(0L);
            timeText.setText(formatTime(0) + " / " + formatTime(0));
        }

        /**
         * Takes milliseconds; the local named seconds holds whole minutes. Under an hour it gives
         * mm:ss, so 65000 gives 01:05. Otherwise it gives hh:mm:ss: 3725000 is 62 minutes, which
         * is 1 hour and 2 minutes, with 125 - 120 = 5 seconds left, so 01:02:05. Beyond 99 hours
         * it returns an empty string.
         */
        public final String formatTime(long value) {
            long time = value / 1000L;
            long seconds = time / 60;
            if (seconds < 60) {
                long i = time % 60;
                return padHours(seconds) + ":" + padTwoDigits(i);
            } else {
                long hours = seconds / 60L;
                if (hours > 99L) {
                    return "";
                } else {
                    long remainder = seconds % 60L;
                    long hour = time - hours * 3600L;
                    return padHours(hours) + ":" + padTwoDigits(remainder) + ":" + padTwoDigits(hour - remainder * 60L);
                }
            }
        }

        /**
         * totalTime is fixed here, so a changed duration needs another start.
         */
        public void start() {
            stop();
            totalTime = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }


        @Override
        public void run() {
            // Reposting before the position is read keeps the loop running until stop removes it.
            postDelayed(this, 200L);
            if (callback != null) {
                progress = callback.getPosition();
                callback.onSeek(progress,false);
            }
            seekBar.setProgress(progress);
            timeText.setText(formatTime(progress) + " / " + totalTime);
        }

        public void stop() {
            removeCallbacksAndMessages(null);
        }
    }


    /**
     * Only 0 to 9 get a leading zero; negative values and values of 10 or more are returned
     * unchanged.
     */
    public static String padTwoDigits(long c) {
        if (c >= 0 && c < 10) {
            return "0" + c;
        } else {
            return String.valueOf(c);
        }
    }

    public static String padHours(long c) {
        return padTwoDigits(c);
    }

    public void clickPlay(){
        playButton.performClick();
    }
}
