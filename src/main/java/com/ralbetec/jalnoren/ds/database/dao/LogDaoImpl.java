/*
 * Implements the log DAO on a Room database with hand-written SQL, turning rows into LogEntry
 * objects and back. The constructor builds reusable statements for insert, delete by id, the
 * netData update and delete-all. The write methods bind values into these statements and run each
 * call inside its own transaction, so a throw rolls it back. The three fixed queries read every
 * column strictly by name, while queryRaw goes through a lenient converter that skips any column
 * the caller's SQL does not return. Cursors, pooled queries and shared statements are closed or
 * released in finally blocks.
 */
package com.ralbetec.jalnoren.ds.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbetec.jalnoren.ds.database.data.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The unchecked warning comes from returning the raw Collections.EMPTY_LIST in
 * getRequiredConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDaoImpl implements LogDao {
    // Database that every statement runs against and whose transactions wrap each write.
    private final RoomDatabase database;

    // Holds the compiled insert and binds one LogEntry per execution; insert and insertAll both
    // use it.
    private final EntityInsertionAdapter<LogEntry> insertionAdapter;

    // Deletes by primary key only, so the only field of an entry that matters to delete is its id.
    private final EntityDeletionOrUpdateAdapter<LogEntry> deletionAdapter;

    // Reused statement for updateNetData, acquired and released around each call, with all four
    // parameters bound again every time.
    private final SharedSQLiteStatement updateNetDataStatement;

    // Reused statement for deleteAll, acquired and released the same way as the update statement.
    private final SharedSQLiteStatement deleteAllStatement;

    // Each holder takes its SQL from its createQuery; the database reference is kept for queries
    // and transactions.
    public LogDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any
                // other id is stored as given, and a clash with an existing id aborts the
                // statement and throws.
                return "INSERT OR ABORT INTO `log` (`id`,`time`,`type`,`tag`,`subTags`,`msgs`,`isUnfold`,`isDecryptionDisplay`,`isFormatting`,`netData`,`netId`,`routeUrl`,`routeValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntry value) {
                // Positions follow the column list: 1 id, 2 time, 3 type from title, 4 tag from
                // message, 5 subTags, 6 msgs, 10 netData, 11 netId, 12 routeUrl from
                // getNetDataJson, 13 routeValue from result.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimestamp());
                // A nullable string is bound as SQL NULL when absent, because Android's bindString
                // does not accept a null value.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMessage());
                }
                if (value.getTagsJson() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTagsJson());
                }
                if (value.getMsgsJson() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMsgsJson());
                }
                // The three flags go into isUnfold, isDecryptionDisplay and isFormatting
                // (positions 7 to 9) as 1 for true and 0 for false.
                final int _tmp;
                _tmp = value.isDone() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isEnabled() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isVisible() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                if (value.getNetData() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNetData());
                }
                if (value.getNetId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNetId());
                }
                if (value.getNetDataJson() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNetDataJson());
                }
                if (value.getResult() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getResult());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so the other fields of the passed entry do not affect which
                // row is removed.
                return "DELETE FROM `log` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntry value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The update is held as a shared statement and not rebuilt per call; updateNetData binds
        // its parameters before each run.
        this.updateNetDataStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The parameters are netData, then netId, time and type in that order;
                // updateNetData binds them in the same order.
                final String _query = "UPDATE log SET netData = ? WHERE netId = ? AND time = ? AND type = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM log";
                return _query;
            }
        };
    }

    // Maps the cursor's current row to a new LogEntry, looking up each column by name and
    // tolerating absent ones; only queryRaw uses it, and its SQL may select any subset of columns.
    // A missing column gives -1, so a placeholder index of 0 is stored and the matching setter is
    // skipped below, leaving that field as new LogEntry() sets it. Example: for SELECT id, time
    // FROM log only setId and setTimestamp run.
    private LogEntry __entityCursorConverter_comRalbetecJalnorenDsDatabaseDataLogEntry(
            Cursor cursor) {
        final int _columnIndex = CursorUtil.getColumnIndex(cursor, "id");
        final int _columnIndexOfId;
        if (_columnIndex == -1) {
            _columnIndexOfId = 0;
        } else {
            _columnIndexOfId = _columnIndex;
        }
        final int _columnIndex_1 = CursorUtil.getColumnIndex(cursor, "time");
        final int _columnIndexOfTimestamp;
        if (_columnIndex_1 == -1) {
            _columnIndexOfTimestamp = 0;
        } else {
            _columnIndexOfTimestamp = _columnIndex_1;
        }
        final int _columnIndex_2 = CursorUtil.getColumnIndex(cursor, "type");
        final int _columnIndexOfTitle;
        if (_columnIndex_2 == -1) {
            _columnIndexOfTitle = 0;
        } else {
            _columnIndexOfTitle = _columnIndex_2;
        }
        final int _columnIndex_3 = CursorUtil.getColumnIndex(cursor, "tag");
        final int _columnIndexOfMessage;
        if (_columnIndex_3 == -1) {
            _columnIndexOfMessage = 0;
        } else {
            _columnIndexOfMessage = _columnIndex_3;
        }
        final int _columnIndex_4 = CursorUtil.getColumnIndex(cursor, "subTags");
        final int _columnIndexOfTagsJson;
        if (_columnIndex_4 == -1) {
            _columnIndexOfTagsJson = 0;
        } else {
            _columnIndexOfTagsJson = _columnIndex_4;
        }
        final int _columnIndex_5 = CursorUtil.getColumnIndex(cursor, "msgs");
        final int _columnIndexOfMsgsJson;
        if (_columnIndex_5 == -1) {
            _columnIndexOfMsgsJson = 0;
        } else {
            _columnIndexOfMsgsJson = _columnIndex_5;
        }
        final int _columnIndex_6 = CursorUtil.getColumnIndex(cursor, "isUnfold");
        final int _columnIndexOfIsDone;
        if (_columnIndex_6 == -1) {
            _columnIndexOfIsDone = 0;
        } else {
            _columnIndexOfIsDone = _columnIndex_6;
        }
        final int _columnIndex_7 = CursorUtil.getColumnIndex(cursor, "isDecryptionDisplay");
        final int _columnIndexOfIsEnabled;
        if (_columnIndex_7 == -1) {
            _columnIndexOfIsEnabled = 0;
        } else {
            _columnIndexOfIsEnabled = _columnIndex_7;
        }
        final int _columnIndex_8 = CursorUtil.getColumnIndex(cursor, "isFormatting");
        final int _columnIndexOfIsVisible;
        if (_columnIndex_8 == -1) {
            _columnIndexOfIsVisible = 0;
        } else {
            _columnIndexOfIsVisible = _columnIndex_8;
        }
        final int _columnIndex_9 = CursorUtil.getColumnIndex(cursor, "netData");
        final int _columnIndexOfNetData;
        if (_columnIndex_9 == -1) {
            _columnIndexOfNetData = 0;
        } else {
            _columnIndexOfNetData = _columnIndex_9;
        }
        final int _columnIndex_10 = CursorUtil.getColumnIndex(cursor, "netId");
        final int _columnIndexOfNetId;
        if (_columnIndex_10 == -1) {
            _columnIndexOfNetId = 0;
        } else {
            _columnIndexOfNetId = _columnIndex_10;
        }
        final int _columnIndex_11 = CursorUtil.getColumnIndex(cursor, "routeUrl");
        final int _columnIndexOfProtocol;
        if (_columnIndex_11 == -1) {
            _columnIndexOfProtocol = 0;
        } else {
            _columnIndexOfProtocol = _columnIndex_11;
        }
        final int _columnIndex_12 = CursorUtil.getColumnIndex(cursor, "routeValue");
        final int _columnIndexOfResult;
        if (_columnIndex_12 == -1) {
            _columnIndexOfResult = 0;
        } else {
            _columnIndexOfResult = _columnIndex_12;
        }
        // These checks test the raw lookup result, not the placeholder, so index 0 is never read
        // on behalf of a missing column.
        final LogEntry _entity = new LogEntry();
        if (_columnIndex != -1) {
            _entity.setId(cursor.getInt(_columnIndexOfId));
        }
        if (_columnIndex_1 != -1) {
            _entity.setTimestamp(cursor.getLong(_columnIndexOfTimestamp));
        }
        if (_columnIndex_2 != -1) {
            // isNull is checked first so that SQL NULL becomes Java null.
            _entity.setTitle(cursor.isNull(_columnIndexOfTitle) ? null : cursor.getString(_columnIndexOfTitle));
        }
        if (_columnIndex_3 != -1) {
            _entity.setMessage(cursor.isNull(_columnIndexOfMessage) ? null : cursor.getString(_columnIndexOfMessage));
        }
        if (_columnIndex_4 != -1) {
            _entity.setTagsJson(cursor.isNull(_columnIndexOfTagsJson) ? null : cursor.getString(_columnIndexOfTagsJson));
        }
        if (_columnIndex_5 != -1) {
            _entity.setMsgsJson(cursor.isNull(_columnIndexOfMsgsJson) ? null : cursor.getString(_columnIndexOfMsgsJson));
        }
        // Any nonzero integer reads back as true, so stored values other than 1 also count as set.
        if (_columnIndex_6 != -1) {
            final int _tmp;
            _tmp = cursor.getInt(_columnIndexOfIsDone);
            _entity.setDone(_tmp != 0);
        }
        if (_columnIndex_7 != -1) {
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_columnIndexOfIsEnabled);
            _entity.setEnabled(_tmp_1 != 0);
        }
        if (_columnIndex_8 != -1) {
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_columnIndexOfIsVisible);
            _entity.setVisible(_tmp_2 != 0);
        }
        if (_columnIndex_9 != -1) {
            _entity.setNetData(cursor.isNull(_columnIndexOfNetData) ? null : cursor.getString(_columnIndexOfNetData));
        }
        if (_columnIndex_10 != -1) {
            _entity.setNetId(cursor.isNull(_columnIndexOfNetId) ? null : cursor.getString(_columnIndexOfNetId));
        }
        // The routeUrl column is read into the protocol field and routeValue into result.
        if (_columnIndex_11 != -1) {
            _entity.setProtocol(cursor.isNull(_columnIndexOfProtocol) ? null : cursor.getString(_columnIndexOfProtocol));
        }
        if (_columnIndex_12 != -1) {
            _entity.setResult(cursor.isNull(_columnIndexOfResult) ? null : cursor.getString(_columnIndexOfResult));
        }
        return _entity;
    }

    // No type converters are needed because every column maps straight to a long, int, boolean or
    // String.
    public static java.util.List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    // Runs caller-supplied SQL and maps each row through the lenient converter, so a query that
    // omits columns still works, and extra columns with other names are ignored. The caller owns
    // the query object, so only the cursor is closed here.
    @Override
    public List<LogEntry> queryRaw(final SupportSQLiteQuery query) {
        // Room check that this blocking call is not made inside a suspending transaction; every
        // method here begins with it.
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null passes no cancellation
        // signal; this method must close the cursor, which the finally does.
        Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
            // getCount presizes the list, and an empty result gives an empty list, never null.
            List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogEntry _item;
                _item = __entityCursorConverter_comRalbetecJalnorenDsDatabaseDataLogEntry(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released in finally,
        // so it goes back to its holder even if the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row; the count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<Long> insertAll(final LogEntry... users) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(users);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    // Binds all four parameters on the shared statement, then runs it in a transaction. A null
    // netId or type is bound as NULL, and because column = NULL is never true in SQL, no row
    // changes. Example: netId "a1", time 1000 and type "net" update every row holding exactly
    // those three values, which may be more than one row.
    @Override
    public void updateNetData(final String netId, final long time, final String type,
                              final String netData) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateNetDataStatement.acquire();
        // The _argIndex values follow the ? order in the statement's SQL: netData first, then the
        // three WHERE values.
        int _argIndex = 1;
        if (netData == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, netData);
        }
        _argIndex = 2;
        if (netId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, netId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 4;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so the next call can acquire the same statement again.
            this.updateNetDataStatement.release(_stmt);
        }
    }

    @Override
    public long insert(final LogEntry users) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertionAdapter.insertAndReturnId(users);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<LogEntry> findAll() {
        final String _sql = "SELECT * FROM log";
        // Taken from Room's query pool with zero arguments; it must be handed back with release,
        // which the finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop and reused for every row.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
            int _cursorIndexOfMsgsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
            int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
            int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
            int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
            int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
            int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
            int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
            int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
            List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogEntry _item;
                _item = new LogEntry();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                // Each nullable text column is checked with isNull first, so SQL NULL becomes Java
                // null.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.setMessage(null);
                } else {
                    _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                }
                if (_cursor.isNull(_cursorIndexOfTagsJson)) {
                    _item.setTagsJson(null);
                } else {
                    _item.setTagsJson(_cursor.getString(_cursorIndexOfTagsJson));
                }
                if (_cursor.isNull(_cursorIndexOfMsgsJson)) {
                    _item.setMsgsJson(null);
                } else {
                    _item.setMsgsJson(_cursor.getString(_cursorIndexOfMsgsJson));
                }
                // Stored flags become booleans, and any nonzero value counts as true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                _item.setDone(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                _item.setEnabled(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                _item.setVisible(_tmp_2 != 0);
                if (_cursor.isNull(_cursorIndexOfNetData)) {
                    _item.setNetData(null);
                } else {
                    _item.setNetData(_cursor.getString(_cursorIndexOfNetData));
                }
                if (_cursor.isNull(_cursorIndexOfNetId)) {
                    _item.setNetId(null);
                } else {
                    _item.setNetId(_cursor.getString(_cursorIndexOfNetId));
                }
                if (_cursor.isNull(_cursorIndexOfProtocol)) {
                    _item.setProtocol(null);
                } else {
                    _item.setProtocol(_cursor.getString(_cursorIndexOfProtocol));
                }
                if (_cursor.isNull(_cursorIndexOfResult)) {
                    _item.setResult(null);
                } else {
                    _item.setResult(_cursor.getString(_cursorIndexOfResult));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LogEntry> findByType(final String type) {
        final String _sql = "SELECT * FROM log WHERE type = ?";
        // Pool entry sized for one argument, which is bound at position 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
            int _cursorIndexOfMsgsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
            int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
            int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
            int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
            int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
            int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
            int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
            int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
            List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogEntry _item;
                _item = new LogEntry();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.setMessage(null);
                } else {
                    _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                }
                if (_cursor.isNull(_cursorIndexOfTagsJson)) {
                    _item.setTagsJson(null);
                } else {
                    _item.setTagsJson(_cursor.getString(_cursorIndexOfTagsJson));
                }
                if (_cursor.isNull(_cursorIndexOfMsgsJson)) {
                    _item.setMsgsJson(null);
                } else {
                    _item.setMsgsJson(_cursor.getString(_cursorIndexOfMsgsJson));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                _item.setDone(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                _item.setEnabled(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                _item.setVisible(_tmp_2 != 0);
                if (_cursor.isNull(_cursorIndexOfNetData)) {
                    _item.setNetData(null);
                } else {
                    _item.setNetData(_cursor.getString(_cursorIndexOfNetData));
                }
                if (_cursor.isNull(_cursorIndexOfNetId)) {
                    _item.setNetId(null);
                } else {
                    _item.setNetId(_cursor.getString(_cursorIndexOfNetId));
                }
                if (_cursor.isNull(_cursorIndexOfProtocol)) {
                    _item.setProtocol(null);
                } else {
                    _item.setProtocol(_cursor.getString(_cursorIndexOfProtocol));
                }
                if (_cursor.isNull(_cursorIndexOfResult)) {
                    _item.setResult(null);
                } else {
                    _item.setResult(_cursor.getString(_cursorIndexOfResult));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes each given entry by id within one transaction. An entry whose id has no row deletes
    // nothing, and a failure part way through rolls back the earlier deletions.
    @Override
    public void delete(final LogEntry... user) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the delete-by-id statement once per entry; its affected-row
            // count is not used.
            this.deletionAdapter.handleMultiple(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Prefix search on routeUrl: SQL joins the bound text with '%', so "/home" becomes the pattern
    // "/home%" and matches both "/home" and "/homepage". SQLite's LIKE ignores ASCII case by
    // default, and a % or _ inside the argument acts as a wildcard. A null argument makes the
    // pattern NULL and returns no rows.
    @Override
    public List<LogEntry> findByUrlPrefix(final String url) {
        final String _sql = "SELECT * FROM log WHERE routeUrl like ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        // Rows are read with the same strict, name-based mapping as findAll.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subTags");
            int _cursorIndexOfMsgsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "msgs");
            int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnfold");
            int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDecryptionDisplay");
            int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormatting");
            int _cursorIndexOfNetData = CursorUtil.getColumnIndexOrThrow(_cursor, "netData");
            int _cursorIndexOfNetId = CursorUtil.getColumnIndexOrThrow(_cursor, "netId");
            int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "routeUrl");
            int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "routeValue");
            List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogEntry _item;
                _item = new LogEntry();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.setMessage(null);
                } else {
                    _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                }
                if (_cursor.isNull(_cursorIndexOfTagsJson)) {
                    _item.setTagsJson(null);
                } else {
                    _item.setTagsJson(_cursor.getString(_cursorIndexOfTagsJson));
                }
                if (_cursor.isNull(_cursorIndexOfMsgsJson)) {
                    _item.setMsgsJson(null);
                } else {
                    _item.setMsgsJson(_cursor.getString(_cursorIndexOfMsgsJson));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                _item.setDone(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                _item.setEnabled(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                _item.setVisible(_tmp_2 != 0);
                if (_cursor.isNull(_cursorIndexOfNetData)) {
                    _item.setNetData(null);
                } else {
                    _item.setNetData(_cursor.getString(_cursorIndexOfNetData));
                }
                if (_cursor.isNull(_cursorIndexOfNetId)) {
                    _item.setNetId(null);
                } else {
                    _item.setNetId(_cursor.getString(_cursorIndexOfNetId));
                }
                if (_cursor.isNull(_cursorIndexOfProtocol)) {
                    _item.setProtocol(null);
                } else {
                    _item.setProtocol(_cursor.getString(_cursorIndexOfProtocol));
                }
                if (_cursor.isNull(_cursorIndexOfResult)) {
                    _item.setResult(null);
                } else {
                    _item.setResult(_cursor.getString(_cursorIndexOfResult));
                }
                _result.add(_item);
            }
            // An empty list is returned when no routeUrl starts with the prefix.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
