/*
 * Persists CheckInHealthData rows through Room, wrapping each write in a Callable that
 * CoroutinesRoom.execute runs as a suspending call with the transaction flag set. The constructor
 * builds the statement adapters once. The write paths share the database handle and the adapters
 * kept in fields, and insertAll writes a whole collection in one transaction.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDaoImpl implements CheckInHealthDataDao {
    public final Database_Impl __db;
    public final CheckInHealthDataInsertOrReplaceAdapter insertAdapter;
    public final CheckInHealthUpdateAdapter updateAdapter;

    public CheckInHealthDaoImpl(Database_Impl database) {
        this.__db = database;
        this.insertAdapter = new CheckInHealthDataInsertOrReplaceAdapter(database);
        new CheckInHealthDataInsertIgnoreAdapter(database);
        new CheckInHealthDeleteAdapter(database);
        this.updateAdapter = new CheckInHealthUpdateAdapter(database);
    }

    @Override
    public final Object insert(Object entity, Continuation continuation) {
        CheckInHealthData checkInHealthData = (CheckInHealthData) entity;
        AdapterInsertCallable task = new AdapterInsertCallable(__db, insertAdapter, checkInHealthData);
        // The true flag asks Room to run the task on its transaction executor; the returned Object
        // is either the coroutine result or Kotlin's suspension marker.
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object insertIgnore(Object entity, Continuation continuation) {
        CheckInHealthData checkInHealthData = (CheckInHealthData) entity;
        CheckInHealthInsertTask task = new CheckInHealthInsertTask(this, checkInHealthData);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

  @Override
  public final Object insertAll(final java.util.Collection<? extends org.lanmenia.telviren.data.local.entity.CheckInHealthData> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        // All items go in one transaction: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch rolls back; otherwise the array holds one
        // row id per item, in iteration order.
        __db.beginTransaction();
        try {
          final long[] _result = insertAdapter.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
