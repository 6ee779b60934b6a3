/*
 * Maps FileInfo records to and from a SQLite table through Room, with single and batch inserts
 * plus three read queries (by fileId, by delete flag, and all rows). Writes go through one
 * insertion adapter that binds each field into an INSERT OR REPLACE statement, while reads turn
 * cursor rows back into FileInfo objects with the same column-by-column steps. The ids and uuids
 * lists are stored as text: the two converter fields turn them into strings on insert and back
 * into lists on read, so a format change in either converter affects both directions. Every method
 * runs synchronously on the calling thread against the shared RoomDatabase.
 */
package com.raldador.ttjz.bean.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.ttjz.bean.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileInfoDao_Impl implements FileInfoDao {
  // Database shared by every method; it opens the write transactions and runs the read queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so its SQL and binding order serve
  // both the single and the list insert.
  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  // Turns the ids list into one text column and back; the insert and the three reads all use this
  // one instance.
  private final IntListConverter __intListConverter = new IntListConverter();

  // Same role as the int converter but for the uuids list, stored in the last column.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // The database must be usable before any DAO method is called, because the adapter built here
  // holds it for every later insert.
  public FileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions in the SQL and the bindLong or bindString indices below must stay in
    // the same order, or values land in the wrong columns.
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key and
        // writes the new one in its place; nullif(?, 0) stores a fileId of 0 as NULL, so fileId 7
        // binds 7 but fileId 0 binds NULL.
        return "INSERT OR REPLACE INTO `FileInfo` (`fileId`,`createDt`,`updateDt`,`id`,`userId`,`fileName`,`count`,`status`,`isDelete`,`ids`,`uuids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        // Bound without a null check because the getter's value goes straight to bindLong; the
        // SQL, not this line, maps 0 to NULL.
        stmt.bindLong(1, value.getFileId());
        if (value.getCreateDt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateDt());
        }
        if (value.getUpdateDt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateDt());
        }
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getUserId());
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        stmt.bindLong(7, value.getCount());
        stmt.bindLong(8, value.getStatus());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // reads map any nonzero value back to true.
        final int _tmp;
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final String _tmp_1;
        // The converter's string is the stored value; if it returns null the column gets SQL NULL
        // rather than text.
        _tmp_1 = __intListConverter.storeIntsToString(value.getIds());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        // Uuids follow the same rule as ids: a null result from the converter binds NULL in column
        // 11.
        _tmp_2 = __stringListConverter.storeStringsToString(value.getUuids());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
  }

  @Override
  public long insertFileInfo(final FileInfo fileInfo) {
    // Checked before the transaction opens, so a disallowed caller fails before anything is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for this insert, which is what the caller gets back.
      long _result = __insertionAdapterOfFileInfo.insertAndReturnId(fileInfo);
      // Without this mark, endTransaction in the finally block rolls the insert back, so it must
      // come after the insert succeeds.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike; if the insert threw, the transaction ends without
      // commit and nothing is stored.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertFileInfoList(final List<FileInfo> fileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure partway through leaves none of the list
      // stored; the returned ids follow the input order.
      List<Long> _result = __insertionAdapterOfFileInfo.insertAndReturnIdsList(fileInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FileInfo queryFileInfoById(final int id) {
    // SQLite table names are case-insensitive, so fileInfo here names the same table as FileInfo
    // in the insert.
    final String _sql = "SELECT * FROM fileInfo WHERE fileId = ?";
    // The statement is taken from Room's pool sized for one argument and must be released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Passing false and null means no cancellation signal and no copying of the cursor; the
    // caller's thread does the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if the result lacks a column, so a
      // schema rename fails here instead of reading wrong data.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "createDt");
      final int _cursorIndexOfUpdateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "uuids");
      final FileInfo _result;
      // Only the first row is read; if fileId matched more than one row the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new FileInfo();
        _result.setFileId(_cursor.getInt(_cursorIndexOfFileId));
        final String _tmpCreateDt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreateDt = null;
        } else {
          _tmpCreateDt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        _result.setCreateDt(_tmpCreateDt);
        final String _tmpUpdateDt;
        if (_cursor.isNull(_cursorIndexOfUpdateDt)) {
          _tmpUpdateDt = null;
        } else {
          _tmpUpdateDt = _cursor.getString(_cursorIndexOfUpdateDt);
        }
        _result.setUpdateDt(_tmpUpdateDt);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        // Any nonzero stored value counts as deleted, e.g. 1 or 2 both give true.
        _tmpIsDelete = _tmp != 0;
        _result.setDelete(_tmpIsDelete);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIds);
        }
        // A NULL column is passed to the converter as null, and whatever it returns is set on the
        // entity.
        _result.setIds(__intListConverter.getIntsFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUuids)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUuids);
        }
        _result.setUuids(__stringListConverter.getStringsFromString(_tmp_2));
      } else {
        // No match yields null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getFileInfoList(final boolean isDelete) {
    // The filter matches stored values of exactly 1 or 0, so a row holding another nonzero value
    // appears in neither list even though reading it would give true.
    final String _sql = "SELECT * FROM fileInfo WHERE isDelete = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // True binds 1 and false binds 0, the same encoding the insert uses.
    _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "createDt");
      final int _cursorIndexOfUpdateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "uuids");
      // Presized from the row count so adding items does not grow the list; with no matches an
      // empty list is returned, never null.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so every matching row is read once, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        _item.setFileId(_cursor.getInt(_cursorIndexOfFileId));
        final String _tmpCreateDt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreateDt = null;
        } else {
          _tmpCreateDt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        _item.setCreateDt(_tmpCreateDt);
        final String _tmpUpdateDt;
        if (_cursor.isNull(_cursorIndexOfUpdateDt)) {
          _tmpUpdateDt = null;
        } else {
          _tmpUpdateDt = _cursor.getString(_cursorIndexOfUpdateDt);
        }
        _item.setUpdateDt(_tmpUpdateDt);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        // Same nonzero-is-true rule as the single read, applied to every row.
        _tmpIsDelete = _tmp_1 != 0;
        _item.setDelete(_tmpIsDelete);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIds);
        }
        _item.setIds(__intListConverter.getIntsFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUuids)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUuids);
        }
        _item.setUuids(__stringListConverter.getStringsFromString(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getFileList() {
    // No WHERE clause, so deleted and live rows alike are returned; the statement has zero
    // arguments to bind.
    final String _sql = "SELECT * FROM fileInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "createDt");
      final int _cursorIndexOfUpdateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "uuids");
      // An empty table gives an empty list, not null.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        _item.setFileId(_cursor.getInt(_cursorIndexOfFileId));
        final String _tmpCreateDt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreateDt = null;
        } else {
          _tmpCreateDt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        _item.setCreateDt(_tmpCreateDt);
        final String _tmpUpdateDt;
        if (_cursor.isNull(_cursorIndexOfUpdateDt)) {
          _tmpUpdateDt = null;
        } else {
          _tmpUpdateDt = _cursor.getString(_cursorIndexOfUpdateDt);
        }
        _item.setUpdateDt(_tmpUpdateDt);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
        _item.setDelete(_tmpIsDelete);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIds);
        }
        _item.setIds(__intListConverter.getIntsFromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUuids)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUuids);
        }
        _item.setUuids(__stringListConverter.getStringsFromString(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converter classes; the two converters used here are built directly as fields, so
  // none are requested from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
