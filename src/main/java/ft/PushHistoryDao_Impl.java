package ft;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class PushHistoryDao_Impl implements PushHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PushHistory> __insertionAdapterOfPushHistory;

  public PushHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushHistory = new EntityInsertionAdapter<PushHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `push_history`(`id`,`msg_id`,`msg`,`uid`,`push_type`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushHistory value) {
        // This binds id as-is; the SQL maps 0 to NULL for autogeneration.
        stmt.bindLong(1, value.id);
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.msg == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.msg);
        }
        if (value.uid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.uid);
        }
        if (value.pushType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pushType);
        }
        stmt.bindLong(6, value.timestamp);
      }
    };
  }

  @Override
  public List<PushHistory> getAll() {
    final String _sql = "SELECT * FROM push_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("push_type");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // The list is sized from the row count so it does not grow while the rows are copied.
      final List<PushHistory> _result = new ArrayList<PushHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushHistory _item;
        final String _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final String _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        final String _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
        // The constructor stamps the current time, so the stored id and timestamp must be set
        // after it or the stored values are lost.
        _item = new PushHistory(_tmpMsgId,_tmpMsg,_tmpUid,_tmpPushType);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final PushHistory pushHistory) {
    // Running the insert in a transaction means a failed insert rolls back. INSERT OR ABORT throws
    // on a constraint conflict.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushHistory.insert(pushHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long countByMsgId(final String msgId) {
    final String _sql = "SELECT COUNT(id) FROM push_history WHERE msg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "msg_id = NULL" match no rows in SQL, so a null msgId always counts 0.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // COUNT always returns one row; the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
