/*
 * Draws TextView text filled with a linear gradient between two colours held in fields. Each
 * onDraw builds a new LinearGradient over the view's measured height, installs it on the text
 * paint only for the base class's drawing, then removes it. setGradient swaps the colours and
 * invalidates, so the next draw uses them.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 渐变色文本控件
 */

public class GradientTextView extends AutoTextView {

    private int startColor = Color.parseColor("#FF6113");
    private int endColor = Color.parseColor("#FE8C27");
    private boolean isVertical = false;
    private Shader gradientShader;

    public GradientTextView(Context context) {
        super(context);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        this.getMeasuredWidth();
        // The ramp runs from y 0 to the measured height in canvas coordinates, so padding is
        // included rather than just the glyph box.
        float textHeight = this.getMeasuredHeight();

        // 竖直渐变：从上到下
        LinearGradient gradient = new LinearGradient(0, 0, 0, textHeight,
                startColor, endColor, Shader.TileMode.CLAMP);

        paint.setShader(gradient);
        super.onDraw(canvas);
        // Resetting to null leaves the shared text paint without the shader once drawing is done.
        paint.setShader(null);
    }

    /**
     * 设置渐变色
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     */
    public void setGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

}
