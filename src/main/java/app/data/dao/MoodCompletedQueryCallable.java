/*
 * Reads the first row produced by the given mood_completed query and maps it to a
 * MoodCompletedEntity, returning null when the cursor is empty. Columns are found by name, so
 * extra columns or another column order in the result do not matter. The cursor is closed and the
 * query is returned to Room's pool after the single run, so an instance cannot be called twice.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedQueryCallable implements Callable {
  public final RoomSQLiteQuery query;

  public final MoodCompletedDaoImpl dao;

  public MoodCompletedQueryCallable(final MoodCompletedDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      // Throws if the result has no moodId or completed column.
      final int _cursorIndexOfMoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "moodId");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final MoodCompletedEntity _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpMoodId;
        _tmpMoodId = _cursor.getString(_cursorIndexOfMoodId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        // SQLite has no boolean type: 0 becomes false, and any other integer, such as 1, becomes
        // true.
        _tmpCompleted = _tmp != 0;
        _result = new MoodCompletedEntity(_tmpMoodId, _tmpCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // After release the query object may be reused by Room for other SQL, so nothing may touch
      // it afterwards.
      query.release();
    }
  }
}
