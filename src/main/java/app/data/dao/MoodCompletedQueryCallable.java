package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedQueryCallable implements Callable {
  public final F5.r_2 query;

  public final MoodCompletedDaoImpl dao;

  public MoodCompletedQueryCallable(final MoodCompletedDaoImpl dao, final F5.r_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    final Cursor _cursor = H5.b_2.b(this.dao.database, this.query, false);
    try {
      final int _cursorIndexOfMoodId = H5.a_2.b(_cursor, "moodId");
      final int _cursorIndexOfCompleted = H5.a_2.b(_cursor, "completed");
      final MoodCompletedEntity _result;
      // Only the first row is read. No match gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpMoodId;
        _tmpMoodId = _cursor.getString(_cursorIndexOfMoodId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        // Any nonzero stored value counts as completed, so 1 and 2 both give true.
        _tmpCompleted = _tmp != 0;
        _result = new MoodCompletedEntity(_tmpMoodId, _tmpCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor closes, on every call.
      query.t();
    }
  }
}
