/*
 * Base for RecyclerView adapters backed by a Map, where row i shows the i-th key in
 * keySet().toArray() order. Row order therefore follows the map's iteration order, which is
 * unspecified for the default HashMap. A subclass's convert receives each key with its value.
 * Click listeners are attached in onCreateViewHolder, so they must be set first; if both are set,
 * the data listener wins. Content changes only through setData, which replaces the whole map.
 */
package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用户需要继承该类，对数据创建ViewHolder。并对ViewHOlder中的控件进行填充
 * 需要传入item的布局文件。如果想要对item设置监听，需要提前调用{@link #setItemClickListner(ItemClickListener)}或者{@link #setItemDataClickListner(ItemDataClickListener)}
 *
 */
public abstract class BaseMapAdapter<T, R> extends RecyclerView.Adapter<BaseViewHolder> {
    protected int layoutResId; //item布局文件
    protected Map<T, R> data; //绑定的数据源
    protected Context context; //上下文，用于获取布局填充器
    protected Resources resources; //资源对象，用于获取资源文件
    protected ItemClickListener itemClickListener; //item点击事件回调
    protected ItemDataClickListener itemDataClickListener; //item点击事件回调,并回传数据源

    public interface ItemClickListener {
        void onItemClick(int layoutPosition);
    }

    public interface ItemDataClickListener<T, R> {
        void onItemDataClick(T item, R data, int layoutPosition);
    }

    public BaseMapAdapter(int layoutResId) {
        // A HashMap does not keep insertion order, so rows may show in any order.
        this(layoutResId, new HashMap<T, R>());
    }

    public BaseMapAdapter(int layoutResId, Map<T, R> data) {
        // A null map is replaced by an anonymous map that stores nothing: size is 0 so there are
        // no rows, and put, putAll and clear change nothing.
        this.data = data == null ? new Map<T, R>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean containsKey(@Nullable Object key) {
                return false;
            }

            @Override
            public boolean containsValue(@Nullable Object value) {
                return false;
            }

            @Nullable
            @Override
            public R get(@Nullable Object key) {
                return null;
            }

            @Nullable
            @Override
            public R put(@NonNull T key, @NonNull R value) {
                return null;
            }

            @Nullable
            @Override
            public R remove(@Nullable Object key) {
                return null;
            }

            @Override
            public void putAll(@NonNull Map<? extends T, ? extends R> m) {

            }

            @Override
            public void clear() {

            }

            @NonNull
            @Override
            public Set<T> keySet() {
                return null;
            }

            @NonNull
            @Override
            public Collection<R> values() {
                return null;
            }

            @NonNull
            @Override
            public Set<Entry<T, R>> entrySet() {
                return null;
            }
        } : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Copies all keys to an array on every bind, so each bind costs time linear in the map
        // size; e.g. a map iterating a then b puts key b with its value at position 1.
        T key = (T) data.keySet().toArray()[position];
        convert(holder, key, data.get(key));
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        resources = context.getResources();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder viewHolder = new BaseViewHolder(view);
        if (itemClickListener != null) {
            // When both listeners are set, this listener is replaced by the one set below.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            });
        }
        if (itemDataClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and the key and value are resolved from
                    // the map as it is at that moment.
                    int layoutPosition = viewHolder.getLayoutPosition();
                    T key = getKey(layoutPosition);
                    R value = getValue(key);
                    itemDataClickListener.onItemDataClick(key, value, layoutPosition);
                }
            });
        }
        return viewHolder;
    }


    //为ViewHolder填充数据
    protected abstract void convert(BaseViewHolder helper, T key, R value);


    @Override
    public int getItemCount() {
        // data is null only after setData(null).
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    public T getKey(int position) {
        try {
            // An out-of-range position, or a failing keySet, returns null instead of throwing.
            return (T) data.keySet().toArray()[position];
        } catch (Exception e) {
        }
        return null;
    }

    public R getValueAt(int position) {
        // A position with no key passes null to getValue.
        return getValue(getKey(position));
    }

    public R getValue(T key) {
        try {
            // Exceptions from get, such as a null key on a map that rejects nulls, become a null
            // result.
            return data.get(key);
        } catch (Exception e) {
        }
        return null;
    }


    public void setData(Map<T, R> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListner(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Raw type, so the listener's key and value types are not checked against the adapter's.
     */
    public void setItemDataClickListner(ItemDataClickListener itemDataClickListener) {
        this.itemDataClickListener = itemDataClickListener;
    }
}
