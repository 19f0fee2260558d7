/*
 * Implements YourQuotesDao for the your_quotes table by building SQL and handing it to Room's
 * helpers. Writes go through CoroutinesRoom.execute with the transaction flag true, using
 * callables built from this DAO and its adapters. getAllQuotes reads through DaoQueryCallable's
 * default branch, and the observe methods wrap YourQuotesFlowCallable in flows tied to
 * your_quotes. getQuote alone runs its query directly on the calling thread.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.OffsetDateTime;

import app.data.converter.Converters;
import java.util.List;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

public final class YourQuotesDaoImpl implements YourQuotesDao {
  /**
   * Set on the first call to getConverters.
   */
  public Converters dateConverter;

  /**
   * Passed to every adapter and to each CoroutinesRoom call.
   */
  public final Database_Impl database;

  /**
   * Insert adapter used by insertIgnore and insertAll.
   */
  public final YourQuotesInsertionAdapter writeAdapter;

  public final YourQuotesUpdateAdapter changeAdapter;

  public final YourQuotesDeleteStatement sharedStatement;

  public YourQuotesDaoImpl(final Database_Impl database) {
    this.database = database;
    // Each adapter receives the database, and most also receive this DAO.
    this.writeAdapter = new YourQuotesInsertionAdapter(this, database);
    new OpenAIMessageAndQuotesInsertAdapter(this, database, 1);
    new YourQuotesDeletionAdapter(database);
    this.changeAdapter = new YourQuotesUpdateAdapter(this, database);
    this.sharedStatement = new YourQuotesDeleteStatement(database);
  }

  @Override
  public final Object insertQuote(final Object entity, final Continuation continuation) {
    final YourQuotesEntity yourQuotesEntity = (YourQuotesEntity) entity;
    final MultiTaskCallable callable = new MultiTaskCallable(this, yourQuotesEntity, 1);
    // The true flag asks CoroutinesRoom to run the callable inside a transaction.
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  @Override
  public final Object updateQuote(final Object entity, final Continuation continuation) {
    final YourQuotesEntity yourQuote = (YourQuotesEntity) entity;
    final CheckInTask callable = new CheckInTask(this, yourQuote, 2);
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  @Override
  public final Object getAllQuotes(final Continuation continuation) {
    // Column aliases fix the order id_quote, text, author, created_at that DaoQueryCallable's
    // default branch reads by position; rows come newest first by created_at.
    final String _sql = "SELECT `your_quotes`.`id_quote` AS `id_quote`, `your_quotes`.`text` AS `text`, `your_quotes`.`author` AS `author`, `your_quotes`.`created_at` AS `created_at` FROM your_quotes ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // classId 2 falls through to DaoQueryCallable's default branch, which maps the rows and then
    // releases the statement.
    final DaoQueryCallable _callable = new DaoQueryCallable(this, _statement, 2);
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
  }

  @Override
  public final Flow observeQuotes() {
    final String _sql = "SELECT `your_quotes`.`id_quote` AS `id_quote`, `your_quotes`.`text` AS `text`, `your_quotes`.`author` AS `author`, `your_quotes`.`created_at` AS `created_at` FROM your_quotes ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final YourQuotesFlowCallable _callable = new YourQuotesFlowCallable(this, _statement, false);
    // The flow reruns the callable whenever Room sees a change to your_quotes; the statement is
    // not released here.
    return CoroutinesRoom.createFlow(database, false, new String[] {"your_quotes"}, _callable);
  }

  @Override
  public final YourQuotesEntity getQuote(final int id) {
    // With SELECT * the columns are looked up by name below, unlike the aliased list queries that
    // are read by position.
    final String _sql = "SELECT * FROM your_quotes WHERE id_quote=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Blocking read: Room's check throws if this is called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIdQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "id_quote");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final YourQuotesEntity _result;
      // Only the first row is used, and an empty result returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfIdQuote);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final OffsetDateTime _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = Converters.epochToDateTime(_tmp);
        _result = new YourQuotesEntity(_tmpId,_tmpText,_tmpAuthor,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after this single use, on both success and failure.
      _statement.release();
    }
  }

  @Override
  public final Flow observeQuote(final int id) {
    final String _sql = "SELECT * FROM your_quotes WHERE id_quote=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, so the flow always queries the same quote.
    _statement.bindLong(_argIndex, id);
    final YourQuotesFlowCallable _callable = new YourQuotesFlowCallable(this, _statement, true);
    return CoroutinesRoom.createFlow(database, false, new String[] {"your_quotes"}, _callable);
  }

  @Override
  public final Object deleteQuote(final int id, final Continuation continuation) {
    final IntStatementCallable callable = new IntStatementCallable(this, id);
    // The true flag runs the delete callable inside a transaction.
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  // Lazily fetches the date converter registered with the database.
  public final synchronized Converters getConverters() {
    // Synchronized so that threads racing on the first call do one lookup and then share the
    // cached instance.
    if (dateConverter == null) {
      dateConverter = database.getTypeConverter(Converters.class);
    }
    return dateConverter;
  }

  @Override
  public final Object insert(final Object entity, final Continuation continuation) {
    // The generic insert reuses insertQuote, so both paths run the same callable.
    return insertQuote(entity, continuation);
  }

  @Override
  public final Object insertIgnore(final Object entity, final Continuation continuation) {
    // Runs writeAdapter through AdapterInsertCallable inside a transaction.
    return CoroutinesRoom.execute(database, true, new AdapterInsertCallable(database, writeAdapter, entity), continuation);
  }

  @Override
  public final Object insertAll(final java.util.Collection<? extends YourQuotesEntity> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        // One transaction wraps the whole batch, so if any item fails, the transaction ends
        // without success and none are kept.
        database.beginTransaction();
        try {
          // Returns one row id per item, in the order the collection iterates.
          final long[] _result = writeAdapter.insertAndReturnIdsArray(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
