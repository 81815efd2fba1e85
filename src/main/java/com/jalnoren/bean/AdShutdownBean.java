/*
 * Carries the data shown for one shutdown-screen ad, filled through setters, plus a callback used
 * to report closing. String getters turn null into an empty string. The bitmap, view and callback
 * getters may return null. sendClose reports closing through the stored callback, tagged with the
 * stored nativeTag.
 */
package com.jalnoren.bean;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnoren.plugins.interfaces.IInterstitialCallback;

/**
 * @Desc 广告关屏数据
 */
public class AdShutdownBean {
    private String imageUrl;
    private String title;
    private String nativeTag;
    private String logoType; //logo类型，用于关屏页上广告logo属于哪个平台
    private IInterstitialCallback iShutdownAdCallback;
    private Bitmap tipBitmap;
    private View view;

    public String getImageUrl() {
        // Returns "" when no URL was set, so callers can use the result without a null check. The
        // title, nativeTag and logoType getters do the same.
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNativeTag() {
        return nativeTag == null ? "" : nativeTag;
    }

    public void setNativeTag(String nativeTag) {
        this.nativeTag = nativeTag;
    }

    /**
     * 通知关屏广告已经关闭
     */
    public void sendClose(){
        // With no callback the close is dropped silently. The raw field is passed, so an unset tag
        // reaches sendCloseCb as null, not as the "" that getNativeTag would return. The second
        // argument is always "".
        if (iShutdownAdCallback != null){
            iShutdownAdCallback.sendCloseCb(nativeTag,"");
        }
    }

    public IInterstitialCallback getiShutdownAdCallback() {
        return iShutdownAdCallback;
    }

    public void setiShutdownAdCallback(IInterstitialCallback iShutdownAdCallback) {
        this.iShutdownAdCallback = iShutdownAdCallback;
    }

    public Bitmap getTipBitmap() {
        // No default value: null until setTipBitmap is called, and getView behaves the same way.
        return tipBitmap;
    }

    public void setTipBitmap(Bitmap tipBitmap) {
        this.tipBitmap = tipBitmap;
    }

    public String getLogoType() {
        return logoType == null ? "" : logoType;
    }

    public void setLogoType(String logoType) {
        this.logoType = logoType;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
