/*
 * Pairs the provider and content of one loaded ad with the view rendered for it. The view is set
 * later and kept out of serialization.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

/**
 * 一条已加载的广告：平台、素材内容与渲染出来的视图。
 */
public class AdNativeBean {
    private AdProviderType adProviderType;
    private AdNativeContentBean content;
    /**
     * Marked transient, so serializers that honour it, such as Gson by default, never write the
     * view out.
     */
    private transient View renderContentView;

    public AdNativeBean(AdProviderType adProviderType, AdNativeContentBean content) {
        this.adProviderType = adProviderType;
        this.content = content;
    }

    public AdProviderType getAdProviderType() {
        return adProviderType;
    }

    public AdNativeContentBean getContent() {
        return content;
    }

    /** 素材的展示方式（1 模糊背景） */
    public int getMode() {
        // Null content reads as mode 0.
        return content == null ? 0 : content.getMode();
    }

    public View getRenderContentView() {
        return renderContentView;
    }

    public void setRenderContentView(View renderContentView) {
        this.renderContentView = renderContentView;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdNativeBean{" + adProviderType + ", " + content + "}";
    }
}
