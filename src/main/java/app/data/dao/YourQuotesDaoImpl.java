package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.OffsetDateTime;

import app.data.converter.Converters;
import app.items.ItemQueryCallable;
import app.lists.ListQueryCallable;
import app.quotes.DeleteQuoteContinuation;
import app.quotes.YourQuotesContinuation;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

/**
 * Data access for the your_quotes table. Both getAllQuotes overloads return quotes newest first,
 * ordered by created_at.
 */
public final class YourQuotesDaoImpl implements YourQuotesDao {
  public Converters dateConverter;

  public final Database_Impl database;

  public final QuoteWriteAdapter writeAdapter;

  public final QuoteChangeAdapter changeAdapter;

  public final QuoteSharedStatement sharedStatement;

  public YourQuotesDaoImpl(final Database_Impl database) {
    this.database = database;
    this.writeAdapter = new QuoteWriteAdapter(this, database);
    new SharedDaoAdapter(this, database, 1);
    new QuoteStatement(database);
    this.changeAdapter = new QuoteChangeAdapter(this, database);
    this.sharedStatement = new QuoteSharedStatement(database);
  }

  @Override
  public final Object addQuote(final Pa.d_2 continuation, final Object entity) {
    final YourQuotesEntity yourQuotesEntity = (YourQuotesEntity) entity;
    final EntityWriteCallable callable = new EntityWriteCallable(this, yourQuotesEntity, 1);
    return F5.f_2.d(database, callable, continuation);
  }

  @Override
  public final Object deleteQuote(final Object entity, final Ra.c_2 continuation) {
    final YourQuotesEntity yourQuote = (YourQuotesEntity) entity;
    final EntityChangeCallable callable = new EntityChangeCallable(this, yourQuote, 2);
    return F5.f_2.d(database, callable, continuation);
  }

  @Override
  public final Object getAllQuotes(final YourQuotesContinuation continuation) {
    // The columns must stay in this order. DaoQueryCallable's quotes branch reads them by position
    // 0 to 3, not by name.
    final String _sql = "SELECT `your_quotes`.`id_quote` AS `id_quote`, `your_quotes`.`text` AS `text`, `your_quotes`.`author` AS `author`, `your_quotes`.`created_at` AS `created_at` FROM your_quotes ORDER BY created_at DESC";
    final F5.r_2 _statement = F5.r_2.l(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Any classId other than 0 or 1 reaches the quotes branch of DaoQueryCallable.
    final DaoQueryCallable _callable = new DaoQueryCallable(this, _statement, 2);
    return F5.f_2.e(database, false, _cancellationSignal, _callable, continuation);
  }

  @Override
  public final uc.i0_2 getAllQuotes() {
    // This must match the suspending getAllQuotes query exactly so both overloads return the same
    // rows in the same order.
    final String _sql = "SELECT `your_quotes`.`id_quote` AS `id_quote`, `your_quotes`.`text` AS `text`, `your_quotes`.`author` AS `author`, `your_quotes`.`created_at` AS `created_at` FROM your_quotes ORDER BY created_at DESC";
    final F5.r_2 _statement = F5.r_2.l(0, _sql);
    final ListQueryCallable _callable = new ListQueryCallable(this, _statement, 2);
    return F5.f_2.b(database, false, new String[] {"your_quotes"}, _callable);
  }

  @Override
  public final YourQuotesEntity getQuoteById(final int id) {
    final String _sql = "SELECT * FROM your_quotes WHERE id_quote=?";
    final F5.r_2 _statement = F5.r_2.l(1, _sql);
    int _argIndex = 1;
    _statement.Z(_argIndex, id);
    database.b();
    final Cursor _cursor = H5.b_2.b(database, _statement, false);
    try {
      // Indices are looked up by name because SELECT * does not fix the column order.
      final int _cursorIndexOfIdQuote = H5.a_2.b(_cursor, "id_quote");
      final int _cursorIndexOfText = H5.a_2.b(_cursor, "text");
      final int _cursorIndexOfAuthor = H5.a_2.b(_cursor, "author");
      final int _cursorIndexOfCreatedAt = H5.a_2.b(_cursor, "created_at");
      final YourQuotesEntity _result;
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
        // created_at is stored as a long and goes through the same converter used when writing.
        _tmpCreatedAt = getDateConverter().converterTimestampToDateTime(_tmp);
        _result = new YourQuotesEntity(_tmpId,_tmpText,_tmpAuthor,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, so they happen even when reading a row throws.
      _cursor.close();
      _statement.t();
    }
  }

  @Override
  public final uc.i0_2 observeQuote(final int id) {
    final String _sql = "SELECT * FROM your_quotes WHERE id_quote=?";
    final F5.r_2 _statement = F5.r_2.l(1, _sql);
    int _argIndex = 1;
    _statement.Z(_argIndex, id);
    final ItemQueryCallable _callable = new ItemQueryCallable(2, this, _statement);
    return F5.f_2.b(database, false, new String[] {"your_quotes"}, _callable);
  }

  @Override
  public final Object deleteQuoteById(final int id, final DeleteQuoteContinuation continuation) {
    final DeleteQuoteByIdCallable callable = new DeleteQuoteByIdCallable(this, id);
    return F5.f_2.d(database, callable, continuation);
  }

  // Lazily fetches the date converter registered with the database.
  public final synchronized Converters getDateConverter() {
    // synchronized makes the null check and the assignment one step, so concurrent callers share a
    // single Converters instance.
    if (dateConverter == null) {
      dateConverter = (Converters) database.j();
    }
    return dateConverter;
  }
}
