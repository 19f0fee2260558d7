/*
 * Room data-access object for AI insight rows. Each call is handed to CoroutinesRoom.execute,
 * which runs the work off the caller's thread and resumes the coroutine continuation with the
 * result. Insert callables and adapters receive this DAO and read its shared converters through
 * getConverters, which fetches them from the database once and then caches them.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiInsightDao_Impl implements AiInsightDao {
  public Converters converters;

  public final Database_Impl database;

  public final AiInsightAndWeatherInsertAdapter insertionAdapter;

  public final AiInsightUpdater updateAdapter;

  public AiInsightDao_Impl(Database_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new AiInsightAndWeatherInsertAdapter(this, __db, 0);
    new AiInsightStepInserter(this, __db, 0);
    new AiInsightDeletionAdapter(__db);
    this.updateAdapter = new AiInsightUpdater(this, __db);
  }

  // Fetches the type converters from the database on first use.
  public static Converters getConverters(AiInsightDao_Impl dao) {
    Converters result;
    // Locking on the DAO means concurrent first calls fetch the converters only once and all get
    // the same instance; later calls just read the cached field.
    synchronized (dao) {
      if (dao.converters == null) {
        dao.converters = dao.database.getTypeConverter(Converters.class);
      }
      result = dao.converters;
    }
    return result;
  }

  @Override
  public Object insert(final Object insight, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new InsertCallable(this, (AiInsight) insight, 0), continuation);
  }

  @Override
  public Object insertIgnore(final Object insight, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new AiInsightSaveCallable(this, (AiInsight) insight), continuation);
  }

  @Override
  public Object getByStartDateAndInterval(final long startDate, final int interval,
      final Continuation $completion) {
    // IS instead of = makes the match null-safe: a NULL argument matches rows whose column is NULL
    // instead of matching no row.
    final String _sql = "SELECT * FROM ai_insights \n        WHERE (startDate IS (?)) \n        AND (interval IS (?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, interval);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The loader gets the bound statement and runs the query when CoroutinesRoom executes it.
    // Cancelling the coroutine fires _cancellationSignal.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new AiInsightsLoader(this, _statement, 0), $completion);
  }

  @Override
  public final Object insertAll(final java.util.Collection<? extends AiInsight> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          // All items are inserted in one transaction, giving one id per item. If any insert
          // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row.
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
