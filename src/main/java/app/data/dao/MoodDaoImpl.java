/*
 * Room data access for the moods table. One-shot reads are handed to CoroutinesRoom.execute with a
 * cancellation signal and suspend the caller, while observeById and observeAllByName return Flows
 * that CoroutinesRoom.createFlow re-runs whenever the moods table changes. Every query here
 * filters on deleted=0, so a soft-deleted mood is never returned by these methods. In getAll and
 * getById the tile column is turned into MoodCoordinates by the Converters from getConverters, and
 * a NULL tile makes the read throw. The adapters built in the constructor and the cached converter
 * are state shared with the callables.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

@SuppressWarnings("unchecked")
public final class MoodDaoImpl implements MoodDao {
  public final Database_Impl database;

  /**
   * Null until the first getConverters call fills it; reads and writes happen under this DAO's
   * monitor.
   */
  public Converters converters;

  /**
   * Used by insertAll for batch inserts.
   */
  public final CheckInMoodInsertAdapter insertionAdapter;

  public final MoodUpdateAdapter updateAdapter;

  public MoodDaoImpl(final Database_Impl database) {
    this.database = database;
    new MoodInsertAdapter(this,database);
    this.insertionAdapter = new CheckInMoodInsertAdapter(this,database,1);
    new MoodDeleteAdapter(database);
    this.updateAdapter = new MoodUpdateAdapter(this,database);
    new MoodDeleteAllStatement(database);
  }

  /**
   * Returns the Converters instance registered with the database, fetching it once and caching it
   * in converters. The lock on dao means concurrent first calls from different query threads end
   * up sharing one fetched instance instead of racing on the field; later calls only read the
   * cache.
   */
  public static Converters getConverters(final MoodDaoImpl dao) {
    final Converters _converters;
    synchronized (dao) {
      // getTypeConverter is asked only while the cache is empty.
      if (dao.converters == null) {
        dao.converters = dao.database.getTypeConverter(Converters.class);
      }
      _converters = dao.converters;
    }
    return _converters;
  }

  @Override
  public final Object insert(final Object entity, final Continuation $completion) {
    throw null;
  }

  @Override
  public final Object insertIgnore(final Object entity, final Continuation $completion) {
    final Mood mood = (Mood) entity;
    // Runs a DaoQueryCallable built from this mood with the argument 1, inside a transaction, and
    // suspends until it finishes.
    return CoroutinesRoom.execute(database, true, new DaoQueryCallable(this,mood,1), $completion);
  }

  @Override
  public final Object insertAll(final Collection<? extends Mood> moods,
      final Continuation<? super long[]> $completion) {
    // All moods go through insertionAdapter in one transaction, so one failure rolls back the
    // whole batch. The result holds one row id per mood in iteration order and is empty for an
    // empty collection.
    return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          final long[] _result = insertionAdapter.insertAndReturnIdsArray(moods);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Flow observeById(final String id) {
    // LIMIT 1 yields at most one row. deleted=0 makes a soft-deleted mood look absent.
    final String _sql = "SELECT * FROM moods WHERE id=? AND deleted=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // createFlow re-runs the DaoTask each time the moods table is invalidated, so collectors see
    // later changes. The same statement serves every run and is not released here.
    return CoroutinesRoom.createFlow(database, false, new String[] {"moods"}, new DaoTask(this,_statement,1));

  }

  @Override
  public final Object getAll(final Continuation<? super List<Mood>> continuation) {
    // The SELECT list has a fixed column order, so the cursor indices below can be constants
    // instead of being looked up by name.
    final String _sql = "SELECT `moods`.`id` AS `id`, `moods`.`name` AS `name`, `moods`.`description` AS `description`, `moods`.`energy` AS `energy`, `moods`.`pleasantness` AS `pleasantness`, `moods`.`tile` AS `tile`, `moods`.`deleted` AS `deleted` FROM moods WHERE deleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs in a transaction (true) that the callable's own begin and end nest inside, so all rows
    // come from one consistent read. The signal cancels the query when the caller's coroutine is
    // cancelled.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<Mood>>() {
      @Override
      public List<Mood> call() {
        MoodDaoImpl.this.database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(MoodDaoImpl.this.database, _statement, false, null);
          try {
            // Positions 0–6 follow the SELECT list: id, name, description, energy, pleasantness,
            // tile, deleted. Changing that list without these constants breaks the mapping.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfDescription = 2;
            final int _cursorIndexOfEnergy = 3;
            final int _cursorIndexOfPleasantness = 4;
            final int _cursorIndexOfTile = 5;
            final int _cursorIndexOfDeleted = 6;
            // Sized to the row count up front; with no matching rows the empty list is returned.
            final List<Mood> _result = new ArrayList<Mood>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Mood _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final double _tmpEnergy;
              _tmpEnergy = _cursor.getDouble(_cursorIndexOfEnergy);
              final double _tmpPleasantness;
              _tmpPleasantness = _cursor.getDouble(_cursorIndexOfPleasantness);
              final MoodCoordinates _tmpTile;
              final String _tmp;
              // A NULL tile skips the converter and reaches the IllegalStateException below.
              if (_cursor.isNull(_cursorIndexOfTile)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTile);
              }
              final MoodCoordinates _tmp_1;
              if (_tmp == null) {
                _tmp_1 = null;
              } else {
                // Goes through getConverters so the converter is fetched at most once per DAO.
                _tmp_1 = MoodDaoImpl.getConverters(MoodDaoImpl.this).parseMoodCoordinates(_tmp);
              }
              // Mood needs a tile, so a NULL column or a null result from parseMoodCoordinates
              // aborts the whole read. The transaction is then rolled back, because
              // setTransactionSuccessful is never reached.
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
              } else {
                _tmpTile = _tmp_1;
              }
              final boolean _tmpDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
              // Stored as an integer, where 0 means false. Because of the deleted=0 filter, every
              // row read here gives 0, so the flag is always false.
              _tmpDeleted = _tmp_2 != 0;
              _item = new Mood(_tmpId,_tmpName,_tmpDescription,_tmpEnergy,_tmpPleasantness,_tmpTile,_tmpDeleted);
              _result.add(_item);
            }
            MoodDaoImpl.this.database.setTransactionSuccessful();
            return _result;
          } finally {
            // The statement goes back to Room's pool after this single run, so this callable must
            // not be run again.
            _cursor.close();
            _statement.release();
          }
        } finally {
          MoodDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getByIds(final Collection ids,
      final Continuation continuation) {
    // Builds the IN list with one placeholder per id; for example, three ids give IN (?,?,?) and
    // three bind slots.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM moods WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND deleted=0");
    final String _sql = _stringBuilder.toString();
    // The bind-slot count equals the placeholder count, so the two stay in step for any collection
    // size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Ids are bound in iteration order from slot 1. Each element is cast to String, so an element
    // of another type throws ClassCastException.
    for (String _item : (Collection<String>) ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Hands the statement and the argument 1 to MultiTaskCallable2, which runs inside a
    // transaction.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new MultiTaskCallable2(this,_statement,1), continuation);
  }

  @Override
  public final Object getByName(final String name, final Continuation continuation) {
    // LIMIT 1 with no ORDER BY: if several live moods share a name, SQLite does not guarantee
    // which one is returned.
    final String _sql = "SELECT * FROM moods WHERE name=? AND deleted=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Unlike getById and getByIds, this read runs without a transaction (false).
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new SingleMoodQuery(this,_statement), continuation);
  }

  @Override
  public final Object getById(final String id,
      final Continuation<? super Mood> continuation) {
    // For a non-null id, IS matches exactly as = would; LIMIT 1 keeps at most one row.
    final String _sql = "SELECT * FROM moods WHERE id IS (?) AND deleted=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs in a transaction, like getAll, and the callable's own begin and end nest inside it.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<Mood>() {
      @Override
      public Mood call() {
        MoodDaoImpl.this.database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(MoodDaoImpl.this.database, _statement, false, null);
          try {
            // SELECT * does not fix the column order in code, so each index is looked up by name
            // and a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
            final int _cursorIndexOfPleasantness = CursorUtil.getColumnIndexOrThrow(_cursor, "pleasantness");
            final int _cursorIndexOfTile = CursorUtil.getColumnIndexOrThrow(_cursor, "tile");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final Mood _result;
            // Only the first row is mapped; when no row matches, null is returned and the
            // transaction still commits.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final double _tmpEnergy;
              _tmpEnergy = _cursor.getDouble(_cursorIndexOfEnergy);
              final double _tmpPleasantness;
              _tmpPleasantness = _cursor.getDouble(_cursorIndexOfPleasantness);
              final MoodCoordinates _tmpTile;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTile)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTile);
              }
              final MoodCoordinates _tmp_1;
              if (_tmp == null) {
                _tmp_1 = null;
              } else {
                // Same conversion and NULL rule as in getAll: a NULL or unparsable tile throws
                // below.
                _tmp_1 = MoodDaoImpl.getConverters(MoodDaoImpl.this).parseMoodCoordinates(_tmp);
              }
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
              } else {
                _tmpTile = _tmp_1;
              }
              final boolean _tmpDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
              // 0 maps to false. Because of the deleted=0 filter, any mood returned here has
              // false.
              _tmpDeleted = _tmp_2 != 0;
              _result = new Mood(_tmpId,_tmpName,_tmpDescription,_tmpEnergy,_tmpPleasantness,_tmpTile,_tmpDeleted);
            } else {
              _result = null;
            }
            MoodDaoImpl.this.database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released after this single run, so this callable cannot be reused.
            _statement.release();
          }
        } finally {
          MoodDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Flow observeAllByName() {
    final String _sql = "SELECT `moods`.`id` AS `id`, `moods`.`name` AS `name`, `moods`.`description` AS `description`, `moods`.`energy` AS `energy`, `moods`.`pleasantness` AS `pleasantness`, `moods`.`tile` AS `tile`, `moods`.`deleted` AS `deleted` FROM moods WHERE deleted=0 ORDER BY name";
    // Takes no arguments; the same statement is run again on each table change, so it must outlive
    // this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the whole live list again, sorted by name, each time the moods table changes.
    return CoroutinesRoom.createFlow(database, false, new String[] {"moods"}, new MoodListQuery(this,_statement));
  }
}
