/*
 * Read-only holder for an H5 page's link, title and title-bar flag. isShowTitle returns the raw
 * int, not a boolean.
 */
package com.ralbetec.jalnoren.ad.self.internal.bean;

/**
 * 自有 H5 页面：地址、是否显示标题栏（非 0 显示）和标题。
 */
public class AdOwnOpenWeb {
    private String link;
    private int isShowTitle;
    private String title;

    public String getLink() {
        return link;
    }

    public int isShowTitle() {
        return isShowTitle;
    }

    public String getTitle() {
        return title;
    }
}
