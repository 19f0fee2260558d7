/*
 * Room data-access object for popup rows, each holding an id, a last-seen time and a view count.
 * Writes run through CoroutinesRoom.execute in a transaction. getPopupById reads one row outside a
 * transaction and maps it back to a Popup. Adapters and callables receive this DAO so they share
 * its lazily cached converters.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Popup;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopupDao_Impl implements PopupDao {
  public Converters converters;

  public final Database_Impl database;

  public final PopupInsertAdapter insertionAdapter;

  public final PopupUpdateAdapter updateAdapter;

  public PopupDao_Impl(Database_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new PopupInsertAdapter(this, __db);
    new PopupInsertIgnoreAdapter(this, __db);
    new PopupDeletionAdapter(__db);
    this.updateAdapter = new PopupUpdateAdapter(this, __db);
    new TagMapOrPopupStatement(__db, 1);
  }

  // Fetches the type converters from the database on first use.
  public static Converters getConverters(PopupDao_Impl dao) {
    Converters result;
    // Locking on the DAO keeps concurrent first calls from fetching the converters twice; once the
    // field is set, every call returns that instance.
    synchronized (dao) {
      if (dao.converters == null) {
        dao.converters = dao.database.getTypeConverter(Converters.class);
      }
      result = dao.converters;
    }
    return result;
  }

  @Override
  public Object insert(final Object entity, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new PopupInsertCallable(this, (Popup) entity), continuation);
  }

  @Override
  public Object insertIgnore(final Object entity, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new CheckInOrPopupInsertCallable(this, (Popup) entity, 1), continuation);
  }

  @Override
  public Object getPopupById(final String id, final Continuation<? super Popup> $completion) {
    // LIMIT 1 because the lookup yields at most one Popup; an unknown id gives null, not an
    // exception.
    final String _sql = "SELECT * FROM popup WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false runs this read outside a transaction. The callable captures the bound
    // statement and releases it when done.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Popup>() {
      @Override
      public Popup call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so a cursor missing any of the three columns throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final Popup _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final OffsetDateTime _tmpLastSeenAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfLastSeenAt);
            // The converter turns the stored long back into an OffsetDateTime; the insert adapters
            // write this column with toEpochSeconds.
            _tmpLastSeenAt = getConverters(PopupDao_Impl.this).epochToDateTime(_tmp);
            final int _tmpViews;
            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            _result = new Popup(_tmpId,_tmpLastSeenAt,_tmpViews);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The finally block closes the cursor and releases the pooled query even when mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object insertAll(final java.util.Collection<? extends Popup> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          // One transaction covers the whole batch, yielding one id per item. A failure skips
          // setTransactionSuccessful, so endTransaction undoes all rows.
          final long[] _result = insertionAdapter.insertAndReturnIdsArray(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
