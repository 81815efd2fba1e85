/*
 * Reads every row of the download table in the older database file into AdDownloadBean objects.
 * Call exists first: queryAll opens the file read-only, and SQLite throws when that file is
 * absent.
 */
package com.ralbetec.jalnoren.ad.apibase.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 旧版本的下载记录库 advertisement2.db（表 download），只读，用于迁移到新库。
 */
public class OldDownloadDao {
    private static final String DB_NAME = "advertisement2.db";

    public static boolean exists(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        return file != null && file.exists();
    }

    public static List<AdDownloadBean> queryAll(Context context) {
        List<AdDownloadBean> list = new ArrayList<>();
        // If opening fails, the exception reaches the caller. Once open, the finally block closes
        // the database even when the query or a row read throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.query("download", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                AdDownloadBean bean = new AdDownloadBean();
                // getColumnIndexOrThrow turns a missing column into an IllegalArgumentException
                // instead of a -1 index. Only these five columns are copied; other bean fields
                // keep their defaults.
                bean.adType = cursor.getInt(cursor.getColumnIndexOrThrow("ad_type"));
                bean.placementId = cursor.getString(cursor.getColumnIndexOrThrow("placement_id"));
                bean.materialId = cursor.getLong(cursor.getColumnIndexOrThrow("material_id"));
                bean.downloadUrl = cursor.getString(cursor.getColumnIndexOrThrow("download_url"));
                bean.fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                list.add(bean);
            }
        } finally {
            db.close();
        }
        // An empty table gives an empty list, never null.
        return list;
    }
}
