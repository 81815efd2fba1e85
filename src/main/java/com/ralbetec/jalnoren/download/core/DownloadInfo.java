/*
 * Mutable record of one download: url, target file, queue priority, icon, state, a download count,
 * progress and error, identified by a string key. FileTypeManager creates it, BaseDownloadTask
 * writes its offsets, FileTypeManager's listener sets its state and error, and DownloadInfoManager
 * stores it as JSON so the record outlives the process.
 */
package com.ralbetec.jalnoren.download.core;

/**
 * One download's record. state: 1 downloading, 2 paused, 3 waiting, 4 failed, 5 completed.
 */
public class DownloadInfo {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_COMPLETED = 5;

    /**
     * key and filePath have no setters; createDownloadInfo assigns them directly when it makes a
     * new record, with key being the MD5 of url, a '|' and filePath.
     */
    public String key;
    public String filePath;
    public long startTime;
    private String downloadUrl;
    private String icon;
    private String iconPath;
    private int priority;
    /**
     * Holds one of the STATE_ constants once a listener has set it; a new record starts at 0,
     * which matches none of them.
     */
    private int state;
    private int downloadTimes;
    private long currentOffset;
    private long totalLength;
    private long completedTime;
    /**
     * FileTypeManager's listener fills the error code and message just before it saves the failed
     * state, so the stored record carries them.
     */
    private int errorCode;
    private String errorMsg;

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }

    public long getCompletedTime() {
        return completedTime;
    }

    /**
     * Offset and total are stored together; BaseDownloadTask.onProgress calls this before
     * dispatching, so listeners read the new values.
     */
    public void setOffset(long currentOffset, long totalLength) {
        this.currentOffset = currentOffset;
        this.totalLength = totalLength;
    }

    /**
     * Percent done, 0 to 100.
     */
    public int getProgress() {
        // Integer percent computed in long arithmetic, so large byte counts do not overflow before
        // the division; e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, and an unknown total of 0
        // or less gives 0.
        return totalLength <= 0 ? 0 : (int) (currentOffset * 100 / totalLength);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
