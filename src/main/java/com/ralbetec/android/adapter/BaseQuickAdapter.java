/*
 * Binds a list to RecyclerView rows that all use one layout. Subclasses fill each row in convert,
 * and a single listener receives row clicks. The data list is never null, because the constructor
 * and setNewData both replace null with a new empty list. getData returns that same list, so edits
 * made through it show only after the caller notifies the adapter.
 */
package com.ralbetec.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter: each row inflates layoutResId and is filled by convert().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Null until the first row is created, since only onCreateViewHolder sets it.
     */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing: with three items, getItem(3) and
        // getItem(-1) both return null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * This adapter has no load-more row; callers only ever switch it off.
     */
    public void setEnableLoadMore(boolean enable) {
    }

    public void setLoadMoreView(View loadMoreView) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The holder built here is always a plain BaseViewHolder, whatever K is.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position and the listener are both read at click time. Rows bound earlier
            // therefore follow later moves and listener changes. A click at NO_POSITION, as for a
            // row being removed, is ignored.
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
    }
}
