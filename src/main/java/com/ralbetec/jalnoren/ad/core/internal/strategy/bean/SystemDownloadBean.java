/*
 * Carries the download id and package name that DownloadDao copies into a new download record.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

/**
 * 交给系统下载器的任务信息。
 */
public class SystemDownloadBean {
    public long downloadId;
    public String packageName;
}
