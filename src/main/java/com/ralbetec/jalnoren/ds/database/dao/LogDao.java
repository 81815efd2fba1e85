/*
 * Room DAO for the log table: each method's SQL comes from its annotation, and queryRaw runs SQL
 * that the caller builds.
 */
package com.ralbetec.jalnoren.ds.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.ralbetec.jalnoren.ds.database.data.LogEntry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface LogDao {
    @Query("SELECT * FROM log")
    @NotNull
    List<LogEntry> findAll();

    @Query("SELECT * FROM log WHERE type = :type")
    @NotNull
    List<LogEntry> findByType(@NotNull String type);

    /**
     * Returns the rowid of the new row.
     */
    @Insert
    long insert(@NotNull LogEntry users);

    @Insert
    @NotNull
    List<Long> insertAll(@NotNull LogEntry... users);

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM log")
    void deleteAll();


    @Delete
    void delete(@NotNull LogEntry... user);

    /**
     * 更新符合条件的数据的某一列的值
     * (这个时候这些数据在数据库中是一行一行的数据，住需要改变其中的一个字段)
     */
    @Query("UPDATE log SET netData = :netData WHERE netId = :netId AND time = :time AND type = :type")
    void updateNetData(@NotNull String netId, long time, @NotNull String type, @NotNull String netData);

    //日志查询根据前缀
    @Query("SELECT * FROM log WHERE routeUrl like :url || '%'")
    @NotNull
    List<LogEntry> findByUrlPrefix(@NotNull String url);

    @RawQuery
    @NotNull
    List<LogEntry> queryRaw(@NotNull SupportSQLiteQuery query);
}
