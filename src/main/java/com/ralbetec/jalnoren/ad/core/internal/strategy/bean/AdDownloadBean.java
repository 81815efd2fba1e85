/*
 * A plain mutable record that mirrors one row of the download table, and DownloadDao maps each
 * field to a column of the same name.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

/**
 * 自有广告的下载记录（下载安装类素材）。
 */
public class AdDownloadBean {
    public int adType;
    public String placementId;
    public long materialId;
    public String downloadUrl;
    public String fileName;
    public long downloadId;
    public String packageName;
    public int status;
}
