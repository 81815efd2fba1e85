/*
 * A ConstraintLayout that adapts sizes to a design scale. At construction it reads its auto
 * attributes and binds them to the AutoLayout config for this view. Every child inflated from XML
 * then gets layout params that carry that config's design width and height. scaledValue converts
 * design values to pixels with the bound config, or with a scale read lazily and cached when no
 * attributes are held; that cache is cleared on detach.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.ScaleConfig;
import com.superdo.magina.autolayout.bean.AutoAttributes;
import com.superdo.magina.autolayout.listener.AutoScaleListener;
import com.superdo.magina.autolayout.widget.AutoAttrHelper;
import com.superdo.magina.autolayout.widget.AutoParams;
import com.superdo.magina.autolayout.widget.AutoParamsHelper;

public class AutoConstraintLayout extends ConstraintLayout implements AutoScaleListener {
    private AutoAttributes autoParams;
    /**
     * Zero means not loaded; filled on the first scaledValue call when autoParams is null, and
     * reset on detach.
     */
    private float cachedScale;

    public AutoConstraintLayout(Context context) {
        this(context,null);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutoLayout(context,attrs);
    }

    private void initAutoLayout(Context context, AttributeSet attrs) {
        this.autoParams = AutoAttrHelper.obtainAttributes(context, attrs);
        // Reads the XML attributes first, then binds them with the config resolved for this view.
        this.autoParams.bind(this, AutoLayout.getConfig(this));
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Called for each inflated child; when there are no attributes the config is null and the
        // child's design size stays 0.
        return new AutoLayoutParams(this, attrs, autoParams == null ? null : autoParams.getConfig());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that after reattachment the scale is read again from the config.
        cachedScale = 0;  // 重置缓存
    }
    /**
     * 按比例换算数值
     */
    public int scaledValue(String key, int originalValue) {
        float scale;

        if (autoParams != null) {
            scale = autoParams.getConfig().getScale(key);
        } else {
            // 懒加载缓存比例
            if (cachedScale == 0) {
                // A config scale of 0 leaves the cache at its "not loaded" value, so it is read
                // again on every call.
                cachedScale = AutoLayout.getConfig(this).getScale(key);
            }
            scale = cachedScale;
        }
        // Truncated toward zero: scale 1.5 and value 15 give 22, since 22.5 is cut.
        return (int) (scale * originalValue);
    }

    /**
     * 使用默认key的缩放比例换算数值
     */
    public int scaleDimension(int originalValue) {
        return scaledValue(null, originalValue);
    }

    @Override
    @NonNull
    public String getScaleAllKey() {
        String sk =this.autoParams.scaleAllKey;
        // Null is turned into an empty string to honour the @NonNull return.
        return sk == null ? "" : sk;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (autoParams != null) {
            // Runs after super stores the params, so auto scaling is applied to the params now
            // held by the view.
            autoParams.updateLayoutParams(this, params);
        }
    }

    private static class AutoLayoutParams extends ConstraintLayout.LayoutParams implements AutoParams {
        private AutoLayoutParams(View view, AttributeSet attrs, ScaleConfig bean) {
            super(view.getContext(), attrs);
            if (bean != null) {
                // Set before initLayoutParams runs, so the design size is already in place when it
                // handles these params.
                this.designWidth = bean.getDesignWidth();
                this.designHeight = bean.getDesignHeight();
            }
            AutoAttrHelper.initLayoutParams(view, this, attrs, bean);
        }
        /**
         * Both stay 0 when no config was passed.
         */
        int designWidth;
        int designHeight;
        @Override
        public int getDesignWidth() {
            return designWidth;
        }

        @Override
        public int getDesignHeight() {
            return designHeight;
        }

        @Override
        public boolean isAutoEnabled() {
            return AutoParamsHelper.isAutoEnabled(this);
        }

        @Override
        public ScaleConfig getConfig(View view) {
            return AutoParamsHelper.getConfig(this,view);
        }
    }
}
