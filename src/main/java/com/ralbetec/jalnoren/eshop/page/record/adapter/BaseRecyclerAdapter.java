/*
 * Generic RecyclerView adapter with a single row layout: subclasses only implement bindItemView,
 * while the base class holds the item list, inflates layoutId for every row and attaches an
 * optional click listener to each row's root view. Changes to the list go through the
 * set/add/remove/clear helpers, and each one fires the matching change notification so the view
 * stays in step with the data. Listeners are attached when holders are created, so they must be
 * set before the list is first displayed.
 */
package com.ralbetec.jalnoren.eshop.page.record.adapter;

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
 * 通用适配器(单条目布局)
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecordViewHolder> {
    public List<T> items;
    public int layoutId;
    public Resources resources;
    public Context context;

    public BaseRecyclerAdapter(int layoutId) {
        this(layoutId, new ArrayList<>());
    }

    /**
     * A null list is replaced with an empty one. A zero layoutId leaves the field at its default
     * of 0, so a subclass must assign it before any row is inflated.
     */
    public BaseRecyclerAdapter(int layoutId, List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        if (0 != layoutId) {
            this.layoutId = layoutId;
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * position must lie within 0..size because List.add throws otherwise; notifyItemInserted then
     * animates only that one row.
     */
    public void addItem(T data, int position) {
        this.items.add(position, data);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDataClickListener(OnItemDataClickListener dataClickListener) {
        this.dataClickListener = dataClickListener;
    }

    public OnItemClickListener itemClickListener;
    public OnItemDataClickListener dataClickListener;

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and resources are cached from the parent each time a holder is created, so
        // subclasses can use them inside bindItemView.
        context = parent.getContext();
        resources = context.getResources();
        View convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final RecordViewHolder holder = new RecordViewHolder(convertView);
        if (itemClickListener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        // When both listeners are set, this second setOnClickListener replaces the first one, so
        // only the data listener fires.
        if (dataClickListener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens rather than captured at
                    // creation, so a recycled holder reports the row it currently shows.
                    dataClickListener.onItemDataClick(BaseRecyclerAdapter.this.getItem(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    public abstract void bindItemView(RecordViewHolder holder, T item);


    /**
     * Returns null instead of throwing for an out-of-range position, because the exception from
     * items.get is swallowed.
     */
    public T getItem(int position) {
        T item = null;
        try {
            item = items.get(position);
        } catch (Exception e) {
        }
        return item;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems can install, counts as zero rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        bindItemView(holder, items.get(position));
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public interface OnItemDataClickListener<S> {
        public void onItemDataClick(S o, int position);
    }
}
