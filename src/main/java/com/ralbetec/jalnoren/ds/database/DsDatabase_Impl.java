/*
 * Gives DsDatabase its concrete Room database. It creates and drops the single log table, connects
 * the open helper and the invalidation tracker, and builds one LogDaoImpl on first request. Room
 * calls createOpenHelper when the database is built. onOpen then stores the opened database and
 * starts the tracker. After that, logDao hands every caller the same DAO.
 */
package com.ralbetec.jalnoren.ds.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralbetec.jalnoren.ds.database.dao.LogDao;
import com.ralbetec.jalnoren.ds.database.dao.LogDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * What Room's compiler would write for DsDatabase; Room.databaseBuilder finds it by name.
 */
public final class DsDatabase_Impl extends DsDatabase {
    private volatile LogDao logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The delegate's callbacks create, drop and validate the log table.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // SQLite fills id through AUTOINCREMENT. time and the three is-columns are NOT
                // NULL integers, and every other column may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, "
                        + "`type` TEXT, `tag` TEXT, `subTags` TEXT, `msgs` TEXT, `isUnfold` INTEGER NOT NULL, "
                        + "`isDecryptionDisplay` INTEGER NOT NULL, `isFormatting` INTEGER NOT NULL, `netData` TEXT, "
                        + "`netId` TEXT, `routeUrl` TEXT, `routeValue` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `log`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Validation always passes, with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same identity string is passed as both the current and the legacy hash.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, delegate, "ds-log-1", "ds-log-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(helper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only the log table, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "log");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table itself.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `log`");
    }

    @Override
    public LogDao logDao() {
        // The volatile field lets this unlocked read see a fully built DAO. The second check
        // inside the lock stops two threads from each creating one.
        if (logDao == null) {
            synchronized (this) {
                if (logDao == null) {
                    logDao = new LogDaoImpl(this);
                }
            }
        }
        return logDao;
    }
}
