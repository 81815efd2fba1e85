// Stand-in for the closed autolayout library: a plain FrameLayout whose own padding and children's sizes and margins, written in px (design units) in XML, are scaled to the screen.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.bean.AutoAttributes;
import com.superdo.magina.autolayout.listener.AutoScaleListener;

public class AutoFrameLayout extends FrameLayout implements AutoScaleListener {
    private AutoAttributes autoAttributes;

    public AutoFrameLayout(Context context) {
        this(context, null);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        autoAttributes = AutoAttrHelper.obtainAttributes(context, attrs);
        autoAttributes.bind(this, AutoLayout.getConfig(this));
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        AutoAttrHelper.initLayoutParams(this, params, attrs, autoAttributes == null ? null : autoAttributes.getConfig());
        return params;
    }

    @Override
    public String getScaleAllKey() {
        return autoAttributes == null || autoAttributes.scaleAllKey == null ? "" : autoAttributes.scaleAllKey;
    }
}
