/*
 * Draws a custom horizontal seek bar: a rounded track, a gradient or flat progress fill, and a
 * bitmap thumb, with sizes scaled from base pixel values by AutoLayout. onLayout recomputes the
 * track and thumb rectangles from the view size. onDraw sizes the fill from progress/maxProgress
 * and places the thumb at the fill's end. Touches map the x position to progress and repaint on
 * each event, but notify the listener only on release. While dragging, setProgress from outside is
 * ignored.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.AutoLayout;

import java.io.IOException;
import java.io.InputStream;

public class BBSeekBar extends AppCompatImageView {

    /**
     * These colours, sizes and the thumb resource are static, so changing them affects every bar
     * created or laid out afterwards.
     */
    public static int gradientStartColor = 0xFFFF7E7B;//进度条起点颜色
    public static int gradientEndColor = 0xFFFF6460;//进度条尽头颜色

    /**
     * Base sizes are multiplied by AutoLayout.getScale() in init; for example, a scale of 1.5
     * gives a 126-pixel thumb.
     */
    public static int thumbWidthBase = 84;
    public static int thumbHeightBase = 84;

    public static int trackColor = 0xFFE58EA7;//进度条颜色
    public static int trackHeightBase = 26;
    public static int cornerRadiusBase = 14;
    public static int backgroundColor = 0xFFFFFFFF;//背景颜色
    public static int thumbResId = R.drawable.eshop_iv_thumb;
    /**
     * Shifts the thumb's left edge left of the fill's end so the thumb overlaps it.
     */
    public static int thumbMarginBase = 33;//margin
    public Paint paint;
    public RectF trackRect, progressRect;
    public float cornerRadius;//进度条的圆角半径
    public float trackHeight;//进度条的高度
    public LinearGradient shader;
    //滑块
    public float thumbHeight;
    public float thumbWidth;
    public float thumbTop;
    public float thumbMargin;//滑块对齐居中
    public Bitmap thumbBitmap;
    public RectF thumbRect;
    public float downX;
    public float downY;
    public float horizontalMoved;
    public ProgressListener progressListener;
    /**
     * While this stays 0, the fill stays empty and every touch maps to progress 0.
     */
    public long maxProgress = 0;
    public long progress = 0;
    /**
     * True from ACTION_DOWN until up or cancel; while true, setProgress calls are dropped.
     */
    public boolean dragging = false;
    public final int touchSlop;

    public BBSeekBar(Context context) {
        this(context, null);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Set before init so the touch threshold is ready before any event arrives.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(context,attrs);
    }

    public void init(Context context,AttributeSet attrs){
        // Lets onDraw run even though the custom drawing is not a background or drawable.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        trackRect = new RectF();
        progressRect = new RectF();
        thumbRect = new RectF();
        trackHeight = AutoLayout.getScale() * trackHeightBase;
        cornerRadius = AutoLayout.getScale() * cornerRadiusBase;
        thumbWidth = AutoLayout.getScale() * thumbWidthBase;
        thumbHeight = AutoLayout.getScale() * thumbHeightBase;
        thumbMargin = AutoLayout.getScale() * thumbMarginBase;
        // The thumb resource is read once per instance, so a later change to thumbResId affects
        // only bars created afterwards.
        thumbBitmap = loadBitmap(context, thumbResId);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the track vertically; for example, a height of 100 with a track height of 26
        // gives y 37 to 63.
        float startY = (getHeight() - trackHeight) / 2;
        float endY = startY + trackHeight;
        trackRect.set(0, startY,getWidth(), endY);
        // Starts with zero width; onDraw sets the right edge on every frame.
        progressRect.set(0, startY,0, endY);

        // The gradient is built only when both colours are non-zero. Otherwise shader keeps any
        // earlier value, or stays null and the flat trackColor is used.
        if(gradientStartColor!=0&&gradientEndColor!=0) {
            // The gradient runs vertically from y 0 to the track's height in view coordinates and
            // mirrors beyond that.
            shader = new LinearGradient(0,
                    0, 0, trackRect.height(),
                    gradientStartColor,
                    gradientEndColor,
                    Shader.TileMode.MIRROR);
        }

        //计算滑块的rect
        thumbTop = (getHeight() - thumbHeight) / 2;
        // Only the vertical position is fixed here; onDraw moves the thumb horizontally.
        thumbRect.set(0,
                thumbTop,
                thumbWidth,
                thumbTop + thumbHeight);
    }

    /**
     * RGB_565 drops the alpha channel and uses two bytes per pixel. The stream is closed in
     * finally, and close errors are ignored.
     */
    public static Bitmap loadBitmap(Context context,int id){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        int progressOffset = 0;
        //绘制底部背景
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius,paint);
        if (maxProgress > 0 && progress > 0) {
            //计算进度条的右边缘坐标
            progressOffset = (int) (trackRect.left + ((trackRect.width() - thumbWidth + thumbMargin * 2) * progress / maxProgress));
        } else {
            progressOffset = (int) trackRect.left;
        }
        progressRect.right = progressOffset;
        //绘制progress
        if(shader!=null){
            paint.setShader(shader);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius,paint);
            // The shader is cleared so the next frame's background fill uses the plain colour.
            paint.setShader(null);
        }else {
            paint.setColor(trackColor);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius,paint);
        }


        //根据progressOffset计算滑块的位移
        thumbRect.offsetTo(progressOffset - thumbMargin, thumbTop);
        canvas.drawBitmap(thumbBitmap,null,thumbRect,null);

        // Any drawable set on the ImageView is drawn over the bar.
        super.onDraw(canvas);
    }

    public void setProgress(long progress) {
        // Dropped during a drag so external updates don't pull the thumb away from the finger.
        if(dragging)return;
        BBSeekBar.this.progress = progress;
        invalidate();
    }

    public void setMaxProgress(long maxProgress) {
        // This does not invalidate, so a new maximum shows only on the next redraw.
        BBSeekBar.this.maxProgress = maxProgress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps x to progress and clamps it to 0..maxProgress. For example, x 150 on a width of 600
        // with a max of 200 gives 50, and x -10 gives 0.
        int newProgress = (int) (event.getX() * maxProgress / getWidth());
        newProgress = newProgress < maxProgress ? newProgress : (int) maxProgress;
        newProgress = Math.max(0, newProgress);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                horizontalMoved = 0;
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveDistanceX = Math.abs(event.getRawX() - downX);
                float moveDistanceY = Math.abs(event.getRawY() - downY);
                // Horizontal distance is recorded only when it exceeds the vertical distance. The
                // parent is then barred from intercepting, so a scrolling container cannot take
                // over the drag.
                if (moveDistanceX > moveDistanceY) {
                    horizontalMoved = moveDistanceX;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Returns before progress is assigned, so a cancelled gesture leaves the last drawn
            // position in place.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A drag past the touch slop is reported, and so is a tap where no horizontal
                // distance was recorded, even if the finger moved vertically. A horizontal
                // movement between 0 and the slop moves the thumb but reports nothing.
                if (horizontalMoved > touchSlop) {
                    notifyProgress(newProgress, true);
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (horizontalMoved == 0) {
                    notifyProgress(newProgress, true);
                }
                break;
        }
        // Set on every event except cancel, so the thumb follows the finger even though the listener hears only
        // on release.
        progress = newProgress;
        invalidate();
        return true;
    }

    /**
     * Touch handling always passes fromUser as true; with no listener set, nothing happens.
     */
    public final void notifyProgress(int progress, boolean fromUser) {
        if (progressListener != null)
            progressListener.onProgressChanged(progress, fromUser);
    }

    public void setOnSeekBarChangeListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgressChanged(int progress, boolean fromUser);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Paints an opaque rounded rectangle into a new ARGB bitmap of the rect's size, then draws the
     * source with SRC_IN so it shows only inside that shape. The rect is used directly in the
     * output's coordinates, so it must start at 0,0 to fit.
     */
    public static Bitmap clipToRoundRect(Bitmap bitmap,RectF rect,float radius) {
        Bitmap output = Bitmap.createBitmap((int)rect.width(), (int)rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rect,radius,radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null,rect, paint);
        return output;
    }
}
