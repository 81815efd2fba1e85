/*
 * View holder that caches child view lookups by id and offers setters for common view properties.
 * Each setter returns the holder, so calls can be chained inside bindItemView.
 */
package com.ralbetec.jalnoren.eshop.page.record.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();
    public View mRootView;

    public RecordViewHolder(View view) {
        super(view);
        mRootView = view;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Looks the id up once with findViewById and stores the result in the SparseArray, so later
     * calls for the same id skip the tree search. The cast is unchecked, so asking for the wrong
     * view type throws ClassCastException at the caller's assignment.
     */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = mRootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }


    public RecordViewHolder setViewVisibility(int id, int visibility) {
        View view = getView(id);
        view.setVisibility(visibility);
        return this;
    }

    public RecordViewHolder setViewBackgroundResource(int id, int color) {
        View view = getView(id);
        view.setBackgroundResource(color);
        return this;
    }


    public RecordViewHolder setViewText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public RecordViewHolder setViewTextColor(int id, int color) {
        TextView tv = getView(id);
        tv.setTextColor(color);
        return this;
    }


    public RecordViewHolder setViewImageBitmap(int id, Bitmap bitmap) {
        ImageView iv = getView(id);
        iv.setImageBitmap(bitmap);
        return this;
    }


    /**
     * The id must refer to an ImageView even though only a background colour is set, because the
     * lookup result is assigned to an ImageView.
     */
    public RecordViewHolder setViewBackgroundColor(int id, @ColorInt int color) {
        ImageView iv = getView(id);
        iv.setBackgroundColor(color);
        return this;
    }


    public RecordViewHolder setViewImageResource(int id, int res) {
        ImageView iv = getView(id);
        iv.setImageResource(res);
        return this;
    }
}
