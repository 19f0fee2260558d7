/*
 * Maps every row of a strategy query to a StrategyEntity with its embedded GuideEntity and returns
 * them as a list. Column positions are fixed constants rather than looked up by name, so the query
 * must put the guide's id, name, base path and bio in columns 0–3 and the fourteen strategy
 * columns in 4–17. String lists are decoded with the DAO's Converters, and chapters with the
 * static Converters.parseFloatList. call() closes its cursor but leaves the query unreleased, so
 * it can be called more than once; the query is released only in finalize.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public final class StrategyListQueryCallable implements Callable {
  /**
   * Shared by every call() on this instance and released in finalize, not after each run.
   */
  public final RoomSQLiteQuery query;

  public final StrategyDaoImpl dao;

  public StrategyListQueryCallable(final StrategyDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // call() never releases the query, so this is the only place in the class that returns it to
    // Room's pool.
    query.release();
  }

  @Override
  public final Object call() {
    final Cursor _cursor = DBUtil.query(this.dao.__db, query, false, null);
    try {
      // Positions 4–17 are the strategy's own columns in entity order; a result with another
      // layout would fill the wrong fields.
      final int _cursorIndexOfId = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfSupplyNotes = 6;
      final int _cursorIndexOfBasePath = 7;
      final int _cursorIndexOfCategories = 8;
      final int _cursorIndexOfChapters = 9;
      final int _cursorIndexOfColors = 10;
      final int _cursorIndexOfDescription = 11;
      final int _cursorIndexOfShortDescription = 12;
      final int _cursorIndexOfSeconds = 13;
      final int _cursorIndexOfStepList = 14;
      final int _cursorIndexOfSteps = 15;
      final int _cursorIndexOfLastUsed = 16;
      final int _cursorIndexOfSaved = 17;
      // The guide's id, name, base path and bio are read from positions 0–3.
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfBasePath_1 = 2;
      final int _cursorIndexOfBio = 3;
      // Sized to the row count; an empty result gives an empty list.
      final List<StrategyEntity> _result = new ArrayList<StrategyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StrategyEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSupplyNotes;
        _tmpSupplyNotes = _cursor.getString(_cursorIndexOfSupplyNotes);
        final String _tmpBasePath;
        _tmpBasePath = _cursor.getString(_cursorIndexOfBasePath);
        final List<String> _tmpCategories;
        final String _tmp;
        // Categories: a NULL column or a null result from parseStringList both reach the
        // IllegalStateException below, which aborts the whole list.
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategories);
        }
        final List<String> _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = StrategyDaoImpl.getConverters(dao).parseStringList(_tmp);
        }
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
        } else {
          _tmpCategories = _tmp_1;
        }
        final String _tmp_2;
        // Unlike the string lists, chapters go to a static converter method, matching
        // joinSemicolonList on the write side.
        _tmp_2 = _cursor.getString(_cursorIndexOfChapters);
        final List<Float> _tmpChapters;
        // makes sure the type converter has been created
        StrategyDaoImpl.getConverters(dao);
        _tmpChapters = Converters.parseFloatList(_tmp_2);
        final List<String> _tmpColors;
        final String _tmp_3;
        // Colors follow the same NULL rule as categories.
        if (_cursor.isNull(_cursorIndexOfColors)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfColors);
        }
        final List<String> _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = StrategyDaoImpl.getConverters(dao).parseStringList(_tmp_3);
        }
        // A NULL colors value aborts the read of every row, not only this one.
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
        } else {
          _tmpColors = _tmp_4;
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpShortDescription;
        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final List<String> _tmpStepList;
        final String _tmp_5;
        // The step list follows the same NULL rule as categories and colors.
        if (_cursor.isNull(_cursorIndexOfStepList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStepList);
        }
        final List<String> _tmp_6;
        if (_tmp_5 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = StrategyDaoImpl.getConverters(dao).parseStringList(_tmp_5);
        }
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
        } else {
          _tmpStepList = _tmp_6;
        }
        final String _tmpSteps;
        _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
        final Long _tmpLastUsed;
        // last_used may be NULL and then becomes a null Long, matching the bindNull written by
        // StrategyInsertionAdapter.
        if (_cursor.isNull(_cursorIndexOfLastUsed)) {
          _tmpLastUsed = null;
        } else {
          _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
        }
        final boolean _tmpSaved;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSaved);
        // 0 maps to false and any other value to true, reversing the 1 or 0 written on insert.
        _tmpSaved = _tmp_7 != 0;
        final GuideEntity _tmpGuide;
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpBasePath_1;
        _tmpBasePath_1 = _cursor.getString(_cursorIndexOfBasePath_1);
        final String _tmpBio;
        _tmpBio = _cursor.getString(_cursorIndexOfBio);
        // The guide is rebuilt from its four flattened columns before the strategy that holds it.
        _tmpGuide = new GuideEntity(_tmpId_1,_tmpName,_tmpBasePath_1,_tmpBio);
        // Constructor order differs from column order: the guide comes right after the short
        // description and before seconds.
        _item = new StrategyEntity(_tmpId,_tmpTitle,_tmpSupplyNotes,_tmpBasePath,_tmpCategories,_tmpChapters,_tmpColors,_tmpDescription,_tmpShortDescription,_tmpGuide,_tmpSeconds,_tmpStepList,_tmpSteps,_tmpLastUsed,_tmpSaved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the query stays usable for later calls.
      _cursor.close();
    }
  }
}
