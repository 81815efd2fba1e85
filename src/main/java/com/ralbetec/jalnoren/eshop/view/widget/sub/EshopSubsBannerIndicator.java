/*
 * Shows a row of page-indicator bars, one child View per banner. The selected bar is wider and
 * uses the select color, and the others are narrow in the normal color. Sizes, colors, corner
 * radius and margin come from XML attributes, and the sizes are multiplied by the AutoLayout
 * scale. The two rounded drawables are built from these values and shared by all bars. setItems
 * rebuilds the children, and selectIndex then swaps styles between the old bar and the new one.
 * onMeasure sizes the view from indicatorWidth and indicatorHeight unless the parent sets limits.
 */
package com.ralbetec.jalnoren.eshop.view.widget.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public class EshopSubsBannerIndicator extends AutoLinearLayout {

    public float indicatorWidth = 466;      // 宽度
    public float indicatorHeight = 40;    //高度

    public int selectColor = 0xFFD83A;
    public int normalColor = 0xEAE5CC;
    public float cornerRadius = 8;     // 圆角
    public float itemHeight = 16;      // 子项高度
    public float selectWidth = 78;     // 选中项宽度
    public float normalWidth = 16;     // 未选中项宽度
    public float itemMargin;           // 子项间距
    public int itemCount;              // 子项数量
    /**
     * Field initializers run before the constructor body, so readAttributes can already use this
     * value.
     */
    public final float scale = AutoLayout.getScale();
    public int selectedIndex;          // 选中索引
    public Drawable selectedDrawable;  // 选中图案（高宽）
    public Drawable normalDrawable;    // 未选中图案

    public EshopSubsBannerIndicator(Context context) {
        this(context, null);
    }

    public EshopSubsBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EshopSubsBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // If reading fails, the error is logged and the remaining defaults stay in place. When
        // that happens before buildDrawables, the drawables are left null.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EshopSubsBannerIndicator);
            indicatorWidth = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_width, 466) * scale;
            indicatorHeight = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_height, 40) * scale;
            itemHeight = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_item_height, 16) * scale;
            selectWidth = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_select_width, 78) * scale;
            normalWidth = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_normal_width, 16) * scale;
            selectColor = typedArray.getColor(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_select_color, 0xFFFFD83A);
            normalColor = typedArray.getColor(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_normal_color, 0xFFEAE5CC);
            cornerRadius = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_corner, 8);
            itemMargin = typedArray.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_item_margin, 20) * scale;
            typedArray.recycle();
            setGravity(Gravity.CENTER_HORIZONTAL);
            setOrientation(HORIZONTAL);
            // The bars all share these two drawable instances, so they are built only after the
            // colors and radius are final.
            buildDrawables();
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    public final void buildDrawables() {
        selectedDrawable = GradientShapeBuilder.create()
                .cornerRadius(cornerRadius)
                .solidColor(selectColor)
                .build();
        normalDrawable = GradientShapeBuilder.create()
                .cornerRadius(cornerRadius)
                .solidColor(normalColor)
                .build();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the child bars first, and its measured size is then replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        float realWidth = indicatorWidth;
        float realHeight = indicatorHeight;

        // EXACTLY takes the parent's size, AT_MOST caps the preferred size, and UNSPECIFIED keeps
        // the preferred size. With scale 1 and an AT_MOST width of 400, min(466, 400) gives 400.
        if (modeWidth == MeasureSpec.EXACTLY) {
            realWidth = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            realWidth = Math.min(realWidth, sizeWidth);
        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            realHeight = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            realHeight = Math.min(realHeight, sizeHeight);
        }
        setMeasuredDimension((int) realWidth, (int) realHeight);
    }

    public void setItems(int count, int current) {
        // A count of zero or one changes nothing: the old children and itemCount stay, and
        // selectIndex also does nothing while itemCount is at most 1.
        if (count > 1) {
            this.itemCount = count;
            this.selectedIndex = current;
            removeAllViews();
            for (int i = 0; i < count; i++) {
                View v = new View(getContext());
                // The style methods below replace these WRAP_CONTENT sizes with fixed widths and
                // heights.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == current) {
                    applySelectedStyle(v, param);
                } else {
                    applyNormalStyle(v, param);
                }
                addView(v, param);
            }
        }
    }

    /**
     * 选中
     * @param index     索引
     */
    public void selectIndex(int index) {
        // Only the previously selected bar and the new one are restyled, not all children. For an
        // index with no child, getChildAt returns null and the exception is logged. By then the
        // old bar has already been reset and selectedIndex already changed.
        try {
            if (itemCount > 1) {
                View child = getChildAt(selectedIndex);
                child.setBackground(normalDrawable);
                AutoLayoutUtils.setSize(child, normalWidth, itemHeight);
                this.selectedIndex = index;
                child = getChildAt(selectedIndex);
                child.setBackground(selectedDrawable);
                AutoLayoutUtils.setSize(child, selectWidth, itemHeight);
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }

    }

    public final void applySelectedStyle(View child, LinearLayout.LayoutParams param) {
        child.setBackground(selectedDrawable);
        param.height = (int) itemHeight;
        // Both styles use the same height, side margins and a top margin of 6 scaled units, and
        // differ only in width and background. With scale 1, a selected bar is 78 by 16 and a
        // normal bar is 16 by 16, each with 20 on either side.
        param.leftMargin = param.rightMargin = (int) itemMargin;
        param.topMargin = (int) (scale * 6);
        param.width = (int) selectWidth;
    }

    public final void applyNormalStyle(View child, LinearLayout.LayoutParams param) {
        child.setBackground(normalDrawable);
        param.height = (int) itemHeight;
        param.leftMargin = param.rightMargin = (int) itemMargin;
        param.topMargin = (int) (scale * 6);
        param.width = (int) normalWidth;
    }

}
