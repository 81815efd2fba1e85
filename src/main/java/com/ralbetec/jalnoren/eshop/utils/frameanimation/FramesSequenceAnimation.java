/*
 * Plays frames by reposting one Runnable on the image view's queue. start posts it; each run
 * advances index, shows that frame, reports it with a null bitmap and reposts itself after
 * delayMs; stop removes pending posts. The running flag turns any stray run into a no-op. Looping
 * wraps the index to 0 with a repeat callback, while one-shot stops and reports the end.
 */
package com.ralbetec.jalnoren.eshop.utils.frameanimation;

import android.widget.ImageView;

/**
 * Shows the frames one after another on an image view, at a fixed rate, once or looping.
 */
public class FramesSequenceAnimation {
    private final ImageView imageView;
    private final int[] frames;
    private final long delayMs;
    /**
     * Starts at -1, so the first run's increment shows frame 0.
     */
    private int index = -1;
    private boolean running;
    private boolean oneshot;
    private AnimationsContainer.OnAnimationListener listener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            index++;
            if (index >= frames.length) {
                if (oneshot) {
                    stop();
                    if (listener != null) {
                        listener.AnimationStopped();
                    }
                    return;
                }
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
            imageView.setImageResource(frames[index]);
            if (listener != null) {
                listener.onUpdate(index, null);
            }
            imageView.postDelayed(this, delayMs);
        }
    };

    public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
        this.imageView = imageView;
        this.frames = frames;
        // Integer milliseconds per frame: fps 25 gives 40 and fps 3 gives 333. An fps of 0 or
        // below is treated as 1, giving 1000.
        this.delayMs = 1000L / Math.max(1, fps);
    }

    public void setAnimationListener(AnimationsContainer.OnAnimationListener listener) {
        this.listener = listener;
    }

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        index = -1;
        imageView.post(nextFrame);
    }

    public void stop() {
        running = false;
        imageView.removeCallbacks(nextFrame);
    }

    public void destroy() {
        stop();
        listener = null;
    }
}
