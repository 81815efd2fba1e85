/*
 * Describes one download request. The url and target path are fixed in the constructor, while
 * re-download, priority and icon are optional and are set through chaining setters that return
 * this. FileTypeManager.createDownloadInfo copies the url, path, priority and icon values into a
 * DownloadInfo record.
 */
package com.ralbetec.jalnoren.download.core;

/**
 * What to download: the url, the file to write, and how.
 */
public class DownloadConfig {
    private final String url;
    private final String filePath;
    /**
     * When not set, reDownload is false, priority is 0, and icon and iconPath are null.
     */
    private boolean reDownload;
    private int priority;
    private String icon;
    private String iconPath;

    public DownloadConfig(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * A completed download is fetched again (the old file is deleted first).
     */
    public boolean isReDownload() {
        return reDownload;
    }

    public DownloadConfig setReDownload(boolean reDownload) {
        this.reDownload = reDownload;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public DownloadConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    /**
     * The icon and its local path are set together as one pair, so neither can be changed alone.
     */
    public DownloadConfig setIcon(String icon, String iconPath) {
        this.icon = icon;
        this.iconPath = iconPath;
        return this;
    }
}
