package com.ralbetec.jalnoren.eshop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.io.InputStream;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * The static sizes are design units. initView multiplies them by the AutoLayout unit size once, so
 * changing them affects only views created later. The colors are read in onLayout and onDraw and
 * apply from the next layout or draw.
 */
public class BBSeekBar extends AppCompatImageView {
    //bar的高度
    public static int BAR_HEIGHT = 26;
    //bar的角半径
    public static int BAR_RADIUS = 14;
    //seekbar background颜色
    public static int BAR_COLOR = Color.WHITE;
    //seekbar 进度条颜色
    public static int PROGRESS_COLOR = 0xFFE58EA7;
    //渐变色的起始颜色
    public static int GRADIENT_START_COLOR = 0xFFFF7E7B;
    //渐变色的结束颜色
    public static int GRADIENT_END_COLOR = 0xFFFF6460;
    //滑动条的宽度
    public static int THUMB_WIDTH = 84;
    //滑动条的高度
    public static int THUMB_HEIGHT = 84;
    //拖动的thum的资源id
    public static int THUMB_RES = R.drawable.eshop_iv_thumb;
    //seekbar进度条长度=view的宽度-THUMB_WIDTH+2*THUMB_PADDING
    public static int THUMB_PADDING = 33;

    public final int touchSlop;
    public long maxProgress = 0;
    public long progress = 0;
    public Paint paint;
    //进度条bar
    public RectF barRect;
    //进度条
    public RectF progressRect;
    //滑动条
    public RectF thumbRect;
    //进展条渐变色
    public LinearGradient progressGradient;
    //滑动条bitmap
    public Bitmap thumbBitmap;

    public float barHeight;
    public float barRadius;
    public float thumbWidth;
    public float thumbHeight;
    public float thumbY;
    public float thumbPadding;
    public boolean isDragging = false;
    //滚动条滑动事件的监听器
    public OnSeekBarChangeListener listener;
    //用于判断拖动行为
    public float horizontalDelta;
    //用户判断拖动行为
    public float downX;
    public float downY;

    public BBSeekBar(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initView(context, null);
    }

    /**
     * RGB_565 has no alpha channel and uses two bytes per pixel instead of four.
     */
    public static Bitmap loadBitmap(Context context, int res) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        // 设置这个标志可以dinitialize位图,如果它是可清洗的
        opts.inPurgeable = true;

        // 标记,它们会处理引用的位图清除/回收被清除,这样他们就可以清除了
        opts.inInputShareable = true;

        InputStream is = context.getResources().openRawResource(res);
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The rounded rect acts as a mask: SRC_IN keeps bitmap pixels only where it was drawn, and its
     * color does not matter. The result is bound.width() by bound.height() pixels, so bound should
     * start at 0,0 or the image is shifted out of it.
     */
    public static Bitmap createRoundBitmap(Bitmap bitmap, RectF bound, float roundRadius) {
        Bitmap result = Bitmap.createBitmap((int) bound.width(), (int) bound.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(bound, roundRadius, roundRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, bound, paint);
        return result;
    }

    public final void notifyProgress(int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(progress, fromUser);
        }
    }

    public void initView(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        barRect = new RectF();
        progressRect = new RectF();
        thumbRect = new RectF();
        barHeight = BAR_HEIGHT * AutoLayout.getUnitSize();
        barRadius = BAR_RADIUS * AutoLayout.getUnitSize();
        thumbWidth = THUMB_WIDTH * AutoLayout.getUnitSize();
        thumbHeight = THUMB_HEIGHT * AutoLayout.getUnitSize();
        thumbPadding = THUMB_PADDING * AutoLayout.getUnitSize();
        thumbBitmap = loadBitmap(context, THUMB_RES);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(BAR_COLOR);
        canvas.drawRoundRect(barRect, barRadius, barRadius, paint);

        int progressWidth;
        if (maxProgress > 0 && progress > 0) {
            // The track is the bar width minus the thumb width plus both paddings. With unit size
            // 1 and a 600 px bar: 600 - 84 + 66 = 582. Progress 50 of 100 then puts the fill end
            // at 291 and the thumb's left edge at 258.
            progressWidth = (int) ((barRect.width() - thumbWidth + 2 * thumbPadding) * progress / maxProgress + barRect.left);
        } else {
            progressWidth = (int) barRect.left;
        }

        // Only right changes per draw; left, top and bottom come from onLayout.
        progressRect.right = progressWidth;
        if (progressGradient != null) {
            paint.setShader(progressGradient);
            canvas.drawRoundRect(progressRect, barRadius, barRadius, paint);
            paint.setShader(null);
        } else {
            paint.setColor(PROGRESS_COLOR);
            canvas.drawRoundRect(progressRect, barRadius, barRadius, paint);
        }
        thumbRect.offsetTo(progressWidth - thumbPadding, thumbY);
        canvas.drawBitmap(thumbBitmap, null, thumbRect, null);
        //避免父类的draw()被运行屏蔽
        super.onDraw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float barY = (getHeight() - barHeight) / 2f;
        barRect.set(0, barY, getWidth(), barY + barHeight);
        progressRect.set(0, barY, 0, barY + barHeight);
        // A zero color means no gradient, and the plain PROGRESS_COLOR is used instead. The
        // gradient runs top to bottom over one bar height measured from the view's top, mirrored
        // past it.
        if (GRADIENT_START_COLOR != 0 && GRADIENT_END_COLOR != 0) {
            progressGradient = new LinearGradient(0f, 0f, 0, barRect.height(), GRADIENT_START_COLOR, GRADIENT_END_COLOR, Shader.TileMode.MIRROR);
        }
        thumbY = (getHeight() - thumbHeight) / 2;
        thumbRect.set(0, thumbY, thumbWidth, thumbY + thumbHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Progress maps x over the whole view width, not the drawn track. Only the upper bound is
        // clamped. A touch left of the view gives a negative value, which onDraw shows as empty.
        int progress = (int) (event.getX() * maxProgress / getWidth());
        if (progress >= maxProgress) {
            progress = (int) maxProgress;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();

                // Falls through to ACTION_MOVE so the touch-down point already moves the thumb.
                horizontalDelta = 0;// revert

                // ignore external progress updates while dragging
                isDragging = true;

                // fall through intentionally

            case MotionEvent.ACTION_MOVE:

                // record horizontal moving delta
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float dx = Math.abs(currentX - downX);
                float dy = Math.abs(currentY - downY);
                // Only a mostly horizontal move stops the parent from intercepting, so vertical
                // scrolling of a parent still works.
                if (dx > dy) {
                    horizontalDelta = dx;

                    // intercept event if it's horizontal moving
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                this.progress = progress;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                isDragging = false;

                // The listener is called only on release: after a horizontal drag past the touch
                // slop, or after a tap with no horizontal movement. A move between 0 and the slop
                // updates the thumb but reports nothing.
                if (horizontalDelta > touchSlop) {
                    notifyProgress(progress, true);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    this.progress = progress;
                    invalidate();
                    break;
                }

                if (horizontalDelta == 0) {
                    notifyProgress(progress, true);
                }

                this.progress = progress;
                invalidate();
                break;

            default:
                this.progress = progress;
                invalidate();
                break;
        }

        return true;
    }

    public void setMaxProgress(long max) {
        maxProgress = max;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while a finger is on the bar so outside updates do not pull the thumb away.
     */
    public void setProgress(long progress) {
        if (isDragging) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);
    }

    public BBSeekBar(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initView(context, paramAttributeSet);
    }
}
