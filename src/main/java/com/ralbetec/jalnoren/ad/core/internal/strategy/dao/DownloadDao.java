/*
 * Reads and writes own-ad download records in the ad_download table through a shared BaseDBHelper.
 * Inserts flatten an AdDownloadBean into ContentValues, and queries map each cursor row back into
 * a fresh bean. Updates match rows by material id, while deletes match by ad type and material id
 * together. Each method asks the helper for a database when it is called, so callers need no open
 * or close order.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.SystemDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有广告下载记录的读写。
 */
public class DownloadDao {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadDao sInstance;
    private final BaseDBHelper mHelper;

    private DownloadDao(BaseDBHelper helper) {
        mHelper = helper;
    }

    public static DownloadDao getInstance(BaseDBHelper helper) {
        // Passing a different helper replaces the singleton, so the instance wraps the most
        // recently passed helper, while passing the same helper returns the cached one.
        if (sInstance == null || sInstance.mHelper != helper) {
            synchronized (DownloadDao.class) {
                if (sInstance == null || sInstance.mHelper != helper) {
                    sInstance = new DownloadDao(helper);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails. A null
     * string field is stored as SQL NULL.
     */
    public long insert(AdDownloadBean bean) {
        ContentValues values = new ContentValues();
        values.put("ad_type", bean.adType);
        values.put("placement_id", bean.placementId);
        values.put("material_id", bean.materialId);
        values.put("download_url", bean.downloadUrl);
        values.put("file_name", bean.fileName);
        values.put("download_id", bean.downloadId);
        values.put("package_name", bean.packageName);
        values.put("status", bean.status);
        return mHelper.getWritableDatabase().insert(BaseDBHelper.TABLE_DOWNLOAD, null, values);
    }

    /**
     * When download is null, downloadId stays 0 and packageName stays null. status is left at 0 on
     * this path.
     */
    public long insert(int adType, String placementId, long materialId, String downloadUrl, String fileName, SystemDownloadBean download) {
        AdDownloadBean bean = new AdDownloadBean();
        bean.adType = adType;
        bean.placementId = placementId;
        bean.materialId = materialId;
        bean.downloadUrl = downloadUrl;
        bean.fileName = fileName;
        if (download != null) {
            bean.downloadId = download.downloadId;
            bean.packageName = download.packageName;
        }
        return insert(bean);
    }

    /**
     * Gives only the first matching row, or null when no row matches. String.valueOf turns adType
     * into the text argument that the query binds.
     */
    public AdDownloadBean queryAdDownloadBean(int adType, String placementId, String downloadUrl) {
        List<AdDownloadBean> list = query("ad_type = ? AND placement_id = ? AND download_url = ?",
                new String[]{String.valueOf(adType), placementId, downloadUrl});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Matches on material id alone, so every row with that id is updated whatever its ad type.
     */
    public void updateAdDownloadBean(long materialId, ContentValues values) {
        mHelper.getWritableDatabase().update(BaseDBHelper.TABLE_DOWNLOAD, values, "material_id = ?", new String[]{String.valueOf(materialId)});
    }

    /**
     * Removes only the rows that match both the ad type and the material id.
     */
    public void delete(int adType, long materialId) {
        mHelper.getWritableDatabase().delete(BaseDBHelper.TABLE_DOWNLOAD, "ad_type = ? AND material_id = ?",
                new String[]{String.valueOf(adType), String.valueOf(materialId)});
    }

    /**
     * A null selection with null arguments returns every row in the table.
     */
    public List<AdDownloadBean> queryAll() {
        return query(null, null);
    }

    /**
     * Looks up each column index by name for every row, and getColumnIndexOrThrow throws
     * IllegalArgumentException if a column is missing. The try-with-resources block closes the
     * cursor even when mapping throws.
     */
    private List<AdDownloadBean> query(String selection, String[] args) {
        List<AdDownloadBean> list = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query(BaseDBHelper.TABLE_DOWNLOAD, null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                AdDownloadBean bean = new AdDownloadBean();
                bean.adType = cursor.getInt(cursor.getColumnIndexOrThrow("ad_type"));
                bean.placementId = cursor.getString(cursor.getColumnIndexOrThrow("placement_id"));
                bean.materialId = cursor.getLong(cursor.getColumnIndexOrThrow("material_id"));
                bean.downloadUrl = cursor.getString(cursor.getColumnIndexOrThrow("download_url"));
                bean.fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                bean.downloadId = cursor.getLong(cursor.getColumnIndexOrThrow("download_id"));
                bean.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
                bean.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                list.add(bean);
            }
        }
        return list;
    }
}
