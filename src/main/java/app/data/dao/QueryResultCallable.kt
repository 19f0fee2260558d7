package app.data.dao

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
    val dao: GenericInsertDao,
    val statement: F5.r_2,
    val classId: Int
) : Callable<Any?> {
    /**
     * Only classId 1 releases the statement here. The classId 0 path releases it itself in call().
     */
    fun finalize() {
        when (classId) {
            1 -> {
                statement.t()
            }

            else -> {
            }
        }
    }

    /**
     * classId 0 returns one CheckInAndDetails, or null when no row matches. Every other classId
     * returns a list of OpenAIMessageEntity.
     */
    override fun call(): Any? {
        when (classId) {
            0 -> {
                // Throws ClassCastException if dao is not a CheckInDaoImpl.
                val checkInDao = dao as CheckInDaoImpl
                // Paired with k() in the outer finally, so k() runs even when the query or mapping
                // throws. p() is reached only on the success path.
                checkInDao.database.c()
                try {
                    val _cursor_3: Cursor = H5.b_2.b(
                        checkInDao.database,
                        statement,
                        true,
                    )
                    try {
                        val _cursorIndexOfId_1: Int = H5.a_2.b(_cursor_3, "id")
                        val _cursorIndexOfMoodId: Int = H5.a_2.b(_cursor_3, "moodId")
                        val _cursorIndexOfSecondMoodId: Int =
                            H5.a_2.b(_cursor_3, "secondMoodId")
                        val _cursorIndexOfUuid: Int = H5.a_2.b(_cursor_3, "uuid")
                        val _cursorIndexOfCreatedAt_1: Int = H5.a_2.b(_cursor_3, "createdAt")
                        val _cursorIndexOfComment: Int = H5.a_2.b(_cursor_3, "comment")
                        val _cursorIndexOfPhotoUri: Int = H5.a_2.b(_cursor_3, "photoUri")
                        val _cursorIndexOfAudioRecordUri: Int =
                            H5.a_2.b(_cursor_3, "audioRecordUri")
                        val _cursorIndexOfDailyDataId: Int = H5.a_2.b(_cursor_3, "dailyDataId")
                        val _cursorIndexOfLastSurveySyncAt: Int =
                            H5.a_2.b(_cursor_3, "lastSurveySyncAt")
                        // Relations load in two passes. First every row's keys are collected, then
                        // each relation is loaded once in a batch, then the row is read back and
                        // joined.
                        val _collectionMood: h0.a_2<String, Mood> =
                            h0.a_2<String, Mood>()
                        val _collectionSecondMood: h0.a_2<String, Mood> =
                            h0.a_2<String, Mood>()
                        val _collectionCustomTags: h0.r_2<ArrayList<CustomTagEntity>> =
                            h0.r_2<ArrayList<CustomTagEntity>>()
                        val _collectionOpenAIMessages: h0.r_2<ArrayList<OpenAIMessageEntity>> =
                            h0.r_2<ArrayList<OpenAIMessageEntity>>()
                        val _collectionReflectTakeAways: h0.r_2<ArrayList<ReflectTakeAwayEntity>> =
                            h0.r_2<ArrayList<ReflectTakeAwayEntity>>()
                        val _collectionHealthData: h0.r_2<CheckInHealthData?> =
                            h0.r_2<CheckInHealthData?>()
                        val _collectionWeatherInfo: h0.r_2<WeatherInfo?> =
                            h0.r_2<WeatherInfo?>()
                        while (_cursor_3.moveToNext()) {
                            val _tmpKey: kotlin.String
                            _tmpKey = _cursor_3.getString(_cursorIndexOfMoodId)
                            // Only the key matters in this pass. The value is read back after
                            // loadPrimaryMoods, and a mood item that is never filled stays null.
                            _collectionMood.put(_tmpKey, null)
                            val _tmpKey_1: kotlin.String?
                            if (_cursor_3.isNull(_cursorIndexOfSecondMoodId)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _cursor_3.getString(_cursorIndexOfSecondMoodId)
                            }
                            // A null secondMoodId adds no key, and the second mood later resolves
                            // to null without a lookup.
                            if (_tmpKey_1 != null) {
                                _collectionSecondMood.put(_tmpKey_1, null)
                            }
                            val _tmpKey_2: Long
                            _tmpKey_2 = _cursor_3.getLong(_cursorIndexOfId_1)
                            // An empty list is stored only when b(id) is false. That way duplicate
                            // ids keep one list, and a check-in with no related rows still gets an
                            // empty list.
                            if (!_collectionCustomTags.b(_tmpKey_2)) {
                                _collectionCustomTags.h(
                                    java.util.ArrayList<CustomTagEntity>(),
                                    _tmpKey_2,
                                )
                            }
                            val _tmpKey_3: Long
                            _tmpKey_3 = _cursor_3.getLong(_cursorIndexOfId_1)
                            if (!_collectionOpenAIMessages.b(_tmpKey_3)) {
                                _collectionOpenAIMessages.h(
                                    java.util.ArrayList<OpenAIMessageEntity>(),
                                    _tmpKey_3,
                                )
                            }
                            val _tmpKey_4: Long
                            _tmpKey_4 = _cursor_3.getLong(_cursorIndexOfId_1)
                            if (!_collectionReflectTakeAways.b(_tmpKey_4)) {
                                _collectionReflectTakeAways.h(
                                    java.util.ArrayList<ReflectTakeAwayEntity>(),
                                    _tmpKey_4,
                                )
                            }
                            val _tmpKey_5: Long
                            _tmpKey_5 = _cursor_3.getLong(_cursorIndexOfId_1)
                            // Health and weather are single optional items, so null is stored for
                            // every id and duplicates simply overwrite.
                            _collectionHealthData.h(null, _tmpKey_5)
                            val _tmpKey_6: Long
                            _tmpKey_6 = _cursor_3.getLong(_cursorIndexOfId_1)
                            _collectionWeatherInfo.h(null, _tmpKey_6)
                        }
                        // Rewinds after the key pass. moveToFirst below repositions again, so only
                        // the first row becomes the result.
                        _cursor_3.moveToPosition(-1)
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
                            _tmp_2 = _cursor_3.getLong(_cursorIndexOfCreatedAt_1)
                            // The return value is unused. The conversion goes through the static
                            // epochToDateTime, with epoch longs stored in the column.
                            checkInDao.getDateTimeConverter()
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
                            // A null lastSurveySyncAt stays null instead of being converted.
                            _tmpLastSurveySyncAt = if (_tmp_3 == null) {
                                null
                            } else {
                                checkInDao.getDateTimeConverter()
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
                            // Keys are re-read from the cursor to look up the relations loaded
                            // above.
                            val _tmpMoodItem: Mood?
                            val _tmpKey_7: kotlin.String
                            _tmpKey_7 = _cursor_3.getString(_cursorIndexOfMoodId)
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
                            val _tmpCustomTagsCollection = _collectionCustomTags.c(_tmpKey_9)
                            val _tmpKey_10: Long
                            _tmpKey_10 = _cursor_3.getLong(_cursorIndexOfId_1)
                            val _tmpOpenAiMessagesCollection =
                                _collectionOpenAIMessages.c(_tmpKey_10)
                            val _tmpKey_11: Long
                            _tmpKey_11 = _cursor_3.getLong(_cursorIndexOfId_1)
                            val _tmpReflectTakeAwaysCollection =
                                _collectionReflectTakeAways.c(_tmpKey_11)
                            val _tmpHealthDataItem: CheckInHealthData?
                            val _tmpKey_12: Long
                            _tmpKey_12 = _cursor_3.getLong(_cursorIndexOfId_1)
                            _tmpHealthDataItem = _collectionHealthData.c(_tmpKey_12)
                            val _tmpWeatherInfoItem: WeatherInfo?
                            val _tmpKey_13: Long
                            _tmpKey_13 = _cursor_3.getLong(_cursorIndexOfId_1)
                            _tmpWeatherInfoItem = _collectionWeatherInfo.c(_tmpKey_13)
                            _result_1 = CheckInAndDetails(
                                _tmpCheckIn,
                                _tmpMoodItem,
                                _tmpSecondMoodItem,
                                _tmpCustomTagsCollection,
                                _tmpOpenAiMessagesCollection,
                                _tmpReflectTakeAwaysCollection,
                                _tmpHealthDataItem,
                                _tmpWeatherInfoItem,
                            )
                        } else {
                            _result_1 = null
                        }
                        // Reached only after the result is built without throwing.
                        checkInDao.database.p()
                        return _result_1
                    } finally {
                        // Closes the cursor and releases the statement on every path. This inner
                        // finally runs before k().
                        _cursor_3.close()
                        statement.t()
                    }
                } finally {
                    checkInDao.database.k()
                }
            }

            else -> {
                // Throws ClassCastException if dao is not an OpenAIMessageDaoImpl. This branch
                // closes only the cursor; releasing the statement is left to finalize when classId
                // is 1.
                val messageDao = dao as OpenAIMessageDaoImpl
                val stmt = H5.b_2.b(
                    messageDao.database,
                    statement,
                    false,
                )
                try {
                    val _cursorIndexOfId: Int = H5.a_2.b(stmt, "id")
                    val _cursorIndexOfRole: Int = H5.a_2.b(stmt, "role")
                    val _cursorIndexOfPrompt: Int = H5.a_2.b(stmt, "prompt")
                    val _cursorIndexOfCheckinId: Int = H5.a_2.b(stmt, "check_in_id")
                    val _cursorIndexOfCreatedAt: Int = H5.a_2.b(stmt, "created_at")
                    val _result: java.util.ArrayList<OpenAIMessageEntity> =
                        ArrayList<OpenAIMessageEntity>(stmt.count)
                    while (stmt.moveToNext()) {
                        val _item: OpenAIMessageEntity
                        val _tmpId: Long
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        val _tmpRole: ChatRole?
                        val _tmp: kotlin.String
                        _tmp = stmt.getString(_cursorIndexOfRole)
                        // The return value is unused, and the role is parsed by ChatRole.valueOf.
                        OpenAIMessageDaoImpl.getConverters(messageDao)
                        // An unknown role name falls back to SYSTEM instead of failing the whole
                        // list.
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
                        OpenAIMessageDaoImpl.getConverters(messageDao)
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
                    stmt.close()
                }
            }
        }
    }
}
