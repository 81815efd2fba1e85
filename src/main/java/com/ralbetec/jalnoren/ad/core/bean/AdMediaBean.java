/*
 * Public-field holder that pairs a placement id with a label.
 */
package com.ralbetec.jalnoren.ad.core.bean;

/**
 * 应用侧为自媒体广告位提供的定向信息。
 */
public class AdMediaBean {
    public int placementId;
    public String label;
}
