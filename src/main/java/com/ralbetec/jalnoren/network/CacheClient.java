/*
 * Holds process-wide cache settings in one eagerly made instance, with plain getters and setters
 * and no locking. The mode starts as DEFAULT and the size as 10 MiB. The directory, file system
 * and converter stay null until set, and the max-age and retry count start at 0.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.network.cache.converter.CacheConverter;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;

import java.io.File;

import okhttp3.internal.io.FileSystem;

/**
 * The shared cache settings. The client's "read timeout" is the cache size in bytes and its
 * "write timeout" the HTTP cache max-age in seconds (see BBNetworkImpl and bbnetwork's
 * NetworkImpl, which set them under those names).
 */
public class CacheClient {
    private static final CacheClient INSTANCE = new CacheClient();
    private CacheModel cacheModel = CacheModel.DEFAULT;
    private File cacheDirectory;
    private FileSystem fileSystem;
    private CacheConverter cacheConverter;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private long cacheSize = 10L * 1024 * 1024;
    private long cacheMaxAgeSeconds;
    private int retryCount;

    public static CacheClient getInstance() {
        return INSTANCE;
    }

    public CacheModel getCacheModel() {
        return cacheModel;
    }

    public void setCacheModel(CacheModel cacheModel) {
        // A null mode is ignored, so getCacheModel never returns null.
        if (cacheModel != null) this.cacheModel = cacheModel;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public void setCacheDirectory(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public FileSystem getFileSystem() {
        return fileSystem;
    }

    public void setFileSystem(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public CacheConverter getCacheConverter() {
        return cacheConverter;
    }

    public void setCacheConverter(CacheConverter cacheConverter) {
        this.cacheConverter = cacheConverter;
    }

    /**
     * Writes the same field as setCacheSize, and getTimeout reads that field back, so the timeout
     * and size names share one value.
     */
    public void setReadTimeout(long value) {
        cacheSize = value;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getTimeout() {
        return cacheSize;
    }

    /**
     * Stored only for getHttpCacheOption to return.
     */
    public void setWriteTimeout(long value) {
        cacheMaxAgeSeconds = value;
    }

    public long getHttpCacheOption() {
        return cacheMaxAgeSeconds;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
