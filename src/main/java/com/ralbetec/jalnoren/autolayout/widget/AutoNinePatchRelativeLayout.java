/*
 * A RelativeLayout with auto scaling whose background is an AutoNinePatchDrawable owned by the
 * layout. The drawable is installed at construction and given the layout's scale-all key. When the
 * layout is built from XML, the drawable is loaded from the auto_src resource using the
 * auto_src_scale factor and the auto_sync flag. The public setters replace the image in that same
 * drawable, either as a bitmap with explicit horizontal and vertical clip regions or as a plain
 * bitmap or resource.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.drawable.AutoNinePatchDrawable;
import com.ralbetec.jalnoren.autolayout.extensions.R;
import com.ralbetec.jalnoren.autolayout.helper.ClipHelper;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class AutoNinePatchRelativeLayout extends AutoRelativeLayout {
   /**
    * Created by the field initializer, which runs only after the super constructor returns; that
    * is why each constructor here calls initView itself.
    */
   private final AutoNinePatchDrawable drawable = new AutoNinePatchDrawable();


    public AutoNinePatchRelativeLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public AutoNinePatchRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AutoNinePatchRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        setBackground(drawable);
        if (getScaleAllKey() != null) {
            drawable.setScaleAllKey(getScaleAllKey());
        }
        // A layout built from code has no attributes, so no image is loaded until a setter is
        // called.
        if (attrs == null) return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoNinePatchRelativeLayout);

        // Defaults when an attribute is missing: -1 for auto_src, true for auto_sync and 1 for
        // auto_src_scale.
        int src = array.getResourceId(R.styleable.AutoNinePatchRelativeLayout_auto_src, -1);
        boolean isAutoLayout = array.getBoolean(R.styleable.AutoNinePatchRelativeLayout_auto_sync, true);
        float scale = array.getFloat(R.styleable.AutoNinePatchRelativeLayout_auto_src_scale, 1);

        // The source scale is handed over before loadResource is called.
        drawable.setSrcScale(scale);
        drawable.loadResource(src, isAutoLayout);
        // The TypedArray must be recycled once all values are read.
        array.recycle();
    }

    /**
     * 动态设置图片
     * @param bitmap 图片
     * @param hRegions 水平截取区域
     * @param vRegions 垂直截取区域
     */
    public void setBitmapWithRegions(Bitmap bitmap, ArrayList<ClipHelper.Region> hRegions, ArrayList<ClipHelper.Region>  vRegions) {
        drawable.setBitmapWithRegions(bitmap, hRegions,vRegions);
    }

    /**
     * 设置图片
     * @param bitmap 九宫格图片
     */
    public void setImageBitmap(Bitmap bitmap) {
        drawable.setImageBitmap(bitmap);
    }

    public void setImageBitmap(int resId) {
        drawable.setImageResource(resId);
    }

}
