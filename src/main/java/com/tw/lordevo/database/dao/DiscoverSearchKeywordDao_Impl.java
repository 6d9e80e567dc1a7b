/*
 * Implements search-history data access on top of Room with one insert, one bulk delete and one
 * observable query, all on the searchHistory table. Writes run synchronously, each in its own
 * transaction. findAll returns a LiveData whose query Room re-runs whenever searchHistory is
 * invalidated, such as after an insert or deleteAll commits. The insertion adapter and the delete
 * statement are built once in the constructor and reused for every call.
 */
package com.tw.lordevo.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tw.lordevo.database.entity.DiscoverSearchKeyword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoverSearchKeywordDao_Impl implements DiscoverSearchKeywordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiscoverSearchKeyword> __insertionAdapterOfDiscoverSearchKeyword;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DiscoverSearchKeywordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscoverSearchKeyword = new EntityInsertionAdapter<DiscoverSearchKeyword>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so a keyword that has no id yet is written without an
        // explicit id. OR REPLACE overwrites a row that clashes on a key instead of failing.
        return "INSERT OR REPLACE INTO `searchHistory` (`keyword`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverSearchKeyword value) {
        // A null keyword is bound as SQL NULL, because bindString does not accept null.
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DiscoverSearchKeyword discoverSearchKeyword) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscoverSearchKeyword.insert(discoverSearchKeyword);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DiscoverSearchKeyword>> findAll() {
    // Highest ids come first, at most 20 rows; with ids 1 to 25 stored, 25 down to 6 are returned.
    final String _sql = "SELECT * FROM searchHistory ORDER BY id DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not run inside a transaction. The callable runs again
    // each time the listed table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"searchHistory"}, false, new Callable<List<DiscoverSearchKeyword>>() {
      @Override
      public List<DiscoverSearchKeyword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<DiscoverSearchKeyword> _result = new ArrayList<DiscoverSearchKeyword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverSearchKeyword _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The id is passed to the constructor and the keyword is applied afterwards through
            // its setter.
            _item = new DiscoverSearchKeyword(_tmpId);
            final String _tmpKeyword;
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _tmpKeyword = null;
            } else {
              _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            }
            _item.setKeyword(_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of call shares the pooled query object, so it is released only when this
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
