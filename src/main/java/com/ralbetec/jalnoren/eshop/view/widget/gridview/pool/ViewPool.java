/*
 * Keeps recycled objects on a last-in, first-out stack and hands them out again before asking the
 * factory for new ones. Pool size, hits, misses and creations are counted in a Stats object. The
 * size count stays right only while objects go through recycle and obtain, and clear resets both
 * the stack and the counters.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.pool;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Stack;

/**
 * @ClassName ViewPool
 */
public class ViewPool<T> implements Parcelable {


    public ViewFactory<T> factory;

    public Stack<T> recycled = new Stack<>();

    public Stats stats;

    public static class Stats {
        public int size = 0;
        public int hits = 0;
        public int misses = 0;
        public int created = 0;

        @SuppressLint("DefaultLocale")
        public String toSummary(String what) {
            return String.format("%s: size %d, hits %d, misses %d, created %d", what, size, hits, misses, created);
        }
    }

    public ViewPool() {
        stats = new Stats();
    }

    public ViewPool(ViewFactory<T> factory) {
        stats = new Stats();
        this.factory = factory;
    }

    public void clear() {
        stats = new Stats();
        recycled.clear();
    }

    public String describe(String id) {
        return stats.toSummary(id);
    }

    /**
     * There is no duplicate check, so pushing the same object twice lets obtain return it twice.
     */
    public void recycle(T object) {
        recycled.push(object);
        stats.size++;
    }

    public T obtain() {
        if (!recycled.isEmpty()) {
            stats.hits++;
            stats.size--;
            return recycled.pop();
        }

        stats.misses++;
        // Without a factory a miss returns null. created counts only non-null results, so misses
        // can exceed created.
        T result = factory != null ? factory.create() : null;
        if (result != null) {
            stats.created++;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<ViewPool> CREATOR = new Parcelable.Creator<ViewPool>() {
        @NonNull
        @Override
        public ViewPool[] newArray(int size) {
            return new ViewPool[size];
        }

        @Override
        public ViewPool createFromParcel(@NonNull Parcel source) {
            return new ViewPool(source);
        }
    };

    public ViewPool(Parcel in) {}

}
