/*
 * A seek bar that paints its own stepped track: a grey rounded bar, a coloured fill up to the
 * current step, one circle per step and a wrapped label under each. setStr fixes the labels and
 * with them the step count and the bar's maximum, which drawTrack uses for its layout. onDraw runs
 * drawTrack before the base class draws, so anything the stock bar paints lands on top. A touch
 * down plays a click sound before normal seek handling, and colours, label width and paddings can
 * be changed from outside.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ralbetec.jalnoren.pc.core.utils.UIUtil;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

@SuppressLint("AppCompatCustomView")
public class BBSeekBar extends AppCompatSeekBar {

    /**
     * 圆圈的间隔
     */
    private static final int thumbInset = 24;
    /**
     * 圆圈半径
     */
    private static final int thumbRadius = 17;
    /**
     * 底层的背景色起始部分
     */
    private static final int trackTop = 14;
    /**
     * 底层的背景色高度
     */
    private static final int trackHeight = 54;
    /**
     * 底层灰色背景颜色
     */
    @SuppressLint("ResourceAsColor")
    private static final int trackBackgroundColor = 0xfff5f5f5;

    /**
     * 进度上方的选中圆圈半径
     */
    private static final int indicatorRadius = 40;
    private static final int progressCenterY = indicatorRadius + 3;

    /**
     * 文字的纵向偏移
     */
    private static final int labelBaselineY = indicatorRadius + 50;
    /**
     * 外层圆圈高度
     */
    private static final int ringCenterY = 40;
    /**
     * 圆角
     */
    private static final int trackCornerRadius = 25;
    /**
     * 选中圆圈的中心圆颜色
     */
    @SuppressLint("ResourceAsColor")
    private static final int innerCircleColor = UIUtil.getColor(R.color.pc_setting_seek_inner_circle);
    /**
     * 选中圆圈的外环颜色
     */
    @SuppressLint("ResourceAsColor")
    private static final int outerCircleColor = UIUtil.getColor(R.color.pc_setting_seek_outer_circle);

    /**
     * 进度条颜色
     */
    private int progressColor = UIUtil.getColor(R.color.pc_setting_seek_progress);
    /**
     * 前面选中的圈
     */
    private int circleChoiceColor = UIUtil.getColor(R.color.pc_setting_seek_item);

    /**
     * 字排列的最大宽度
     */
    private int maxTextWidth = 246;
    /**
     * 绘制圆角矩形和圆圈
     */
    private final Paint paint = new Paint();
    /**
     * 绘制字符串
     */
    private final TextPaint textPaint = new TextPaint();
    /**
     * 提示字符串
     */
    private CharSequence[] str = {};


    /**
     * Read as plain numbers from the layout attributes and only multiplied by AutoLayout.getScale() when
     * drawing.
     */
    private float paddingLeft;
    private float paddingRight;

    /**
     * Index of the last step, so 4 means five steps until setStr changes it; drawTrack reads one
     * label for each index 0..maxIndex, so the labels must cover every index when the bar is
     * drawn.
     */
    private int maxIndex = 4;

    public BBSeekBar(Context context) {
        this(context, null, 0);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Paddings are read as plain ints from the BBSeekBar styleable, defaulting to 0 when unset or
     * when there are no attributes, and are only scaled at draw time; recycle hands the TypedArray
     * back once both are read.
     */
    public BBSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.BBSeekBar);
            paddingLeft = typedArray.getInt(R.styleable.BBSeekBar_paddingLeft, 0);
            paddingRight = typedArray.getInt(R.styleable.BBSeekBar_paddingRight, 0);
            typedArray.recycle();
        }
        paint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
    }

    /**
     * Lays out every step from the view width: the inner span between the paddings, less startLeft
     * at each end, is split into maxIndex equal gaps and step i is centred at start + startLeft +
     * i * gap.
     */
    private void drawTrack(Canvas canvas) {

        int progress = getProgress();
        float width = getWidth();
        float start = paddingLeft * AutoLayout.getScale();
        float end = width - paddingRight * AutoLayout.getScale();
        float startLeft = 60 * AutoLayout.getScale();
        // Gap between step centres. For example, width 1000, no padding and AutoLayout.getScale() of 1 give
        // startLeft 60 and (1000 - 120) / 4 = 220.
        float fullWidth = (end - start - 2 * startLeft) / maxIndex;
        // The fill ends at the current step's centre.
        float x = start + startLeft + progress * fullWidth;
        // On the last step the fill runs startLeft past the centre, which is exactly the track
        // end; with the example above, progress 4 gives x = 60 + 880 = 940 and right = 1000.
        float right = progress == maxIndex
                ? x + startLeft
                : x;
        // Two scaled units, used to shrink the fill inside the grey track and as the ring width of
        // steps not yet reached.
        float inset = 2 * AutoLayout.getScale();
        float corner = trackCornerRadius * AutoLayout.getScale();
        float top = trackTop * AutoLayout.getScale();
        float bottom = trackHeight * AutoLayout.getScale() + top;

        //灰色背景
        paint.setColor(trackBackgroundColor);

        RectF rect = new RectF(
                start,
                top,
                end,
                bottom
        );
        canvas.drawRoundRect(
                rect,
                corner,
                corner,
                paint);


        //进度背景
        paint.setColor(progressColor);
        // The fill sits inset on every side and its corner radius is cut by the same inset so both
        // curves stay concentric.
        rect.set(
                start + inset,
                top + inset,
                right - inset,
                bottom - inset
        );
        canvas.drawRoundRect(
                rect,
                corner - inset,
                corner - inset,
                paint);

        float radius = thumbRadius * AutoLayout.getScale();
        float baselineY = 41 * AutoLayout.getScale();
        int circleCenterY =  (int) (ringCenterY * AutoLayout.getScale());
        float strY = labelBaselineY * AutoLayout.getScale();
        float fontSize = indicatorRadius * AutoLayout.getScale();
        // This local shadows the field and holds its pixel value.
        int maxTextWidth = AutoLayoutUtils.toPx(this.maxTextWidth);

        //底下文字与图标
        for (int i = 0; i <= maxIndex; i++) {
            textPaint.setTextSize(fontSize);
            if (progress != i) {
                textPaint.setColor(0xffc0c0c0);
                textPaint.setFakeBoldText(false);
            } else {
                textPaint.setColor(getResources().getColor(R.color.pc_comm_text_focus));
                textPaint.setFakeBoldText(true);
            }
            // Measured width is rounded and capped; StaticLayout below wraps any label wider than
            // the cap onto more lines.
            int textWidth = AutoLayoutUtils.roundToUnits(textPaint.measureText(str[i], 0, str[i].length()));
            if (textWidth > maxTextWidth) {
                textWidth = maxTextWidth;
            }

            float cx = start + startLeft + i * fullWidth;
            float tx = cx - textWidth / 2f;

            // Keeps the label inside the view: it is first pushed left so its right edge meets the
            // width, then the left clamp wins if the label is wider than the view.
            if (tx + textWidth > width) {
                tx = width - textWidth;
            }
            if (tx < 0) {
                tx = 0;
            }

            // save, translate and restore let the layout draw at (tx, strY) without moving the
            // circles drawn after it.
            canvas.save();
            canvas.translate(tx, strY);

            new StaticLayout(
                    str[i],
                    textPaint,
                    textWidth,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    true
            ).draw(canvas);
            canvas.restore();
            // The current step gets a ring centred at ringCenterY with radius ringCenterY minus
            // the inset, then the inner disc; at scale 1 that is a radius 38 ring at y 40 and a
            // radius 17 disc at y 41.
            if (i == progress) {
                //灰色外环
                paint.setColor(outerCircleColor);
                canvas.drawCircle(cx, circleCenterY, circleCenterY - inset, paint);
                //中心圆
                paint.setColor(innerCircleColor);
                canvas.drawCircle(cx, baselineY, radius, paint);
                continue;
            }
            // Steps already passed are filled with circleChoiceColor.
            if (i < progress) {
                paint.setColor(circleChoiceColor);
                canvas.drawCircle(cx, baselineY, radius, paint);
                continue;
            }

            // Steps ahead are a grey disc covered by a white disc two scaled units smaller,
            // leaving a thin grey ring.
            paint.setColor(0xfff5f5f5);
            canvas.drawCircle(cx, baselineY, radius, paint);
            paint.setColor(0xffffffff);
            canvas.drawCircle(cx, baselineY, radius - inset, paint);

        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        drawTrack(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
               BBSoundUtil.get().playClickSound();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCircleChoiceColor(int circleChoiceColor) {
        this.circleChoiceColor = circleChoiceColor;
    }

    public void setMaxTextWidth(int maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * A null array becomes one empty label with maxIndex 0; otherwise maxIndex is the last array
     * index. setMax then keeps progress within the label indices.
     */
    public void setStr(CharSequence[] str) {
        this.str = str != null ? str : new CharSequence[]{""};
        if (str != null) {
            maxIndex = str.length - 1;
        } else {
            maxIndex = 0;
        }
        setMax(maxIndex);
    }

}
