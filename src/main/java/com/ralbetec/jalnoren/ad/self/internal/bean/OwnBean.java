package com.ralbetec.jalnoren.ad.self.internal.bean;

/**
 * 自有 H5 素材：adConfig 为页面配置（AdOwnOpenWeb 的 JSON）。
 */
public class OwnBean {
    private final String adConfig;

    public OwnBean(String adConfig) {
        this.adConfig = adConfig;
    }

    public String getAdConfig() {
        return adConfig;
    }
}
