/*
 * Implements the weather DAO by wrapping each write in a Callable and passing it to
 * CoroutinesRoom.execute, which runs the Callable and resumes the given continuation with its
 * result. The type converters are fetched from the database once and cached, guarded by the DAO's
 * own lock.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import app.data.converter.Converters;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public final class WeatherInfoDaoImpl implements WeatherInfoDao {
   /**
    * Null until getConverters first runs; after that it holds the database's Converters instance.
    */
   public Converters converters;
   public final Database_Impl database;
   public final WeatherInfoInsertAdapter insertAdapter;
   public final WeatherInfoUpdateAdapter updateAdapter;

   public WeatherInfoDaoImpl(Database_Impl database) {
      this.database = database;
      this.insertAdapter = new WeatherInfoInsertAdapter(this, database);
      new AiInsightAndWeatherInsertAdapter(this, database, 1);
      new WeatherInfoDeleteAdapter(database);
      this.updateAdapter = new WeatherInfoUpdateAdapter(this, database);
   }

   // Lazily obtains the type converters from the database.
   public static Converters getConverters(WeatherInfoDaoImpl dao) {
      Converters converters;
      // Locking on the DAO stops two threads from both fetching; the first caller stores the
      // instance and later callers reuse it.
      synchronized (dao) {
         if (dao.converters == null) {
            dao.converters = dao.database.getTypeConverter(Converters.class);
         }
         converters = dao.converters;
      }
      return converters;
   }

   @Override
   public final Object insert(Object item, Continuation continuation) {
      // Any item that is not a WeatherInfo fails this cast before a task is scheduled.
      WeatherInfo info = (WeatherInfo) item;
      WeatherInfoInsertTask task = new WeatherInfoInsertTask(this, info);
      // The true argument tells Room to run the task inside a transaction.
      return CoroutinesRoom.execute(this.database, true, task, continuation);
   }

   @Override
   public final Object insertIgnore(Object item, Continuation continuation) {
      WeatherInfo info = (WeatherInfo) item;
      InsertCallable task = new InsertCallable(this, info, 1);
      return CoroutinesRoom.execute(this.database, true, task, continuation);
   }

  @Override
  public final Object insertAll(final java.util.Collection<? extends WeatherInfo> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          // Inserts all items in one transaction and returns the new row ids as a long array; if
          // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
          // every row.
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
