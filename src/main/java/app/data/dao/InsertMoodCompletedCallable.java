/*
 * Inserts one MoodCompletedEntity through the DAO's insert adapter inside a transaction and
 * returns the new row id as a Long.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class InsertMoodCompletedCallable implements Callable {
  public final MoodCompletedDaoImpl dao;

  public final MoodCompletedEntity entity;

  public InsertMoodCompletedCallable(final MoodCompletedDaoImpl dao, final MoodCompletedEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    final RoomDatabase _db = this.dao.database;
    _db.beginTransaction();
    try {
      final Long _result = this.dao.insertAdapter.insertAndReturnId(entity);
      // Commits only when the insert returned normally; an exception skips this line and
      // endTransaction rolls the insert back.
      _db.setTransactionSuccessful();
      return _result;
    } finally {
      _db.endTransaction();
    }
  }
}
