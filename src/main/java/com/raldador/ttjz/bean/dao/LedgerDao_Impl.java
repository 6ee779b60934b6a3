/*
 * Stores and reads Ledger rows through Room on the given RoomDatabase. Writes go through an INSERT
 * OR REPLACE adapter or shared delete statements, and each write runs inside its own transaction
 * on __db. Reads bind their arguments to a pooled query, map each cursor row field by field into a
 * new Ledger, and close the cursor and release the query in finally blocks. Boolean columns are
 * written as 1 or 0 and read back as true for any nonzero value. One VisitorConverter turns
 * userList into text when binding and parses that text back when reading.
 */
package com.raldador.ttjz.bean.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldador.ttjz.bean.Ledger;
import com.raldador.ttjz.bean.VisitorConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread and blocks on SQLite, so callers choose
 * the thread.
 */
public final class LedgerDao_Impl implements LedgerDao {
  /**
   * The database that every statement and query runs against; its transactions wrap each write
   * below.
   */
  private final RoomDatabase __db;

  /**
   * This one instance serves both directions: objectToString when binding userList for inserts,
   * and stringToObject in all three row readers.
   */
  private final VisitorConverter __visitorConverter = new VisitorConverter();

  /**
   * Builds and binds the insert statement shared by insertLedger and insertLedgerList.
   */
  private final EntityInsertionAdapter<Ledger> __insertionAdapterOfLedger;

  /**
   * A SharedSQLiteStatement reuses one compiled statement across calls while it is free, so each
   * acquire in the delete methods must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePublicLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBill;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBudget;

  /**
   * The constructor only describes the statements; SharedSQLiteStatement calls createQuery when a
   * statement is first acquired, not here.
   */
  public LedgerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLedger = new EntityInsertionAdapter<Ledger>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Ledger with id 0 is written without an
        // explicit id. A nonzero id such as 7 is written as 7 and, under OR REPLACE, supersedes
        // any row it conflicts with. Placeholder order must match the column list: 1 is id and 15
        // is cDate.
        return "INSERT OR REPLACE INTO `Ledger` (`id`,`name`,`coverId`,`amountType`,`monthStartTime`,`date`,`fDate`,`isDelete`,`isSync`,`amount`,`size`,`ledgerType`,`isPublic`,`userList`,`cDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ledger value) {
        // Bind indexes follow the column order in createQuery; moving a column there means
        // renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Nullable strings bind SQL NULL, because bindString does not accept a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCoverId());
        stmt.bindLong(4, value.getAmountType());
        stmt.bindLong(5, value.getMonthStartTime());
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        stmt.bindLong(7, value.getFDate());
        final int _tmp;
        // Booleans are stored as 1 or 0. A ledger with isDelete true binds 1, which is what the
        // Bill, Category and Budget delete subqueries match.
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSync() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAmount());
        }
        stmt.bindLong(11, value.getSize());
        // ledgerType is a nullable Integer, so null is kept as NULL rather than unboxed to 0.
        if (value.getLedgerType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLedgerType());
        }
        final int _tmp_2;
        _tmp_2 = value.isPublic() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // userList is stored as the converter's text. When the converter returns null, the column
        // is NULL.
        final String _tmp_3 = __visitorConverter.objectToString(value.getUserList());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        stmt.bindLong(15, value.getCDate());
      }
    };
    // Deletes every ledger row whose isPublic equals the bound flag. It leaves rows in Bill,
    // Category and Budget alone.
    this.__preparedStmtOfDeletePublicLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ledger WHERE isPublic = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBill = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes bills of ledgers that are both marked deleted and public. The subquery finds
        // those ledgers through their flags, so this must run before deletePublicLedger(true)
        // removes them; afterwards it would match nothing.
        final String _query = "DELETE FROM Bill WHERE ledgerId IN (SELECT id FROM Ledger WHERE isDelete = 1 AND isPublic = 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same ledger selection as the Bill delete, with the same ordering need relative to
        // removing the ledgers.
        final String _query = "DELETE FROM Category WHERE ledgerId IN (SELECT id FROM Ledger WHERE isDelete = 1 AND isPublic = 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBudget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same ledger selection as the Bill and Category deletes, applied to Budget rows.
        final String _query = "DELETE FROM Budget WHERE ledgerId IN (SELECT id FROM Ledger WHERE isDelete = 1 AND isPublic = 1)";
        return _query;
      }
    };
  }

  @Override
  public long insertLedger(final Ledger ledger) {
    // Rejects calls made from inside a coroutine-based Room transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row. With OR REPLACE this is the id of
      // the newly written row.
      long _result = __insertionAdapterOfLedger.insertAndReturnId(ledger);
      // Marking success before endTransaction commits the insert. If the insert throws,
      // endTransaction runs without it and the write rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLedgerList(final List<Ledger> ledgerList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any element also rolls back
      // the earlier elements. An empty list commits nothing.
      __insertionAdapterOfLedger.insert(ledgerList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceLedgers(final List<Ledger> ledgerList) {
    // Work that the default body does through this DAO joins this outer transaction, so its
    // deletes and inserts commit or roll back together.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction
      LedgerDao.DefaultImpls.replaceLedgers(this, ledgerList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePublicLedger(final boolean isPublic) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller is holding
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePublicLedger.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isPublic ? 1 : 0;
    // The flag is bound as 1 for true and 0 for false, matching how insert stores isPublic.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally after the transaction ends, so the statement returns to reuse even
      // when the delete throws.
      __preparedStmtOfDeletePublicLedger.release(_stmt);
    }
  }

  @Override
  public void deleteBill() {
    __db.assertNotSuspendingTransaction();
    // This statement has no placeholders, so it is executed with nothing bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBill.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBill.release(_stmt);
    }
  }

  @Override
  public void deleteCategory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategory.release(_stmt);
    }
  }

  @Override
  public void deleteBudget() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBudget.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBudget.release(_stmt);
    }
  }

  @Override
  public Ledger queryLedgerById(final int id) {
    final String _sql = "SELECT * FROM ledger WHERE id = ?";
    // Takes a pooled query with one argument slot; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
      // SELECT * does not return a column of that name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverId");
      final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
      final int _cursorIndexOfMonthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStartTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfPublic1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfCDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cDate");
      final Ledger _result;
      // moveToFirst is false on an empty result, which makes the method return null instead of an
      // empty Ledger.
      if (_cursor.moveToFirst()) {
        _result = new Ledger();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        _result.setCoverId(_cursor.getInt(_cursorIndexOfCoverId));
        _result.setAmountType(_cursor.getInt(_cursorIndexOfAmountType));
        _result.setMonthStartTime(_cursor.getInt(_cursorIndexOfMonthStartTime));
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.setDate(null);
        } else {
          _result.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        _result.setFDate(_cursor.getLong(_cursorIndexOfFDate));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDelete);
        // Any nonzero stored value reads as true, not only 1.
        _result.setDelete(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _result.setAmount(null);
        } else {
          _result.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        _result.setSize(_cursor.getInt(_cursorIndexOfSize));
        // The NULL check keeps a missing ledgerType as null instead of 0 from getInt.
        if (_cursor.isNull(_cursorIndexOfLedgerType)) {
          _result.setLedgerType(null);
        } else {
          _result.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPublic1);
        _result.setPublic(_tmp_2 != 0);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUserList);
        }
        // The converter is handed null when the column is NULL, so its own null handling decides
        // what userList becomes.
        _result.setUserList(__visitorConverter.stringToObject(_tmp_3));
        _result.setCDate(_cursor.getLong(_cursorIndexOfCDate));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ledger> getLedgerList(final boolean isDelete) {
    final String _sql = "SELECT * FROM ledger WHERE isDelete = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverId");
      final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
      final int _cursorIndexOfMonthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStartTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfPublic1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfCDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cDate");
      // Presized to the cursor's row count, since each row adds exactly one Ledger.
      final List<Ledger> _result = new ArrayList<Ledger>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final Ledger _item;
        _item = new Ledger();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setCoverId(_cursor.getInt(_cursorIndexOfCoverId));
        _item.setAmountType(_cursor.getInt(_cursorIndexOfAmountType));
        _item.setMonthStartTime(_cursor.getInt(_cursorIndexOfMonthStartTime));
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.setDate(null);
        } else {
          _item.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        _item.setFDate(_cursor.getLong(_cursorIndexOfFDate));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
        _item.setDelete(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmp_2 != 0);
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.setAmount(null);
        } else {
          _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        if (_cursor.isNull(_cursorIndexOfLedgerType)) {
          _item.setLedgerType(null);
        } else {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPublic1);
        _item.setPublic(_tmp_3 != 0);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUserList);
        }
        _item.setUserList(__visitorConverter.stringToObject(_tmp_4));
        _item.setCDate(_cursor.getLong(_cursorIndexOfCDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ledger> getSyncLedger(final boolean isSync, final boolean isPublic) {
    final String _sql = "SELECT * FROM ledger WHERE isSync = ? AND isPublic = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The second placeholder in the SQL is isPublic, so the binding order must follow the WHERE
    // clause.
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isPublic ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverId");
      final int _cursorIndexOfAmountType = CursorUtil.getColumnIndexOrThrow(_cursor, "amountType");
      final int _cursorIndexOfMonthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthStartTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fDate");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfPublic1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfCDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cDate");
      final List<Ledger> _result = new ArrayList<Ledger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ledger _item;
        _item = new Ledger();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setCoverId(_cursor.getInt(_cursorIndexOfCoverId));
        _item.setAmountType(_cursor.getInt(_cursorIndexOfAmountType));
        _item.setMonthStartTime(_cursor.getInt(_cursorIndexOfMonthStartTime));
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.setDate(null);
        } else {
          _item.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        _item.setFDate(_cursor.getLong(_cursorIndexOfFDate));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDelete);
        _item.setDelete(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.setAmount(null);
        } else {
          _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        if (_cursor.isNull(_cursorIndexOfLedgerType)) {
          _item.setLedgerType(null);
        } else {
          _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPublic1);
        _item.setPublic(_tmp_4 != 0);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUserList);
        }
        // Same userList decoding as the other readers: text, or null for NULL, goes through the
        // shared converter.
        _item.setUserList(__visitorConverter.stringToObject(_tmp_5));
        _item.setCDate(_cursor.getLong(_cursorIndexOfCDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getMaxLedgerId(final boolean isPublic) {
    final String _sql = "SELECT MAX(id) FROM ledger WHERE isPublic = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isPublic ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp_1;
        // Index 0 is the only column the aggregate SELECT returns.
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this class creates its own VisitorConverter, so no converter
   * instances need to be supplied to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
