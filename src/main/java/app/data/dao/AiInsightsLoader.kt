/*
 * Runs one of two database jobs as a Callable, chosen by mode. In mode 0 it runs a prepared
 * AiInsight query inside a transaction and maps each cursor row back into an AiInsight, then
 * returns the list. The mapping undoes the encodings the writers use: 1/0 booleans, strings parsed
 * through the dao's converters, and epoch days. In any other mode it hands a UserJourneyStep to
 * the dao's update adapter inside a transaction and returns Unit. The casts on dao and input fix
 * which types each mode accepts.
 */
package app.data.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.squareup.moshi.Types
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight
import java.time.LocalDate
import java.util.concurrent.Callable

// Mode 0 reads AiInsight rows for the given query, any other mode stores the given UserJourneyStep.
internal class AiInsightsLoader(
  private val dao: GenericInsertDao<*>,
  private val input: Any?,
  @JvmField
  public val mode: Int
) : Callable<Any> {
  public override fun call(): Any = when (this.mode) {
    0 -> {
      val _argList: RoomSQLiteQuery = this.input as RoomSQLiteQuery
      val _db: RoomDatabase = (this.dao as AiInsightDao_Impl).database
      _db.beginTransaction()
      try {
        // The cursor is closed and the query released in the finally below, so the query object
        // cannot be run again after call.
        val _cursor: Cursor = query(_db, _argList, false)
        try {
          // Column indexes are looked up once, before the loop; a missing column throws here.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, "body")
          val _cursorIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_cursor, "isBookmarked")
          val _cursorIndexOfAssociatedCheckInIds: Int = getColumnIndexOrThrow(_cursor,
              "associatedCheckInIds")
          val _cursorIndexOfAssociatedCheckInIdsToHighlights: Int = getColumnIndexOrThrow(_cursor,
              "associatedCheckInIdsToHighlights")
          val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _cursorIndexOfInterval: Int = getColumnIndexOrThrow(_cursor, "interval")
          // Sized to the cursor's row count, so the list does not grow while rows are added.
          val _result: MutableList<AiInsight> = ArrayList<AiInsight>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpBody: String
            _tmpBody = _cursor.getString(_cursorIndexOfBody)
            val _tmpIsBookmarked: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked)
            _tmpIsBookmarked = _tmp != 0
            val _tmpAssociatedCheckInIds: List<String>?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfAssociatedCheckInIds)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAssociatedCheckInIds)
            }
            if (_tmp_1 == null) {
              _tmpAssociatedCheckInIds = null
            } else {
              _tmpAssociatedCheckInIds =
                  AiInsightDao_Impl.getConverters(this.dao as AiInsightDao_Impl).parseStringList(_tmp_1)
            }
            if (_tmpAssociatedCheckInIds == null) {
              error("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
            }
            val _tmpAssociatedCheckInIdsToHighlights: Map<String, String>?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfAssociatedCheckInIdsToHighlights)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAssociatedCheckInIdsToHighlights)
            }
            if (_tmp_2 == null) {
              _tmpAssociatedCheckInIdsToHighlights = null
            } else {
              // The map is parsed with the converters' Moshi adapter for Map<String, String>, not
              // through a converter method.
              _tmpAssociatedCheckInIdsToHighlights = AiInsightDao_Impl.getConverters(this.dao as AiInsightDao_Impl).moshi
                  .adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
                  String::class.java, String::class.java)).fromJson(_tmp_2) as Map<String,
                  String>?
            }
            if (_tmpAssociatedCheckInIdsToHighlights == null) {
              error("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.")
            }
            val _tmpStartDate: LocalDate
            val _tmp_3: Long
            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate)
            // Reverses the toEpochDay used by the writers.
            _tmpStartDate = LocalDate.ofEpochDay(_tmp_3)
            val _tmpInterval: Int
            _tmpInterval = _cursor.getInt(_cursorIndexOfInterval)
            _result.add(AiInsight(_tmpId, _tmpTitle, _tmpBody, _tmpIsBookmarked,
                _tmpAssociatedCheckInIds, _tmpAssociatedCheckInIdsToHighlights, _tmpStartDate,
                _tmpInterval))
          }
          // Marked successful only after every row has been read and built.
          _db.setTransactionSuccessful()
          _result
        } finally {
          _cursor.close()
          _argList.release()
        }
      } finally {
        _db.endTransaction()
      }
    }
    else -> {
      // Here dao must be a UserJourneyStepDaoImpl and input a UserJourneyStep, and the update
      // adapter's handle runs within this transaction.
      val _db_1: RoomDatabase = (this.dao as UserJourneyStepDaoImpl).__db
      _db_1.beginTransaction()
      try {
        (this.dao as UserJourneyStepDaoImpl).__updateAdapterOfUserJourneyStep.handle(this.input as UserJourneyStep)
        _db_1.setTransactionSuccessful()
        Unit
      } finally {
        _db_1.endTransaction()
      }
    }
  }
}
