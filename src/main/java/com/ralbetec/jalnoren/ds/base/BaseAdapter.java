/*
 * Base for RecyclerView adapters backed by a List. A subclass supplies convert to fill one
 * BaseViewHolder from one item, while onCreateViewHolder inflates layoutResId and attaches any
 * click listener. Each mutator changes the list and then sends the matching notify call. Listeners
 * are read only when holders are created, so they must be set before the list is shown. If both
 * are set, the data listener replaces the position listener.
 */
package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户需要继承该类，对数据创建ViewHolder。并对ViewHOlder中的控件进行填充
 * 需要传入item的布局文件。如果想要对item设置监听，需要提前调用{@link #setItemClickListner(ItemClickListener)}或者{@link #setItemDataClickListner(ItemDataClickListener)}
 *
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected int layoutResId; //item布局文件
    protected List<T> data; //绑定的数据源
    /**
     * Filled in by onCreateViewHolder, so it is null until the first holder is created.
     */
    protected Context context; //上下文，用于获取布局填充器
    protected Resources resources; //资源对象，用于获取资源文件
    protected ItemClickListener itemClickListener; //item点击事件回调
    protected ItemDataClickListener itemDataClickListener; //item点击事件回调,并回传数据源

    public interface ItemClickListener {
        void onItemClick(int layoutPosition);
    }

    public interface ItemDataClickListener<S> {
        void onItemDataClick(S data, int layoutPosition);
    }

    public BaseAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        // A null list becomes a new empty ArrayList; any other list is kept by reference, so
        // changes made through it elsewhere need a notify call to show.
        this.data = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // position must be within the list, since data.get is called directly.
        convert(holder, data.get(position));
    }


    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除中的某个元素并通知元素的移出
     */
    public void remove(int index) {
        data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * 添加元素到集合中，并通知添加位置
     */
    public void addItem(T item, int index) {
        // index must be between 0 and size inclusive, or List.add throws before the notify call.
        data.add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        resources = context.getResources();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder viewHolder = new BaseViewHolder(view);
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after earlier rows
                    // are inserted or removed.
                    itemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            });
        }
        if (itemDataClickListener != null) {
            // Setting a second click listener on the same view replaces the first, so only this
            // one fires when both are set.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemDataClickListener.onItemDataClick(getItem(viewHolder.getLayoutPosition()), viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }


    //为ViewHolder填充数据
    protected abstract void convert(BaseViewHolder helper, T item);


    public void addAll(List<T> addData) {
        data.addAll(addData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // data is null only after setData(null).
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        try {
            return data.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    public void setData(List<T> data) {
        // Replaces the list reference as given, with no null check.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListner(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemDataClickListner(ItemDataClickListener<T> itemDataClickListener) {
        this.itemDataClickListener = itemDataClickListener;
    }
}
