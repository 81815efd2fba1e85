/*
 * Base for item views that inflate a subclass-chosen layout into themselves during construction,
 * then fill it from an EshopDetailItemBean when setData is called. Subclasses supply getLayoutId
 * and bindData and may override initViews to look up child views.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.detail.bean.EshopDetailItemBean;

/**
 * 商品Item 基类
 */

public abstract class BaseItemView extends RelativeLayout {
    public EshopDetailItemBean itemBean; //详情页的商品数据

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor, so getLayoutId and initViews execute before the
        // subclass's field initialisers and must not rely on them.
        inflateItemView();
    }

    public void inflateItemView() {
        View.inflate(getContext(), getLayoutId(), this);
        initViews();
    }

    public void initViews() {
    }

    public abstract int getLayoutId();

    public abstract void bindData();

    public void setData(EshopDetailItemBean itemBean) {
        this.itemBean = itemBean;
        // A null bean is still stored, but bindData is skipped, so bindData can assume itemBean is
        // non-null.
        if (itemBean == null) return;
        bindData();
    }
}
