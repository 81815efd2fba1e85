/*
 * RecyclerView ViewHolder that caches child views by id in a SparseArray, so findViewById runs
 * once per id per holder instead of on every bind. Each setter fetches its view through getView,
 * sets one property and returns this, so calls can be chained.
 */
package com.ralbetec.jalnoren.ds.base;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于缓存布局View
 * 和传统实现的 {@link RecyclerView.ViewHolder} 不同，findViewById不用每次都执行，而是缓存一次后在本地根据viewId再SparseArray中找到
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps each view id to its child view for this holder only.
     */
    private final SparseArray<View> views;
    private View convertView;

    //构造函数
    public BaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
        // Same view as itemView; all lookups search inside it.
        convertView = itemView;
    }

    /**
     * 设置控件文本
     * 优点：
     * 1.将findViewById的结果缓存
     * 2.可以多次返回ViewHolder，链式调用
     */
    public BaseViewHolder setText2(int viewId, String value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor2(int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setVisibility2(int viewId, int visible) {
        getView(viewId).setVisibility(visible);
        return this;
    }

    public BaseViewHolder setBackgroundResource2(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor2(int viewId, @ColorInt int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageResource2(int viewId, int imageRes) {
        ((ImageView) getView(viewId)).setImageResource(imageRes);
        return this;
    }


    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id caches null, which reads as a miss again, so later calls repeat the
            // search.
            views.put(viewId, view);
        }
        // Unchecked cast; requesting the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }
}
