/*
 * Process-wide SQLiteOpenHelper for the ad database at schema version 1, which creates the
 * download table the first time it opens.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 广告 SDK 的本地库（下载记录）。
 */
public class BaseDBHelper extends SQLiteOpenHelper {
    public static final String TABLE_DOWNLOAD = "ad_download";
    /**
     * Volatile for the double-checked lock in getInstance. Only the first caller's context is
     * used, and it is reduced to the application context so no activity is held.
     */
    private static volatile BaseDBHelper sInstance;

    private BaseDBHelper(Context context) {
        super(context.getApplicationContext(), "jalnoren_ad.db", null, 1);
    }

    public static BaseDBHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BaseDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new BaseDBHelper(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes creation harmless when the table already exists. _id autoincrements,
        // and the other columns are the ones DownloadDao reads and writes.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOAD + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ad_type INTEGER, placement_id TEXT, material_id INTEGER, download_url TEXT, file_name TEXT, "
                + "download_id INTEGER, package_name TEXT, status INTEGER)");
    }

    /**
     * Empty body, so an upgrade to a higher version leaves the existing table and its rows as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
