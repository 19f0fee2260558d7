/*
 * Runs a prepared Room query against one of two DAOs and turns the cursor rows into entities. With
 * classId 0 it works inside a transaction on a CheckInDaoImpl. It first walks every row to collect
 * relation keys into maps, lets the DAO's load methods fill those maps, and then builds one
 * CheckInAndDetails from the first row. Any other classId reads every row of the message table
 * into a list without a transaction. The cursor is closed in call() on both paths. The statement
 * is released in call() on the classId 0 path, and in finalize() only when classId is 1.
 */
package app.data.dao

import androidx.room.util.query

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery

import android.database.Cursor

import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.concurrent.Callable

import app.data.converter.Converters
import app.remote2.ChatRole

import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInHealthData
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity
import org.lanmenia.telviren.data.local.entity.WeatherInfo

/** Runs one of two queries, chosen by [classId]: 0 loads check-in details, any other value loads chat messages. */
class QueryResultCallable(
    val dao: GenericInsertDao<*>,
    val statement: RoomSQLiteQuery,
    val classId: Int
) : Callable<Any?> {
    /**
     * Releases the statement only for classId 1. The message branch of call() closes its cursor
     * but keeps the statement acquired, while the classId 0 branch releases it in its own finally
     * block.
     */
    fun finalize() {
        when (classId) {
            1 -> {
                statement.release()
            }

            else -> {
            }
        }
    }

    override fun call(): Any? {
        when (classId) {
            0 -> {
                // The cast follows classId, so pairing classId 0 with a different DAO type throws
                // ClassCastException before any query runs.
                val checkInDao = dao as CheckInDaoImpl
                // The main row and every relation load are read in one transaction so they see one
                // database state. Because setTransactionSuccessful is reached only after the
                // result is built, any exception leaves the transaction unmarked and
                // endTransaction rolls it back.
                checkInDao.database.beginTransaction()
                try {
                    // Passing true lets Room copy the rows into an in-memory cursor. This cursor
                    // is walked twice below: once to collect keys and once to build the result.
                    val _cursor_3: Cursor = query(
                        checkInDao.database,
                        statement,
                        true, null)
                    try {
                        // Column positions are resolved once by name. A missing column throws
                        // IllegalArgumentException instead of letting a read use a wrong index.
                        val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor_3, "id")
                        val _cursorIndexOfMoodId: Int = getColumnIndexOrThrow(_cursor_3, "moodId")
                        val _cursorIndexOfSecondMoodId: Int =
                            getColumnIndexOrThrow(_cursor_3, "secondMoodId")
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor_3, "uuid")
                        val _cursorIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_cursor_3, "createdAt")
                        val _cursorIndexOfComment: Int = getColumnIndexOrThrow(_cursor_3, "comment")
                        val _cursorIndexOfPhotoUri: Int = getColumnIndexOrThrow(_cursor_3, "photoUri")
                        val _cursorIndexOfAudioRecordUri: Int =
                            getColumnIndexOrThrow(_cursor_3, "audioRecordUri")
                        val _cursorIndexOfDailyDataId: Int = getColumnIndexOrThrow(_cursor_3, "dailyDataId")
                        val _cursorIndexOfLastSurveySyncAt: Int =
                            getColumnIndexOrThrow(_cursor_3, "lastSurveySyncAt")
                        // Keyed by mood id string, with null placeholders that loadPrimaryMoods is
                        // expected to fill. Secondary moods get their own map and their own load
                        // call.
                        val _collectionMood: ArrayMap<String, Mood?> =
                            ArrayMap<String, Mood?>()
                        val _collectionSecondMood: ArrayMap<String, Mood?> =
                            ArrayMap<String, Mood?>()
                        // Relation maps keyed by the check-in id. The list-valued ones receive an
                        // empty list per scanned id, so their later lookups are non-null. Health
                        // data and weather start as null and may stay null.
                        val _collectionCustomTags: LongSparseArray<ArrayList<CustomTagEntity>> =
                            LongSparseArray<ArrayList<CustomTagEntity>>()
                        val _collectionOpenAIMessages: LongSparseArray<ArrayList<OpenAIMessageEntity>> =
                            LongSparseArray<ArrayList<OpenAIMessageEntity>>()
                        val _collectionReflectTakeAways: LongSparseArray<ArrayList<ReflectTakeAwayEntity>> =
                            LongSparseArray<ArrayList<ReflectTakeAwayEntity>>()
                        val _collectionHealthData: LongSparseArray<CheckInHealthData?> =
                            LongSparseArray<CheckInHealthData?>()
                        val _collectionWeatherInfo: LongSparseArray<WeatherInfo?> =
                            LongSparseArray<WeatherInfo?>()
                        // First pass: reads every row only to register keys, so that each relation
                        // is handed to its load method once with the keys of all rows.
                        while (_cursor_3.moveToNext()) {
                            val _tmpKey: kotlin.String
                            _tmpKey = _cursor_3.getString(_cursorIndexOfMoodId)
                            _collectionMood.put(_tmpKey, null)
                            val _tmpKey_1: kotlin.String?
                            if (_cursor_3.isNull(_cursorIndexOfSecondMoodId)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor_3.getString(_cursorIndexOfSecondMoodId)
                            }
                            // A NULL secondMoodId registers no key, so the secondary mood map only
                            // holds ids that are present.
                            if (_tmpKey_1 != null) {
                                _collectionSecondMood.put(_tmpKey_1, null)
                            }
                            val _tmpKey_2: Long
                            _tmpKey_2 = _cursor_3.getLong(_cursorIndexOfId_1)
                            // The containsKey check keeps the first list when several rows share
                            // an id. Duplicate ids therefore end up with one list instead of
                            // replacing it.
                            if (!_collectionCustomTags.containsKey(_tmpKey_2)) {
                                _collectionCustomTags.put(
                                    _tmpKey_2, java.util.ArrayList<CustomTagEntity>())
                            }
                            val _tmpKey_3: Long
                            _tmpKey_3 = _cursor_3.getLong(_cursorIndexOfId_1)
                            if (!_collectionOpenAIMessages.containsKey(_tmpKey_3)) {
                                _collectionOpenAIMessages.put(
                                    _tmpKey_3, java.util.ArrayList<OpenAIMessageEntity>())
                            }
                            val _tmpKey_4: Long
                            _tmpKey_4 = _cursor_3.getLong(_cursorIndexOfId_1)
                            if (!_collectionReflectTakeAways.containsKey(_tmpKey_4)) {
                                _collectionReflectTakeAways.put(
                                    _tmpKey_4, java.util.ArrayList<ReflectTakeAwayEntity>())
                            }
                            val _tmpKey_5: Long
                            _tmpKey_5 = _cursor_3.getLong(_cursorIndexOfId_1)
                            // Health data and weather hold one value per id, so a plain put of
                            // null is enough. A duplicate id just overwrites null with null.
                            _collectionHealthData.put(_tmpKey_5, null)
                            val _tmpKey_6: Long
                            _tmpKey_6 = _cursor_3.getLong(_cursorIndexOfId_1)
                            _collectionWeatherInfo.put(_tmpKey_6, null)
                        }
                        // Resets the position after the key pass; the result row is then read with
                        // moveToFirst.
                        _cursor_3.moveToPosition(-1)
                        // The loads must run after the key pass and before the result is built.
                        // The lookups further down only read whatever these calls leave in the
                        // maps.
                        checkInDao.loadPrimaryMoods(_collectionMood)
                        checkInDao.loadSecondaryMoods(_collectionSecondMood)
                        checkInDao.loadCustomTags(_collectionCustomTags)
                        checkInDao.loadOpenAiMessages(_collectionOpenAIMessages)
                        checkInDao.loadReflectTakeAways(_collectionReflectTakeAways)
                        checkInDao.loadHealthData(_collectionHealthData)
                        checkInDao.loadWeatherInfo(_collectionWeatherInfo)
                        val _result_1: CheckInAndDetails?
                        if (_cursor_3.moveToFirst()) {
                            val _tmpCheckIn: CheckIn
                            val _tmpId_1: Long
                            _tmpId_1 = _cursor_3.getLong(_cursorIndexOfId_1)
                            val _tmpMoodId: kotlin.String
                            _tmpMoodId = _cursor_3.getString(_cursorIndexOfMoodId)
                            val _tmpSecondMoodId: kotlin.String?
                            if (_cursor_3.isNull(_cursorIndexOfSecondMoodId)) {
                                _tmpSecondMoodId = null
                            } else {
                                _tmpSecondMoodId = _cursor_3.getString(_cursorIndexOfSecondMoodId)
                            }
                            val _tmpUuid: kotlin.String
                            _tmpUuid = _cursor_3.getString(_cursorIndexOfUuid)
                            val _tmpCreatedAt_1: OffsetDateTime
                            val _tmp_2: Long
                            // createdAt is stored as an epoch long and becomes an OffsetDateTime
                            // through Converters.epochToDateTime.
                            _tmp_2 = _cursor_3.getLong(_cursorIndexOfCreatedAt_1)
                            checkInDao.getConverters()
                            _tmpCreatedAt_1 = Converters.epochToDateTime(_tmp_2)
                            val _tmpComment: kotlin.String?
                            _tmpComment = _cursor_3.getString(_cursorIndexOfComment)
                            val _tmpPhotoUri: kotlin.String?
                            _tmpPhotoUri = _cursor_3.getString(_cursorIndexOfPhotoUri)
                            val _tmpAudioRecordUri: kotlin.String?
                            _tmpAudioRecordUri = _cursor_3.getString(_cursorIndexOfAudioRecordUri)
                            val _tmpDailyDataId: kotlin.String?
                            _tmpDailyDataId = _cursor_3.getString(_cursorIndexOfDailyDataId)
                            val _tmpLastSurveySyncAt: OffsetDateTime?
                            val _tmp_3: Long?
                            if (_cursor_3.isNull(_cursorIndexOfLastSurveySyncAt)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor_3.getLong(_cursorIndexOfLastSurveySyncAt)
                            }
                            // A NULL lastSurveySyncAt stays null; only a present value goes
                            // through the converter.
                            _tmpLastSurveySyncAt = if (_tmp_3 == null) {
                                null
                            } else {
                                checkInDao.getConverters()
                                Converters.epochToDateTime(_tmp_3)
                            }
                            _tmpCheckIn = CheckIn(
                                _tmpId_1,
                                _tmpMoodId,
                                _tmpSecondMoodId,
                                _tmpUuid,
                                _tmpCreatedAt_1,
                                _tmpComment,
                                _tmpPhotoUri,
                                _tmpAudioRecordUri,
                                _tmpDailyDataId,
                                _tmpLastSurveySyncAt,
                            )
                            val _tmpMoodItem: Mood?
                            val _tmpKey_7: kotlin.String
                            _tmpKey_7 = _cursor_3.getString(_cursorIndexOfMoodId)
                            // If loadPrimaryMoods left no mood for this id, the lookup yields
                            // null, and the !! in the constructor call then throws
                            // NullPointerException. The secondary mood is allowed to stay null.
                            _tmpMoodItem = _collectionMood.get(_tmpKey_7)
                            val _tmpSecondMoodItem: Mood?
                            val _tmpKey_8: kotlin.String?
                            if (_cursor_3.isNull(_cursorIndexOfSecondMoodId)) {
                                _tmpKey_8 = null
                            } else {
                                _tmpKey_8 = _cursor_3.getString(_cursorIndexOfSecondMoodId)
                            }
                            if (_tmpKey_8 != null) {
                                _tmpSecondMoodItem = _collectionSecondMood.get(_tmpKey_8)
                            } else {
                                _tmpSecondMoodItem = null
                            }
                            val _tmpKey_9: Long
                            _tmpKey_9 = _cursor_3.getLong(_cursorIndexOfId_1)
                            // These three lookups cannot be null for the first row, because the
                            // key pass stored an empty list for its id. A check-in with no tags,
                            // messages or take-aways therefore gets empty lists.
                            val _tmpCustomTagsCollection = _collectionCustomTags.get(_tmpKey_9)
                            val _tmpKey_10: Long
                            _tmpKey_10 = _cursor_3.getLong(_cursorIndexOfId_1)
                            val _tmpOpenAiMessagesCollection =
                                _collectionOpenAIMessages.get(_tmpKey_10)
                            val _tmpKey_11: Long
                            _tmpKey_11 = _cursor_3.getLong(_cursorIndexOfId_1)
                            val _tmpReflectTakeAwaysCollection =
                                _collectionReflectTakeAways.get(_tmpKey_11)
                            val _tmpHealthDataItem: CheckInHealthData?
                            val _tmpKey_12: Long
                            _tmpKey_12 = _cursor_3.getLong(_cursorIndexOfId_1)
                            // Health data and weather info stay null when their loads found
                            // nothing for this id.
                            _tmpHealthDataItem = _collectionHealthData.get(_tmpKey_12)
                            val _tmpWeatherInfoItem: WeatherInfo?
                            val _tmpKey_13: Long
                            _tmpKey_13 = _cursor_3.getLong(_cursorIndexOfId_1)
                            _tmpWeatherInfoItem = _collectionWeatherInfo.get(_tmpKey_13)
                            _result_1 = CheckInAndDetails(
                                _tmpCheckIn,
                                _tmpMoodItem!!,
                                _tmpSecondMoodItem,
                                _tmpCustomTagsCollection!!,
                                _tmpOpenAiMessagesCollection!!,
                                _tmpReflectTakeAwaysCollection!!,
                                _tmpHealthDataItem,
                                _tmpWeatherInfoItem,
                            )
                        } else {
                            _result_1 = null
                        }
                        checkInDao.database.setTransactionSuccessful()
                        return _result_1
                    } finally {
                        // The cursor is closed and the statement released before endTransaction
                        // runs in the outer finally, whether the block succeeded or threw.
                        _cursor_3.close()
                        statement.release()
                    }
                } finally {
                    checkInDao.database.endTransaction()
                }
            }

            else -> {
                val messageDao = dao as OpenAIMessageDao_Impl
                // This branch opens no transaction and passes false, so Room hands back the cursor
                // without copying it.
                val stmt = query(
                    messageDao.database,
                    statement,
                    false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _cursorIndexOfRole: Int = getColumnIndexOrThrow(stmt, "role")
                    val _cursorIndexOfPrompt: Int = getColumnIndexOrThrow(stmt, "prompt")
                    val _cursorIndexOfCheckinId: Int = getColumnIndexOrThrow(stmt, "check_in_id")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(stmt, "created_at")
                    // Pre-sized to the cursor's row count. An empty cursor yields an empty list,
                    // not null.
                    val _result: java.util.ArrayList<OpenAIMessageEntity> =
                        ArrayList<OpenAIMessageEntity>(stmt.count)
                    while (stmt.moveToNext()) {
                        val _item: OpenAIMessageEntity
                        val _tmpId: Long
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        val _tmpRole: ChatRole?
                        val _tmp: kotlin.String
                        _tmp = stmt.getString(_cursorIndexOfRole)
                        messageDao.__converters
                        // Roles are stored by name. Any stored value that ChatRole.valueOf
                        // rejects, such as a name missing from the enum, becomes ChatRole.SYSTEM
                        // instead of failing the whole query.
                        _tmpRole = try {
                            ChatRole.valueOf(_tmp)
                        } catch (_ex: java.lang.Exception) {
                            ChatRole.SYSTEM
                        }
                        val _tmpPrompt: kotlin.String
                        _tmpPrompt = stmt.getString(_cursorIndexOfPrompt)
                        val _tmpCheckinId: Long
                        _tmpCheckinId = stmt.getLong(_cursorIndexOfCheckinId)
                        val _tmpCreatedAt: OffsetDateTime
                        val _tmp_1: Long
                        _tmp_1 = stmt.getLong(_cursorIndexOfCreatedAt)
                        messageDao.__converters
                        // created_at goes through the same epoch-to-OffsetDateTime conversion used
                        // for check-in rows.
                        _tmpCreatedAt = Converters.epochToDateTime(_tmp_1)
                        _item = OpenAIMessageEntity(
                            _tmpId,
                            _tmpRole,
                            _tmpPrompt,
                            _tmpCheckinId,
                            _tmpCreatedAt,
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here; the statement stays acquired until finalize
                    // releases it for classId 1.
                    stmt.close()
                }
            }
        }
    }
}
