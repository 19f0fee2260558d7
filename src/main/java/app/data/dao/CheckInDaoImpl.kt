/*
 * Reads and writes mood check-ins and their related rows through Room. Suspend methods run one
 * statement or Callable through CoroutinesRoom. Flow methods re-run their query whenever a listed
 * table changes. getCheckInWithDetails and normalizeTimestamp block the calling thread. Every
 * detail read follows the same path: scan the check-in rows once to collect mood ids and check-in
 * ids as map keys, fill those maps with the load* methods, then rewind the cursor and build
 * CheckInAndDetails objects from the filled maps. Those steps share one transaction, so every
 * relation query sees the same rows as the first scan.
 */
package app.data.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

import android.database.Cursor
import android.os.CancellationSignal
import app.data.converter.Converters
import app.remote2.CheckInAction
import app.remote2.ChatRole
import kotlinx.coroutines.flow.Flow
import moodlist.WeatherType
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInHealthData
import org.lanmenia.telviren.data.local.entity.CheckInTagMap
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.local.entity.UniqueFeeling
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * Implements CheckInDao on top of the given Database_Impl, which every query, transaction and
 * statement here goes through. The load* helpers are public but are called only by the detail
 * reads shown in this class. They rely on the caller holding a transaction, and they write results
 * into the maps passed to them.
 */
class CheckInDaoImpl(
    @JvmField val database: Database_Impl
) : CheckInDao {

    // Lazily obtained from the database, see getConverters()
    var __converters: Converters? = null

    /**
     * Bulk insert adapter that insertAll relies on. The trailing 0 is passed through to
     * CheckInMoodInsertAdapter unchanged.
     */
    @JvmField val checkInInsertionAdapter: CheckInMoodInsertAdapter =
        CheckInMoodInsertAdapter(this, database, 0)

    init {
        // Created but not kept
        CheckInInsertAdapter(this, database)
    }

    @JvmField val tagMapInsertionAdapter: CheckInTagMapInserter = CheckInTagMapInserter(database)

    init {
        // Created but not kept
        CheckInDeleter(database)
    }

    @JvmField val checkInUpdateAdapter: CheckInUpdater = CheckInUpdater(this, database)

    @JvmField val clearCheckInsQuery: CheckInDeleteByIdStatement = CheckInDeleteByIdStatement(database)
    @JvmField val clearTagMapsQuery: TagMapOrPopupStatement = TagMapOrPopupStatement(database, 0)
    /**
     * Shared delete-everything statement. deleteAllCheckIns acquires it and always releases it, so
     * one compiled statement can be reused across calls.
     */
    val clearTableQuery: DeleteAllCheckInsQuery = DeleteAllCheckInsQuery(database)

    /**
     * The list, named id here, is handed whole to MultiTaskCallable2. The true flag makes
     * CoroutinesRoom run that callable inside a transaction.
     */
    override suspend fun insertCheckInTagMaps(id: List<CheckInTagMap>) {
        CoroutinesRoom.execute(database, true, MultiTaskCallable2(this@CheckInDaoImpl, id, 0))
    }

    /**
     * Runs the insert callable in a transaction and casts its result to Long. The argument is
     * typed Any, so which entity type it accepts depends on CheckInOrPopupInsertCallable.
     */
    override suspend fun insert(checkIn: Any): Long {
        return CoroutinesRoom.execute(database, true, CheckInOrPopupInsertCallable(this@CheckInDaoImpl, checkIn, 0)) as Long
    }

    /**
     * Inserts every item in one explicit transaction and returns one row id per item. The ids come
     * back in the collection's iteration order.
     */
    override suspend fun insertAll(items: Collection<CheckIn>): LongArray {
        return CoroutinesRoom.execute(database, true, Callable<LongArray> {
            // The transaction is opened inside the Callable, so it runs on the thread
            // CoroutinesRoom picks and not on the caller's thread.
            database.beginTransaction()
            try {
                val ids = checkInInsertionAdapter.insertAndReturnIdsArray(items)
                // Only reached when every insert succeeded. If any insert throws, this line is
                // skipped and endTransaction rolls the whole batch back, so no partial set of rows
                // stays behind.
                database.setTransactionSuccessful()
                ids
            } finally {
                // Runs on success and on failure alike. Without it a failed batch would leave the
                // transaction open on the database.
                database.endTransaction()
            }
        })
    }

    /**
     * Runs DaoTask in a transaction and then returns the id already stored on the passed object,
     * cast to CheckIn. Whatever the callable produces is not used. An argument that is not a
     * CheckIn throws ClassCastException, but only after the callable has run.
     */
    override suspend fun insertIgnore(checkIn: Any): Long {
        CoroutinesRoom.execute(database, true, DaoTask(this@CheckInDaoImpl, checkIn, 0))
        return (checkIn as CheckIn).id
    }

    /**
     * Deletion by check-in id, done by DeleteVoidCallable in a transaction. Nothing is returned,
     * so the caller cannot tell whether any rows matched.
     */
    override suspend fun deleteCheckInTagMaps(id: Long) {
        CoroutinesRoom.execute(database, true, DeleteVoidCallable(this@CheckInDaoImpl, id))
    }

    /**
     * Returns the newest check-in whose local calendar day equals startDate, or null if that day
     * has none. createdAt holds epoch seconds, and date(..., 'localtime') turns it into a
     * 'YYYY-MM-DD' string. startDate must use the same zero-padded form, because the two are
     * compared as plain text.
     */
    override suspend fun getCheckInByDate(startDate: String): CheckInAndDetails? {
        val _sql: String = "SELECT * FROM checkIns\n        LEFT JOIN CheckInHealthData as ch on checkIns.id = ch.checkInId\n        WHERE date(checkIns.createdAt, 'unixepoch', 'localtime') = ?\n        GROUP BY checkIns.id\n        ORDER BY createdAt DESC\n        LIMIT 1"
        // The placeholder count, 1, must match the number of ? in the SQL. acquire takes a pooled
        // statement object that the callable releases after use.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, startDate)
        // Passing a CancellationSignal lets CoroutinesRoom abort the running query when the
        // calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        // CheckInDetailsQuery is the same callable that observeCheckInById uses, so both methods
        // build their results the same way.
        return CoroutinesRoom.execute(database, true, _cancellationSignal,
                CheckInDetailsQuery(this@CheckInDaoImpl, _statement)) as CheckInAndDetails?
    }

    /**
     * Blocking read of the single newest check-in by local time, with every relation attached. It
     * returns null when the table is empty.
     */
    override fun getCheckInWithDetails(): CheckInAndDetails? {
        val _sql: String = "SELECT `checkIns`.`id` AS `id`, `checkIns`.`moodId` AS `moodId`, `checkIns`.`secondMoodId` AS `secondMoodId`, `checkIns`.`uuid` AS `uuid`, `checkIns`.`createdAt` AS `createdAt`, `checkIns`.`comment` AS `comment`, `checkIns`.`photoUri` AS `photoUri`, `checkIns`.`audioRecordUri` AS `audioRecordUri`, `checkIns`.`dailyDataId` AS `dailyDataId`, `checkIns`.`lastSurveySyncAt` AS `lastSurveySyncAt` FROM checkIns ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Must run before beginTransaction. It makes Room reject this blocking call while a
        // suspending transaction is active, because the two kinds of transaction would otherwise
        // mix on the same connection.
        database.assertNotSuspendingTransaction()
        // Holds the main scan and all seven relation loads in one transaction, so the related rows
        // match the check-in that was read.
        database.beginTransaction()
        try {
            val _cursor: Cursor = query(database, _statement, true, null)
            try
                {
                // Fixed positions 0 to 9 follow the column order of the SELECT list above.
                // Reordering those columns without updating these indexes would read the wrong
                // fields.
                val _cursorIndexOfId: Int = 0
                val _cursorIndexOfMoodId: Int = 1
                val _cursorIndexOfSecondMoodId: Int = 2
                val _cursorIndexOfUuid: Int = 3
                val _cursorIndexOfCreatedAt: Int = 4
                val _cursorIndexOfComment: Int = 5
                val _cursorIndexOfPhotoUri: Int = 6
                val _cursorIndexOfAudioRecordUri: Int = 7
                val _cursorIndexOfDailyDataId: Int = 8
                val _cursorIndexOfLastSurveySyncAt: Int = 9
                // One map per relation, all filled by the first pass. Mood maps are keyed by mood
                // id string. The other maps are keyed by check-in id and hold lists for
                // one-to-many relations and a single nullable value for one-to-one relations.
                val _collectionMoods: ArrayMap<String, Mood?> = ArrayMap<String, Mood?>()
                val _collectionSecondMoods: ArrayMap<String, Mood?> = ArrayMap<String, Mood?>()
                val _collectionCustomTags: LongSparseArray<ArrayList<CustomTagEntity>> =
                        LongSparseArray<ArrayList<CustomTagEntity>>()
                val _collectionOpenAiMessages: LongSparseArray<ArrayList<OpenAIMessageEntity>> =
                        LongSparseArray<ArrayList<OpenAIMessageEntity>>()
                val _collectionReflectTakeAways:
                        LongSparseArray<ArrayList<ReflectTakeAwayEntity>> = LongSparseArray<ArrayList<ReflectTakeAwayEntity>>()
                val _collectionHealthData: LongSparseArray<CheckInHealthData?> =
                        LongSparseArray<CheckInHealthData?>()
                val _collectionWeather: LongSparseArray<WeatherInfo?> = LongSparseArray<WeatherInfo?>()
                // First pass: only collects keys. Because they are map keys, a repeated mood id or
                // check-in id is stored once, so each relation query binds each key a single time.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String = _cursor.getString(_cursorIndexOfMoodId)
                    // moodId is read without a null check, so the schema is expected to keep it
                    // non-null. The null value is a placeholder that loadPrimaryMoods overwrites
                    // when a matching mood row exists.
                    _collectionMoods.put(_tmpKey, null)
                    val _tmpKey_1: String? = if (_cursor.isNull(_cursorIndexOfSecondMoodId)) { null } else { _cursor.getString(_cursorIndexOfSecondMoodId) }
                    val __tmpKey_1: String? = _tmpKey_1
                    if (__tmpKey_1 != null) {
                        _collectionSecondMoods.put(__tmpKey_1, null)
                    }
                    val _tmpKey_2: Long = _cursor.getLong(_cursorIndexOfId)
                    // The containsKey guard keeps an existing list rather than replacing it. Each
                    // check-in id therefore owns exactly one list, and the loaders append into
                    // that list.
                    if (!_collectionCustomTags.containsKey(_tmpKey_2)) {
                        _collectionCustomTags.put(_tmpKey_2, ArrayList())
                    }
                    val _tmpKey_3: Long = _cursor.getLong(_cursorIndexOfId)
                    if (!_collectionOpenAiMessages.containsKey(_tmpKey_3)) {
                        _collectionOpenAiMessages.put(_tmpKey_3, ArrayList())
                    }
                    val _tmpKey_4: Long = _cursor.getLong(_cursorIndexOfId)
                    if (!_collectionReflectTakeAways.containsKey(_tmpKey_4)) {
                        _collectionReflectTakeAways.put(_tmpKey_4, ArrayList())
                    }
                    val _tmpKey_5: Long = _cursor.getLong(_cursorIndexOfId)
                    // Health data and weather are one-per-check-in, so a null placeholder is
                    // stored. It stays null if the loader finds no row, which the result later
                    // passes through as a missing value.
                    _collectionHealthData.put(_tmpKey_5, null)
                    val _tmpKey_6: Long = _cursor.getLong(_cursorIndexOfId)
                    _collectionWeather.put(_tmpKey_6, null)
                }
                // The first pass left the cursor after its last row. This resets it to before the
                // first row, the position the building step starts from.
                _cursor.moveToPosition(-1)
                // Each loader issues its own query and writes into its map. Their order does not
                // matter, because each reads only its own keys, but all of them must finish before
                // the result is built.
                loadPrimaryMoods(_collectionMoods)
                loadSecondaryMoods(_collectionSecondMoods)
                loadCustomTags(_collectionCustomTags)
                loadOpenAiMessages(_collectionOpenAiMessages)
                loadReflectTakeAways(_collectionReflectTakeAways)
                loadHealthData(_collectionHealthData)
                loadWeatherInfo(_collectionWeather)
                val _result: CheckInAndDetails?
                if (_cursor.moveToFirst()) {
                    // createdAt and lastSurveySyncAt are stored as epoch seconds. lastSurveySyncAt
                    // is nullable and stays null when the column holds SQL NULL.
                    val _tmpEntity: CheckIn = CheckIn(_cursor.getLong(_cursorIndexOfId),
                            _cursor.getString(_cursorIndexOfMoodId), if (_cursor.isNull(_cursorIndexOfSecondMoodId)) { null } else { _cursor.getString(_cursorIndexOfSecondMoodId) }, _cursor.getString(_cursorIndexOfUuid),
                            Converters.epochToDateTime(_cursor.getLong(_cursorIndexOfCreatedAt)),
                            _cursor.getString(_cursorIndexOfComment),
                            _cursor.getString(_cursorIndexOfPhotoUri),
                            _cursor.getString(_cursorIndexOfAudioRecordUri),
                            _cursor.getString(_cursorIndexOfDailyDataId), if (_cursor.isNull(_cursorIndexOfLastSurveySyncAt)) { null } else { Converters.epochToDateTime(_cursor.getLong(_cursorIndexOfLastSurveySyncAt)) })
                    val _tmpMoodKey: String = _cursor.getString(_cursorIndexOfMoodId)
                    val _tmpMoodCollection: Mood? = _collectionMoods.get(_tmpMoodKey)
                    val _tmpMood: Mood? = _tmpMoodCollection
                    val _tmpSecondMoodKey: String? = if (_cursor.isNull(_cursorIndexOfSecondMoodId)) { null } else { _cursor.getString(_cursorIndexOfSecondMoodId) }
                    val _tmpSecondMoodCollection: Mood? = if (_tmpSecondMoodKey == null) { null } else { _collectionSecondMoods.get(_tmpSecondMoodKey) }
                    val _tmpSecondMood: Mood? = _tmpSecondMoodCollection
                    val _tmpKey_7: Long = _cursor.getLong(_cursorIndexOfId)
                    val _tmpCustomTagCollection: ArrayList<CustomTagEntity>? = _collectionCustomTags.get(_tmpKey_7)
                    val _tmpCustomTag: ArrayList<CustomTagEntity>? = _tmpCustomTagCollection
                    val _tmpKey_8: Long = _cursor.getLong(_cursorIndexOfId)
                    val _tmpOpenAiMessageCollection: ArrayList<OpenAIMessageEntity>? =
                            _collectionOpenAiMessages.get(_tmpKey_8)
                    val _tmpOpenAiMessage: ArrayList<OpenAIMessageEntity>? = _tmpOpenAiMessageCollection
                    val _tmpKey_9: Long = _cursor.getLong(_cursorIndexOfId)
                    val _tmpReflectTakeAwayCollection: ArrayList<ReflectTakeAwayEntity>? =
                            _collectionReflectTakeAways.get(_tmpKey_9)
                    val _tmpReflectTakeAway: ArrayList<ReflectTakeAwayEntity>? =
                            _tmpReflectTakeAwayCollection
                    val _tmpKey_10: Long = _cursor.getLong(_cursorIndexOfId)
                    val _tmpCheckInHealthDataCollection: CheckInHealthData? =
                            _collectionHealthData.get(_tmpKey_10)
                    val _tmpCheckInHealthData: CheckInHealthData? =
                            _tmpCheckInHealthDataCollection
                    val _tmpKey_11: Long = _cursor.getLong(_cursorIndexOfId)
                    val _tmpWeatherCollection: WeatherInfo? = _collectionWeather.get(_tmpKey_11)
                    val _tmpWeather: WeatherInfo? = _tmpWeatherCollection
                    // The mood and the three lists are force-unwrapped. The lists are never null,
                    // because the first pass created one for this check-in id. The mood is null
                    // when no moods row matches moodId, and then a NullPointerException ends the
                    // read before setTransactionSuccessful is reached.
                    _result = CheckInAndDetails(_tmpEntity, _tmpMood!!, _tmpSecondMood, _tmpCustomTag!!,
                            _tmpOpenAiMessage!!, _tmpReflectTakeAway!!, _tmpCheckInHealthData, _tmpWeather)
                } else { _result = null }
                database.setTransactionSuccessful()
                return _result
            } finally { _cursor.close(); _statement.release() }
        } finally { database.endTransaction() }
    }

    /**
     * Emits the check-in with this id, with details, or null if there is none. The query runs
     * again after every change to a listed table. Using IS lets the bound id match like equality
     * without the special NULL handling of =.
     */
    override fun observeCheckInById(id: Long): Flow<CheckInAndDetails?> {
        val _sql: String = "SELECT * FROM checkIns WHERE id IS (?) LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        // The table list covers every table the detail callable reads. A write to any of them,
        // such as a new tag mapping or weather row, triggers a fresh emission, not only a write to
        // checkIns.
        return CoroutinesRoom.createFlow(database, true, arrayOf<String>("moods", "checkInTagMap",
                "custom_tag", "open_ai_message", "reflect_take_away", "CheckInHealthData",
                "weatherInfo", "checkIns"), CheckInDetailsQuery(this@CheckInDaoImpl, _statement)) as Flow<CheckInAndDetails?>
    }

    /**
     * Returns check-ins that pass every non-null filter, newest first by local time, as a Flow
     * that re-runs when a listed table changes. Each filter is switched off by passing null for
     * its first argument. An empty result comes back as an empty list.
     */
    override fun searchCheckIns(
        startDate: String?,
        endDate: String?,
        moodId: String?,
        startTime: String?,
        endTime: String?,
        dayOfWeek: String?,
        tagName: String?,
        sleepMin: Int?,
        sleepMax: Int?,
        exerciseMin: Int?,
        exerciseMax: Int?,
        stepsMin: Int?,
        stepsMax: Int?,
        weatherType: WeatherType?,
    ): Flow<List<CheckInAndDetails>> {
        // The LEFT JOINs add columns from tags, health data and weather so they can be filtered
        // on. A check-in with several tags yields several joined rows, which GROUP BY checkIns.id
        // folds back into one.
        val _sql: String = "SELECT checkIns.id, moodId, secondMoodId, uuid, checkIns.createdAt, comment, photoUri, audioRecordUri, dailyDataId FROM checkIns\n        LEFT JOIN checkInTagMap cr ON cr.checkInIdMap = checkIns.id \n        LEFT JOIN custom_tag ON custom_tag.tagId = cr.tagIdMap \n        LEFT JOIN CheckInHealthData as ch on checkIns.id = ch.checkInId\n        LEFT JOIN weatherInfo as W on checkIns.id = W.checkInId\n        WHERE (? IS NULL OR (moodId = ? OR secondMoodId = ?))\n        AND (? is NULL OR date(checkIns.createdAt, 'unixepoch', 'localtime') BETWEEN ? AND ?)\n        AND (? is NULL OR time(checkIns.createdAt, 'unixepoch', 'localtime')\n        BETWEEN ? AND ?)\n        AND (? is NULL OR custom_tag.name LIKE ?)\n        AND (? is NULL OR strftime('%w', checkIns.createdAt, 'unixepoch', 'localtime') = ?)\n        AND (? is NULL OR sleepTime BETWEEN ? AND ?)\n        AND (? is NULL OR exerciseTime BETWEEN ? AND ?)\n        AND (? is NULL OR stepsData BETWEEN ? AND ?)\n        AND (? is NULL OR weatherType IS ?)\n        GROUP BY checkIns.id\n        ORDER BY datetime(checkIns.createdAt, 'unixepoch', 'localtime') DESC"
        // 24 placeholders, counted from the WHERE clause: mood 3, date 3, time 3, tag 2, day of
        // week 2, sleep 3, exercise 3, steps 3, weather 2. Adding or removing a filter means
        // changing this count and every later index.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 24)
        var _argIndex: Int = 1
        // moodId fills three slots: the null switch, then the comparisons against moodId and
        // secondMoodId. So a check-in matches whether the mood is its first or its second mood.
        if (moodId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, moodId)
        }
        _argIndex = 2
        if (moodId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, moodId)
        }
        _argIndex = 3
        if (moodId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, moodId)
        }
        _argIndex = 4
        // startDate fills both the null switch and the lower bound, and endDate only the upper
        // bound. The date filter is therefore switched on by startDate alone. If endDate is null
        // while startDate is set, BETWEEN ? AND NULL is never true and no row passes.
        if (startDate == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, startDate)
        }
        _argIndex = 5
        if (startDate == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, startDate)
        }
        _argIndex = 6
        if (endDate == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, endDate)
        }
        _argIndex = 7
        // Times are compared as text against time(...) output, which is 'HH:MM:SS'. For example,
        // startTime '08:00:00' with endTime '12:00:00' keeps a check-in at 09:30:00, but an
        // unpadded '8:00' would compare wrongly because the text comparison goes character by
        // character.
        if (startTime == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, startTime)
        }
        _argIndex = 8
        if (startTime == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, startTime)
        }
        _argIndex = 9
        if (endTime == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, endTime)
        }
        _argIndex = 10
        // tagName goes into LIKE as given. Matching part of a name needs the caller to include %
        // wildcards, and SQLite's LIKE ignores case only for ASCII letters. Because the tag join
        // is a LEFT JOIN, an untagged check-in has a NULL name and fails this filter when it is
        // switched on.
        if (tagName == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tagName)
        }
        _argIndex = 11
        if (tagName == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tagName)
        }
        _argIndex = 12
        // strftime('%w') yields '0' for Sunday through '6' for Saturday, in local time. Passing
        // dayOfWeek '1' therefore keeps check-ins made on a Monday.
        if (dayOfWeek == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, dayOfWeek)
        }
        _argIndex = 13
        if (dayOfWeek == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, dayOfWeek)
        }
        _argIndex = 14
        // Each range filter is switched on by its minimum value. As with dates, a set minimum with
        // a null maximum makes BETWEEN compare against NULL and excludes every row. Check-ins with
        // no health row also have NULL values here and are excluded.
        if (sleepMin == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, sleepMin.toLong())
        }
        _argIndex = 15
        if (sleepMin == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, sleepMin.toLong())
        }
        _argIndex = 16
        if (sleepMax == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, sleepMax.toLong())
        }
        _argIndex = 17
        if (exerciseMin == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, exerciseMin.toLong())
        }
        _argIndex = 18
        if (exerciseMin == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, exerciseMin.toLong())
        }
        _argIndex = 19
        if (exerciseMax == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, exerciseMax.toLong())
        }
        _argIndex = 20
        if (stepsMin == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, stepsMin.toLong())
        }
        _argIndex = 21
        if (stepsMin == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, stepsMin.toLong())
        }
        _argIndex = 22
        if (stepsMax == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, stepsMax.toLong())
        }
        // The enum is bound by its constant name, the same text that loadWeatherInfo turns back
        // into a WeatherType. The SQL uses IS rather than = for this comparison.
        val _tmp: String? = if (weatherType == null) {
                null
            } else {
                weatherType.name
            }
        _argIndex = 23
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, _tmp)
        }
        val _tmp_1: String? = if (weatherType == null) {
                null
            } else {
                weatherType.name
            }
        _argIndex = 24
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, _tmp_1)
        }
        // SearchCheckInsCallable turns the filtered rows into CheckInAndDetails. It uses the same
        // table list as the other detail Flows, so a change to any relation table re-runs the
        // whole search.
        return CoroutinesRoom.createFlow(database, true, arrayOf<String>("moods", "checkInTagMap",
                "custom_tag", "open_ai_message", "reflect_take_away", "CheckInHealthData",
                "weatherInfo", "checkIns"), SearchCheckInsCallable(this@CheckInDaoImpl, _statement))
    }

    /**
     * Counts every check-in row. The false flag runs the count without a surrounding transaction,
     * since only one table is read.
     */
    override suspend fun getCheckInCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM checkIns"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                CheckInCountQuery(this@CheckInDaoImpl, _statement)) as Int
    }

    /**
     * Returns plain CheckIn rows, without relations, whose first or second mood is moodId, newest
     * first. The first column is matched with LIKE and the second with =. As a result, a % or _ in
     * moodId acts as a wildcard against moodId only, and only the first column ignores letter
     * case.
     */
    override suspend fun getCheckInsByMoodId(moodId: String):
            List<CheckIn> {
        val _sql: String = "SELECT *\n            FROM checkIns \n            WHERE moodId like ? or secondMoodId = ?\n            ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, moodId)
        _argIndex = 2
        _statement.bindString(_argIndex, moodId)
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                CheckInTask(this@CheckInDaoImpl, _statement, 0)) as List<CheckIn>
    }

    /**
     * Removes every check-in row in one transaction. Rows in other tables that point at check-ins
     * are not touched by this statement itself.
     */
    override suspend fun deleteAllCheckIns() {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement comes from the shared clearTableQuery, and the outer finally always
            // gives it back, even when the delete throws.
            val _stmt: SupportSQLiteStatement = clearTableQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    // executeUpdateDelete returns the number of deleted rows, but the count is
                    // dropped and the Callable yields Unit.
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    Unit
                } finally {
                    database.endTransaction()
                }
            } finally {
                clearTableQuery.release(_stmt)
            }
        })
    }

    /**
     * Flow of all check-ins with details, newest first by local time. It re-emits after a change
     * to any listed table, and an empty table gives an empty list.
     */
    override fun observeAllCheckIns(): Flow<List<CheckInAndDetails>> {
        val _sql: String = "SELECT `checkIns`.`id` AS `id`, `checkIns`.`moodId` AS `moodId`, `checkIns`.`secondMoodId` AS `secondMoodId`, `checkIns`.`uuid` AS `uuid`, `checkIns`.`createdAt` AS `createdAt`, `checkIns`.`comment` AS `comment`, `checkIns`.`photoUri` AS `photoUri`, `checkIns`.`audioRecordUri` AS `audioRecordUri`, `checkIns`.`dailyDataId` AS `dailyDataId`, `checkIns`.`lastSurveySyncAt` AS `lastSurveySyncAt` FROM checkIns ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, true, arrayOf<String>("moods", "checkInTagMap",
                "custom_tag", "open_ai_message", "reflect_take_away", "CheckInHealthData",
                "weatherInfo", "checkIns"), CheckInDetailsCallable(this@CheckInDaoImpl, _statement)) as Flow<List<CheckInAndDetails>>
    }

    /**
     * One-shot version of observeAllCheckIns that builds its results inline rather than through a
     * separate callable class.
     */
    override suspend fun getAllCheckIns(): List<CheckInAndDetails> {
        val _sql: String = "SELECT `checkIns`.`id` AS `id`, `checkIns`.`moodId` AS `moodId`, `checkIns`.`secondMoodId` AS `secondMoodId`, `checkIns`.`uuid` AS `uuid`, `checkIns`.`createdAt` AS `createdAt`, `checkIns`.`comment` AS `comment`, `checkIns`.`photoUri` AS `photoUri`, `checkIns`.`audioRecordUri` AS `audioRecordUri`, `checkIns`.`dailyDataId` AS `dailyDataId`, `checkIns`.`lastSurveySyncAt` AS `lastSurveySyncAt` FROM checkIns ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        // The Callable owns the transaction, the cursor and the statement. Its finally blocks
        // close the cursor and release the statement before the transaction ends, whether the read
        // succeeds or throws.
        val _callable: Callable<List<CheckInAndDetails>> = Callable<List<CheckInAndDetails>> {
            database.beginTransaction()
            try {
                val _cursor: Cursor = query(database, _statement, true, null)
                try {
                    val _cursorIndexOfId: Int = 0
                    val _cursorIndexOfMoodId: Int = 1
                    val _cursorIndexOfSecondMoodId: Int = 2
                    val _cursorIndexOfUuid: Int = 3
                    val _cursorIndexOfCreatedAt: Int = 4
                    val _cursorIndexOfComment: Int = 5
                    val _cursorIndexOfPhotoUri: Int = 6
                    val _cursorIndexOfAudioRecordUri: Int = 7
                    val _cursorIndexOfDailyDataId: Int = 8
                    val _cursorIndexOfLastSurveySyncAt: Int = 9
                    val _collectionMoods: ArrayMap<String, Mood?> = ArrayMap<String, Mood?>()
                    val _collectionSecondMoods: ArrayMap<String, Mood?> = ArrayMap<String, Mood?>()
                    val _collectionCustomTags: LongSparseArray<ArrayList<CustomTagEntity>> =
                            LongSparseArray<ArrayList<CustomTagEntity>>()
                    val _collectionOpenAiMessages: LongSparseArray<ArrayList<OpenAIMessageEntity>> =
                            LongSparseArray<ArrayList<OpenAIMessageEntity>>()
                    val _collectionReflectTakeAways:
                            LongSparseArray<ArrayList<ReflectTakeAwayEntity>> = LongSparseArray<ArrayList<ReflectTakeAwayEntity>>()
                    val _collectionHealthData: LongSparseArray<CheckInHealthData?> =
                            LongSparseArray<CheckInHealthData?>()
                    val _collectionWeather: LongSparseArray<WeatherInfo?> = LongSparseArray<WeatherInfo?>()
                    // Same key-collection pass as in getCheckInWithDetails, run over every row, so
                    // each mood and each check-in id appears once in the maps however many rows
                    // share it.
                    while (_cursor.moveToNext()) {
                        val _tmpKey: String = _cursor.getString(_cursorIndexOfMoodId)
                        _collectionMoods.put(_tmpKey, null)
                        val _tmpKey_1: String? = if (_cursor.isNull(_cursorIndexOfSecondMoodId)) { null } else { _cursor.getString(_cursorIndexOfSecondMoodId) }
                        if (_tmpKey_1 != null) {
                            _collectionSecondMoods.put(_tmpKey_1, null)
                        }
                        val _tmpKey_2: Long = _cursor.getLong(_cursorIndexOfId)
                        if (!_collectionCustomTags.containsKey(_tmpKey_2)) {
                            _collectionCustomTags.put(_tmpKey_2, ArrayList())
                        }
                        val _tmpKey_3: Long = _cursor.getLong(_cursorIndexOfId)
                        if (!_collectionOpenAiMessages.containsKey(_tmpKey_3)) {
                            _collectionOpenAiMessages.put(_tmpKey_3, ArrayList())
                        }
                        val _tmpKey_4: Long = _cursor.getLong(_cursorIndexOfId)
                        if (!_collectionReflectTakeAways.containsKey(_tmpKey_4)) {
                            _collectionReflectTakeAways.put(_tmpKey_4, ArrayList())
                        }
                        _collectionHealthData.put(_cursor.getLong(_cursorIndexOfId), null)
                        _collectionWeather.put(_cursor.getLong(_cursorIndexOfId), null)
                    }
                    // Required here: the building loop below uses moveToNext, which starts from
                    // the current position. Without this reset, that loop would find the cursor
                    // already past the end and return an empty list.
                    _cursor.moveToPosition(-1)
                    loadPrimaryMoods(_collectionMoods)
                    loadSecondaryMoods(_collectionSecondMoods)
                    loadCustomTags(_collectionCustomTags)
                    loadOpenAiMessages(_collectionOpenAiMessages)
                    loadReflectTakeAways(_collectionReflectTakeAways)
                    loadHealthData(_collectionHealthData)
                    loadWeatherInfo(_collectionWeather)
                    // The list is sized to the row count up front. Each row adds exactly one
                    // element, so the list ends with as many entries as the cursor has rows.
                    val _result: ArrayList<CheckInAndDetails> = ArrayList<CheckInAndDetails>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpEntity: CheckIn = CheckIn(_cursor.getLong(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfMoodId), if (_cursor.isNull(_cursorIndexOfSecondMoodId)) { null } else { _cursor.getString(_cursorIndexOfSecondMoodId) }, _cursor.getString(_cursorIndexOfUuid),
                                Converters.epochToDateTime(_cursor.getLong(_cursorIndexOfCreatedAt)),
                                _cursor.getString(_cursorIndexOfComment),
                                _cursor.getString(_cursorIndexOfPhotoUri),
                                _cursor.getString(_cursorIndexOfAudioRecordUri),
                                _cursor.getString(_cursorIndexOfDailyDataId), if (_cursor.isNull(_cursorIndexOfLastSurveySyncAt)) { null } else { Converters.epochToDateTime(_cursor.getLong(_cursorIndexOfLastSurveySyncAt)) })
                        val _tmpMood: Mood? = _collectionMoods.get(_cursor.getString(_cursorIndexOfMoodId))
                        val _tmpSecondMoodKey: String? = if (_cursor.isNull(_cursorIndexOfSecondMoodId)) { null } else { _cursor.getString(_cursorIndexOfSecondMoodId) }
                        val _tmpSecondMood: Mood? = if (_tmpSecondMoodKey != null) { _collectionSecondMoods.get(_tmpSecondMoodKey) } else { null }
                        val _tmpCustomTag: ArrayList<CustomTagEntity>? = _collectionCustomTags.get(_cursor.getLong(_cursorIndexOfId))
                        val _tmpOpenAiMessage: ArrayList<OpenAIMessageEntity>? =
                                _collectionOpenAiMessages.get(_cursor.getLong(_cursorIndexOfId))
                        val _tmpReflectTakeAway: ArrayList<ReflectTakeAwayEntity>? =
                                _collectionReflectTakeAways.get(_cursor.getLong(_cursorIndexOfId))
                        val _tmpCheckInHealthData: CheckInHealthData? =
                                _collectionHealthData.get(_cursor.getLong(_cursorIndexOfId))
                        val _tmpWeather: WeatherInfo? = _collectionWeather.get(_cursor.getLong(_cursorIndexOfId))
                        // Same force-unwrap rule as the single-row read. A check-in whose moodId
                        // has no moods row throws here and aborts the whole list, not just that
                        // entry.
                        _result.add(CheckInAndDetails(_tmpEntity, _tmpMood!!, _tmpSecondMood, _tmpCustomTag!!,
                                _tmpOpenAiMessage!!, _tmpReflectTakeAway!!, _tmpCheckInHealthData, _tmpWeather))
                    }
                    database.setTransactionSuccessful()
                    _result
                } finally { _cursor.close(); _statement.release() }
            } finally { database.endTransaction() }
        }
        return CoroutinesRoom.execute(database, true, _cancellationSignal, _callable)
    }

    /**
     * Looks up one check-in by id with its health row joined in and returns it with details, or
     * null if there is no such row. Building the result is left to QueryResultCallable.
     */
    override suspend fun getCheckIn(id: Long): CheckInAndDetails? {
        val _sql: String = "SELECT * FROM checkIns\n        LEFT JOIN CheckInHealthData as ch on checkIns.id = ch.checkInId        \n        WHERE id IS (?)\n        LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        return CoroutinesRoom.execute(database, true, _cancellationSignal,
                QueryResultCallable(this@CheckInDaoImpl, _statement, 0)) as CheckInAndDetails?
    }

    /**
     * Deletes by row id in a transaction. The Int result, as produced by DeleteCountCallable, is
     * returned to the caller as is.
     */
    override suspend fun deleteCheckInById(rowId: Long): Int {
        return CoroutinesRoom.execute(database, true, DeleteCountCallable(this@CheckInDaoImpl, rowId)) as Int
    }

    /**
     * Per mood, counts check-ins using either mood slot and finds the latest createdAt. UNION
     * removes duplicate (mood, time) pairs, so a check-in whose first and second moods are the
     * same counts once. For example, check-in A with moods X and Y and check-in B with mood X give
     * X a count of 2 and Y a count of 1.
     */
    override fun observeUniqueFeelings(): Flow<List<UniqueFeeling>> {
        val _sql: String = "WITH raw_check_ins AS (\n            SELECT moodId, createdAt FROM checkIns\n            union\n            SELECT secondMoodId, createdAt FROM checkIns WHERE secondMoodId IS NOT null\n        ) SELECT \n            moodId,\n            count(0) as totalCheckIns,\n            max(createdAt) as lastLogged\n        FROM raw_check_ins\n        GROUP BY moodId\n        ORDER BY createdAt DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, true, arrayOf<String>("moods", "checkIns"),
                MultiTaskCallable(this@CheckInDaoImpl, _statement, 0)) as Flow<List<UniqueFeeling>>
    }

    /**
     * Check-ins on the local day startDate at or after startTime, newest first, with health data
     * joined and details attached by DaoQueryCallable. The time test is a text comparison, so
     * startTime must be 'HH:MM:SS'. For example, '08:30:00' keeps a row at '10:15:00', because '1'
     * sorts after '0'.
     */
    override suspend fun getCheckInsByDateFromTime(startDate: String,
            startTime: String): List<CheckInAndDetails> {
        val _sql: String = "SELECT * FROM checkIns\n        LEFT JOIN CheckInHealthData as ch on checkIns.id = ch.checkInId\n        WHERE date(checkIns.createdAt, 'unixepoch', 'localtime') = ?\n        AND time(checkIns.createdAt, 'unixepoch', 'localtime') >= ?\n        GROUP BY checkIns.id\n        ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, startDate)
        _argIndex = 2
        _statement.bindString(_argIndex, startTime)
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        return CoroutinesRoom.execute(database, true, _cancellationSignal,
                DaoQueryCallable(this@CheckInDaoImpl, _statement, 0)) as List<CheckInAndDetails>
    }

    @Synchronized
    fun getConverters(): Converters {
        if (__converters == null) {
            __converters = database.getTypeConverter(Converters::class.java) as Converters
        }
        return __converters!!
    }

    /**
     * Fills one-per-check-in health data for every key in _map, overwriting the null placeholders.
     * Keys with no matching row stay null.
     */
    fun loadHealthData(_map: LongSparseArray<CheckInHealthData?>) {
        if (_map.isEmpty()) {
            return
        }
        // Each key becomes one bound parameter in the IN list, and SQLite's long-standing default
        // limit is 999 host parameters. Larger key sets are therefore handed to recursiveFetchLongSparseArray instead. A
        // set of exactly 999 keys still runs here.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false,
                    { loadHealthData(it) })
            return
        }
        // The IN list gets one ? per key. For three keys, appendPlaceholders yields IN (?,?,?) and
        // acquire reserves three bind slots to match.
        val _sb: StringBuilder = newStringBuilder().append("SELECT `checkInId`,`sleepTime`,`exerciseTime`,`stepsData` FROM `CheckInHealthData` WHERE `checkInId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        // Keys are bound in index order, so bind slot n+1 holds keyAt(n). The count bound equals
        // _inputSize, which the SQL expects.
        for (i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "checkInId")
            // If the key column is missing from the result, the method returns without changes,
            // leaving every placeholder null. The finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            // Column 0 is checkInId, the first column in the SELECT. So the first constructor
            // argument is the check-in id, not a separate row id.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfSleepTime: Int = 1
            val _cursorIndexOfExerciseTime: Int = 2
            val _cursorIndexOfStepsData: Int = 3
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Guards against rows for keys that were not requested. put replaces the null
                // placeholder, and a second row with the same checkInId would overwrite the first.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: CheckInHealthData
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpSleepTime: Int
                    _tmpSleepTime = _cursor.getInt(_cursorIndexOfSleepTime)
                    val _tmpExerciseTime: Int
                    _tmpExerciseTime = _cursor.getInt(_cursorIndexOfExerciseTime)
                    val _tmpStepsData: Int
                    _tmpStepsData = _cursor.getInt(_cursorIndexOfStepsData)
                    _item_1 = CheckInHealthData(_tmpId, _tmpSleepTime, _tmpExerciseTime,
                            _tmpStepsData)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Row count as a Flow that re-queries only after checkIns changes. An empty cursor yields 0,
     * and use closes the cursor after every run.
     */
    override fun observeCheckInCount(): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM checkIns"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf<String>("checkIns"),
                Callable<Int> { query(database, _statement, false, null).use { if (it.moveToFirst()) it.getInt(0) else 0 } })
    }

    /**
     * Appends the tags of each requested check-in to that check-in's list. The true flag passed to
     * recursiveFetchLongSparseArray marks the values as collections, while the single-value
     * loaders pass false.
     */
    fun loadCustomTags(_map: LongSparseArray<ArrayList<CustomTagEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true,
                    { loadCustomTags(it) })
            return
        }
        // Reads tags through the checkInTagMap junction table. The junction's checkInIdMap is
        // added as the last selected column so each tag row can be routed back to its check-in.
        val _sb: StringBuilder = newStringBuilder().append("SELECT `custom_tag`.`tagId` AS `tagId`,`custom_tag`.`name` AS `name`,`custom_tag`.`type` AS `type`,`custom_tag`.`createdAt` AS `createdAt`,_junction.`checkInIdMap` FROM `checkInTagMap` AS _junction INNER JOIN `custom_tag` ON (_junction.`tagIdMap` = `custom_tag`.`tagId`) WHERE _junction.`checkInIdMap` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            // Position 4 is the appended junction column. The name is not looked up here, because
            // custom_tag's own columns fill positions 0 to 3.
            val _itemKeyIndex: Int = 4
            val _cursorIndexOfTagId: Int = 0
            val _cursorIndexOfName: Int = 1
            val _cursorIndexOfType: Int = 2
            val _cursorIndexOfCreatedAt: Int = 3
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Every requested key has a list from the caller's first pass. A null here means
                // the row belongs to a check-in that was not requested, and it is skipped.
                val _tmpRelation: ArrayList<CustomTagEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: CustomTagEntity
                    val _tmpTagId: Long
                    _tmpTagId = _cursor.getLong(_cursorIndexOfTagId)
                    val _tmpName: String
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                    val _tmpValue: String
                    _tmpValue = _cursor.getString(_cursorIndexOfType)
                    val _tmpType: TagTypeEnum
                    // The stored text is converted to TagTypeEnum by the static
                    // Converters.parseTagType. How unknown values are handled is decided there.
                    _tmpType = Converters.parseTagType(_tmpValue)
                    val _tmpCreatedAt: OffsetDateTime
                    val _tmp: Long
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
                    _tmpCreatedAt = Converters.epochToDateTime(_tmp)
                    _item_1 = CustomTagEntity(_tmpTagId, _tmpName, _tmpType, _tmpCreatedAt)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Replaces each null placeholder with the Mood row whose id matches the key. Keys with no
     * matching row stay null, which the detail builders then turn into a NullPointerException when
     * they force-unwrap the mood.
     */
    fun loadPrimaryMoods(_map: ArrayMap<String, Mood?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false,
                    { loadPrimaryMoods(it) })
            return
        }
        val _sb: StringBuilder = newStringBuilder().append("SELECT `id`,`name`,`description`,`energy`,`pleasantness`,`tile`,`deleted` FROM `moods` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        // ArrayMap's key view is iterated once, binding slots 1 to n in that order. Since every
        // key is bound, the order does not change which rows come back.
        for (_item: String in _map.keys) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfName: Int = 1
            val _cursorIndexOfDescription: Int = 2
            val _cursorIndexOfEnergy: Int = 3
            val _cursorIndexOfPleasantness: Int = 4
            val _cursorIndexOfTile: Int = 5
            val _cursorIndexOfDeleted: Int = 6
            while (_cursor.moveToNext()) {
                val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: Mood
                    val _tmpId: String
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                    val _tmpName: String
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                    val _tmpEnergy: Double
                    _tmpEnergy = _cursor.getDouble(_cursorIndexOfEnergy)
                    val _tmpPleasantness: Double
                    _tmpPleasantness = _cursor.getDouble(_cursorIndexOfPleasantness)
                    val _tmpTile: String?
                    if (_cursor.isNull(_cursorIndexOfTile)) {
                        _tmpTile = null
                    } else {
                        _tmpTile = _cursor.getString(_cursorIndexOfTile)
                    }
                    val _tmp: MoodCoordinates?
                    if (_tmpTile != null) {
                        // Tile text is parsed by the Converters instance from getConverters, not
                        // by a static function as the other columns are.
                        _tmp = getConverters().parseMoodCoordinates(_tmpTile)
                    } else {
                        _tmp = null
                    }
                    // A null tile, or a tile the converter returns null for, throws
                    // IllegalStateException through error(). This stops the entire detail read
                    // that called this loader, not just this one mood.
                    if (_tmp == null) {
                        error("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.")
                    }
                    val _tmpDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted)
                    // Any non-zero stored value counts as deleted. Moods marked deleted are still
                    // loaded and attached.
                    _tmpDeleted = _tmp_1 != 0
                    _item_1 = Mood(_tmpId, _tmpName, _tmpDescription, _tmpEnergy, _tmpPleasantness,
                            _tmp, _tmpDeleted)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Flow of the newest check-in by local time with its details, or null when the table is empty.
     * It uses the same SQL as getCheckInWithDetails but builds the result through
     * CheckInDetailsQuery2.
     */
    override fun observeRecentCheckIns(): Flow<CheckInAndDetails?> {
        val _sql: String = "SELECT `checkIns`.`id` AS `id`, `checkIns`.`moodId` AS `moodId`, `checkIns`.`secondMoodId` AS `secondMoodId`, `checkIns`.`uuid` AS `uuid`, `checkIns`.`createdAt` AS `createdAt`, `checkIns`.`comment` AS `comment`, `checkIns`.`photoUri` AS `photoUri`, `checkIns`.`audioRecordUri` AS `audioRecordUri`, `checkIns`.`dailyDataId` AS `dailyDataId`, `checkIns`.`lastSurveySyncAt` AS `lastSurveySyncAt` FROM checkIns ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, true, arrayOf<String>("moods", "checkInTagMap",
                "custom_tag", "open_ai_message", "reflect_take_away", "CheckInHealthData",
                "weatherInfo", "checkIns"), CheckInDetailsQuery2(this@CheckInDaoImpl, _statement)) as Flow<CheckInAndDetails?>
    }

    /**
     * Same query and mapping as loadPrimaryMoods, run against the second-mood map. Keeping two
     * maps lets the first and second mood of a check-in be looked up separately, even when a mood
     * id appears in both.
     */
    fun loadSecondaryMoods(_map: ArrayMap<String, Mood?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false,
                    { loadSecondaryMoods(it) })
            return
        }
        val _sb: StringBuilder = newStringBuilder().append("SELECT `id`,`name`,`description`,`energy`,`pleasantness`,`tile`,`deleted` FROM `moods` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfName: Int = 1
            val _cursorIndexOfDescription: Int = 2
            val _cursorIndexOfEnergy: Int = 3
            val _cursorIndexOfPleasantness: Int = 4
            val _cursorIndexOfTile: Int = 5
            val _cursorIndexOfDeleted: Int = 6
            while (_cursor.moveToNext()) {
                val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: Mood
                    val _tmpId: String
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                    val _tmpName: String
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                    val _tmpEnergy: Double
                    _tmpEnergy = _cursor.getDouble(_cursorIndexOfEnergy)
                    val _tmpPleasantness: Double
                    _tmpPleasantness = _cursor.getDouble(_cursorIndexOfPleasantness)
                    val _tmpTile: String?
                    if (_cursor.isNull(_cursorIndexOfTile)) {
                        _tmpTile = null
                    } else {
                        _tmpTile = _cursor.getString(_cursorIndexOfTile)
                    }
                    val _tmp: MoodCoordinates?
                    if (_tmpTile != null) {
                        _tmp = getConverters().parseMoodCoordinates(_tmpTile)
                    } else {
                        _tmp = null
                    }
                    if (_tmp == null) {
                        error("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.")
                    }
                    val _tmpDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted)
                    _tmpDeleted = _tmp_1 != 0
                    _item_1 = Mood(_tmpId, _tmpName, _tmpDescription, _tmpEnergy, _tmpPleasantness,
                            _tmp, _tmpDeleted)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Runs the same COUNT(*) SQL and the same CheckInCountQuery callable as getCheckInCount, so it
     * returns the number of check-in rows.
     */
    override suspend fun getLatestCheckIn(): Int {
        val _sql: String = "SELECT COUNT(*) FROM checkIns"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? =
            android.os.CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                CheckInCountQuery(this@CheckInDaoImpl, _statement)) as Int
    }

    /**
     * Appends the open_ai_message rows of each requested check-in to that check-in's list. Keys
     * with no messages keep the empty list they were given in the first pass.
     */
    fun loadOpenAiMessages(_map: LongSparseArray<ArrayList<OpenAIMessageEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true,
                    { loadOpenAiMessages(it) })
            return
        }
        val _sb: StringBuilder = newStringBuilder().append("SELECT `id`,`role`,`prompt`,`check_in_id`,`created_at` FROM `open_ai_message` WHERE `check_in_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "check_in_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfRole: Int = 1
            val _cursorIndexOfPrompt: Int = 2
            val _cursorIndexOfCheckInId: Int = 3
            val _cursorIndexOfCreatedAt: Int = 4
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                val _tmpRelation: ArrayList<OpenAIMessageEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: OpenAIMessageEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpValue: String
                    _tmpValue = _cursor.getString(_cursorIndexOfRole)
                    // Unknown roles fall back to SYSTEM
                    var _tmpRole: ChatRole = ChatRole.SYSTEM
                    // enumValueOf needs the exact constant name, including case. A stored 'system'
                    // instead of 'SYSTEM' throws IllegalArgumentException, and the empty catch
                    // keeps the default.
                    try {
                        _tmpRole = enumValueOf<ChatRole>(_tmpValue)
                    } catch (e: Exception) {
                    }
                    val _tmpPrompt: String
                    _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt)
                    val _tmpCheckInId: Long
                    _tmpCheckInId = _cursor.getLong(_cursorIndexOfCheckInId)
                    val _tmpCreatedAt: OffsetDateTime
                    val _tmp: Long
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
                    _tmpCreatedAt = Converters.epochToDateTime(_tmp)
                    _item_1 = OpenAIMessageEntity(_tmpId, _tmpRole, _tmpPrompt, _tmpCheckInId,
                            _tmpCreatedAt)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Appends the reflect_take_away rows of each requested check-in to its list. This table has no
     * own id column in the SELECT, so rows are routed back by check_in_id alone.
     */
    fun loadReflectTakeAways(_map: LongSparseArray<ArrayList<ReflectTakeAwayEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true,
                    { loadReflectTakeAways(it) })
            return
        }
        val _sb: StringBuilder = newStringBuilder().append("SELECT `action`,`check_in_id`,`text`,`is_bookmarked`,`prompts_hash`,`created_at` FROM `reflect_take_away` WHERE `check_in_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "check_in_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfAction: Int = 0
            val _cursorIndexOfCheckInId: Int = 1
            val _cursorIndexOfText: Int = 2
            val _cursorIndexOfIsBookmarked: Int = 3
            val _cursorIndexOfPromptsHash: Int = 4
            val _cursorIndexOfCreatedAt: Int = 5
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                val _tmpRelation: ArrayList<ReflectTakeAwayEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: ReflectTakeAwayEntity
                    val _tmpValue: String
                    _tmpValue = _cursor.getString(_cursorIndexOfAction)
                    val _tmpAction: CheckInAction
                    // The action text becomes a CheckInAction through the static
                    // Converters.parseAction. Any handling of unrecognised values happens in that
                    // function.
                    _tmpAction = Converters.parseAction(_tmpValue)
                    val _tmpCheckInId: Long
                    _tmpCheckInId = _cursor.getLong(_cursorIndexOfCheckInId)
                    val _tmpText: String
                    _tmpText = _cursor.getString(_cursorIndexOfText)
                    val _tmpIsBookmarked: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked)
                    // Flags are stored as integers, and any non-zero value reads as bookmarked.
                    _tmpIsBookmarked = _tmp != 0
                    val _tmpPromptsHash: Int
                    _tmpPromptsHash = _cursor.getInt(_cursorIndexOfPromptsHash)
                    val _tmpCreatedAt: OffsetDateTime
                    val _tmp_1: Long
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
                    _tmpCreatedAt = Converters.epochToDateTime(_tmp_1)
                    _item_1 = ReflectTakeAwayEntity(_tmpAction, _tmpCheckInId, _tmpText,
                            _tmpIsBookmarked, _tmpPromptsHash, _tmpCreatedAt)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Fills one weather row per check-in, replacing null placeholders. A check-in with no
     * weatherInfo row keeps null.
     */
    fun loadWeatherInfo(_map: LongSparseArray<WeatherInfo?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false,
                    { loadWeatherInfo(it) })
            return
        }
        val _sb: StringBuilder = newStringBuilder().append("SELECT `id`,`checkInId`,`createdAt`,`weatherType`,`weatherId`,`temp`,`humidity`,`visibility`,`windSpeed`,`windGust`,`clouds` FROM `weatherInfo` WHERE `checkInId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "checkInId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfCheckInId: Int = 1
            val _cursorIndexOfCreatedAt: Int = 2
            val _cursorIndexOfWeatherType: Int = 3
            val _cursorIndexOfWeatherId: Int = 4
            val _cursorIndexOfTemp: Int = 5
            val _cursorIndexOfHumidity: Int = 6
            val _cursorIndexOfVisibility: Int = 7
            val _cursorIndexOfWindSpeed: Int = 8
            val _cursorIndexOfWindGust: Int = 9
            val _cursorIndexOfClouds: Int = 10
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: WeatherInfo
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpCheckInId: Long
                    _tmpCheckInId = _cursor.getLong(_cursorIndexOfCheckInId)
                    val _tmpCreatedAt: OffsetDateTime
                    val _tmp: Long
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
                    _tmpCreatedAt = Converters.epochToDateTime(_tmp)
                    val _tmpWeatherType: WeatherType?
                    val _tmpValue: String?
                    if (_cursor.isNull(_cursorIndexOfWeatherType)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfWeatherType)
                    }
                    if (_tmpValue == null) {
                        _tmpWeatherType = null
                    } else {
                        // Unlike role parsing for messages, this enumValueOf is not guarded. A
                        // stored name that is not a WeatherType constant throws
                        // IllegalArgumentException and aborts the detail read that called this
                        // loader.
                        _tmpWeatherType = enumValueOf<WeatherType>(_tmpValue)
                    }
                    // Each nullable numeric column is tested with isNull first, so SQL NULL
                    // becomes a Kotlin null rather than whatever number the cursor would return
                    // for it.
                    val _tmpWeatherId: Int?
                    if (_cursor.isNull(_cursorIndexOfWeatherId)) {
                        _tmpWeatherId = null
                    } else {
                        _tmpWeatherId = _cursor.getInt(_cursorIndexOfWeatherId)
                    }
                    val _tmpTemp: Float?
                    if (_cursor.isNull(_cursorIndexOfTemp)) {
                        _tmpTemp = null
                    } else {
                        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp)
                    }
                    val _tmpHumidity: Int?
                    if (_cursor.isNull(_cursorIndexOfHumidity)) {
                        _tmpHumidity = null
                    } else {
                        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity)
                    }
                    val _tmpVisibility: Int?
                    if (_cursor.isNull(_cursorIndexOfVisibility)) {
                        _tmpVisibility = null
                    } else {
                        _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility)
                    }
                    val _tmpWindSpeed: Float?
                    if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                        _tmpWindSpeed = null
                    } else {
                        _tmpWindSpeed = _cursor.getFloat(_cursorIndexOfWindSpeed)
                    }
                    val _tmpWindGust: Float?
                    if (_cursor.isNull(_cursorIndexOfWindGust)) {
                        _tmpWindGust = null
                    } else {
                        _tmpWindGust = _cursor.getFloat(_cursorIndexOfWindGust)
                    }
                    val _tmpClouds: Int?
                    if (_cursor.isNull(_cursorIndexOfClouds)) {
                        _tmpClouds = null
                    } else {
                        _tmpClouds = _cursor.getInt(_cursorIndexOfClouds)
                    }
                    _item_1 = WeatherInfo(_tmpId, _tmpCheckInId, _tmpCreatedAt, _tmpWeatherType,
                            _tmpWeatherId, _tmpTemp, _tmpHumidity, _tmpVisibility, _tmpWindSpeed,
                            _tmpWindGust, _tmpClouds)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally { _cursor.close() }
    }

    /**
     * Blocking lookup of a createdAt value. Given a date, it returns the latest check-in time on
     * that local calendar day, or null if there is none. For example, with check-ins at 09:00 and
     * 18:00 that day, a 14:00 input returns 18:00. A null date makes the filter pass every row and
     * returns the newest check-in time overall.
     */
    override fun normalizeTimestamp(date: OffsetDateTime?): OffsetDateTime? {
        val _sql: String = "SELECT createdAt FROM checkIns \n        WHERE (? IS NULL or date(datetime(createdAt, 'unixepoch', 'localtime'))= date(datetime(?, 'unixepoch', 'localtime'))) \n        ORDER BY datetime(createdAt, 'unixepoch', 'localtime') DESC LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // The same epoch-second value fills both slots: the first switches the day filter on, and
        // the second is the time whose local date is compared. Both are null when date is null,
        // which switches the filter off.
        val _tmp: Long? = if (date == null) {
                null
            } else {
                date.toEpochSecond()
            }
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: Long? = if (date == null) {
                null
            } else {
                date.toEpochSecond()
            }
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, _tmp_1)
        }
        // Same guard as in getCheckInWithDetails: this method blocks, so it must not run inside a
        // suspending transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                var _result: OffsetDateTime? = null
                if (_cursor.moveToFirst()) {
                    val _tmp_2: Long?
                    if (_cursor.isNull(0)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getLong(0)
                    }
                    if (_tmp_2 != null) {
                        _result = Converters.epochToDateTime(_tmp_2)
                    }
                }
                database.setTransactionSuccessful()
                return _result
            } finally { _cursor.close(); _statement.release() }
        } finally { database.endTransaction() }
    }
}
