/*
 * Holds one item of self-media update data: a local image path, a click callback and an int tag,
 * read through plain accessors. getLocalImagePath returns "" instead of null, the callback may be
 * null, and the tag defaults to 0.
 */
package com.jalnoren.bean;

import com.jalnoren.interfaces.IWeMediaClickCallback;

/**
 * Desc 自媒体流量更新详细信息
 */
public class WeMediaDetailBean {
    private String localImagePath;
    private IWeMediaClickCallback mIWeMediaClickCallback;
    private int tag;

    public String getLocalImagePath() {
        return localImagePath == null ? "" : localImagePath;
    }

    public void setLocalImagePath(String localImage) {
        this.localImagePath = localImage;
    }

    public IWeMediaClickCallback getIWeMediaClickCallback() {
        return mIWeMediaClickCallback;
    }

    public void setIWeMediaClickCallback(IWeMediaClickCallback mIWeMediaClickCallback) {
        this.mIWeMediaClickCallback = mIWeMediaClickCallback;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
