package com.ralbetec.jalnoren.ds.database;

import androidx.room.RoomDatabase;

import com.ralbetec.jalnoren.ds.database.dao.LogDao;

/**
 * The debug system's database: the log table.
 */
public abstract class DsDatabase extends RoomDatabase {
    public abstract LogDao logDao();

    public LogDao getLogDao() {
        return logDao();
    }
}
