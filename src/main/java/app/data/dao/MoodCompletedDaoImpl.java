/*
 * Room data access for the mood_completed table, built on one Database_Impl. Each operation hands
 * a callable (InsertMoodCompletedCallable, UpdateMoodCompletedCallable, MoodCompletedQueryCallable
 * or an inline one) to CoroutinesRoom.execute, which suspends the caller until the callable has
 * run. The adapters created in the constructor are kept in public fields so those callables can
 * reach them through this DAO.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

@SuppressWarnings("unchecked")
public final class MoodCompletedDaoImpl implements MoodCompletedDao {
  public final Database_Impl database;

  /**
   * Read by InsertMoodCompletedCallable and insertAll.
   */
  public final MoodCompletedReplacer insertAdapter;

  /**
   * Read by UpdateMoodCompletedCallable.
   */
  public final MoodCompletedUpdater updateAdapter;

  public MoodCompletedDaoImpl(final Database_Impl database) {
    this.database = database;
    this.insertAdapter = new MoodCompletedReplacer(database);
    new MoodCompletedInsertIgnorer(database);
    new MoodCompletedDeleter(database);
    this.updateAdapter = new MoodCompletedUpdater(database);
  }

  @Override
  public final Object insert(final Object entity, final Continuation $completion) {
    // The true flag makes Room run the callable in a transaction; the callable's own begin and end
    // pair then nests inside it.
    return CoroutinesRoom.execute(database, true, new InsertMoodCompletedCallable(this, (MoodCompletedEntity) entity), $completion);
  }

  @Override
  public final Object insertIgnore(final Object entity, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new UpdateMoodCompletedCallable(this, (MoodCompletedEntity) entity), $completion);
  }

  @Override
  public final Object findCompletedByMoodId(final String moodId,
      final Continuation $completion) {
    final String _sql = "SELECT * FROM mood_completed WHERE moodId=?";
    // One bind slot. The query comes from Room's pool, and MoodCompletedQueryCallable releases it
    // after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, moodId);
    // Cancelling the calling coroutine fires this signal, which stops the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false runs a plain read with no transaction; the result is the first matching
    // entity, or null when none matches.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new MoodCompletedQueryCallable(this, _statement), $completion);
  }

  @Override
  public final Object insertAll(final java.util.Collection<? extends org.lanmenia.telviren.data.local.entity.MoodCompletedEntity> items,
      final Continuation<? super long[]> $completion) {
    // All items are inserted in one transaction, so a failure on any item rolls back the whole
    // batch. The array holds one row id per item in iteration order, and is empty for an empty
    // collection.
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          final long[] _result = insertAdapter.insertAndReturnIdsArray(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
