/*
 * Passes one MoodCompletedEntity to the DAO's update adapter inside a transaction and completes
 * with Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class UpdateMoodCompletedCallable implements Callable {
  public final MoodCompletedDaoImpl dao;

  public final MoodCompletedEntity entity;

  public UpdateMoodCompletedCallable(final MoodCompletedDaoImpl dao, final MoodCompletedEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    final RoomDatabase _db = this.dao.database;
    _db.beginTransaction();
    try {
      this.dao.updateAdapter.handle(entity);
      // Commits only if handle returns normally; an exception leaves this unset and endTransaction
      // rolls the update back.
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      _db.endTransaction();
    }
  }
}
