package com.ralbetec.jalnoren.ds.base.ad;

/**
 * One ad unit of an AdGroup, shown by its text.
 */
public class AdItem<T> {
    private final T data;
    private final String title;

    public AdItem(T data, String title) {
        this.data = data;
        this.title = title;
    }

    public T getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
