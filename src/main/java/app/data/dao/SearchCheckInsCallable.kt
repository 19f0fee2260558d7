/*
 * Builds CheckInAndDetails objects from the search cursor with a fixed number of relation queries,
 * however many rows there are. The first pass puts placeholders into seven maps, keyed by mood id
 * or by check-in id. Those maps go to the CheckInDaoImpl loaders, and the second pass reads them
 * back for each row. The cursor is walked twice, so it is rewound between the passes.
 */
package app.data.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.data.converter.Converters
import java.util.concurrent.Callable
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInHealthData
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity
import org.lanmenia.telviren.data.local.entity.WeatherInfo

/**
 * Rows of CheckInDaoImpl.searchCheckIns with their relations. The search selects the nine
 * check-in columns by position (0 id .. 8 dailyDataId, no lastSurveySyncAt). Keys are collected in
 * a first pass, each relation is loaded with one query, and the details are built in a second
 * pass, all in one transaction. The flow reruns it on every change, so the statement is released
 * only when the callable is dropped.
 */
class SearchCheckInsCallable(
    private val dao: CheckInDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<List<CheckInAndDetails>> {
    override fun call(): List<CheckInAndDetails> {
        val database = dao.database
        database.beginTransaction()
        try {
            val cursor = query(database, statement, true, null)
            try {
                // Mood ids collapse in the ArrayMap, so rows with moods a, a and b give two keys
                // and the loader looks up two moods, not three.
                val primaryMoods = ArrayMap<String, Mood?>()
                val secondaryMoods = ArrayMap<String, Mood?>()
                val customTags = LongSparseArray<ArrayList<CustomTagEntity>>()
                val openAiMessages = LongSparseArray<ArrayList<OpenAIMessageEntity>>()
                val reflectTakeAways = LongSparseArray<ArrayList<ReflectTakeAwayEntity>>()
                val healthData = LongSparseArray<CheckInHealthData?>()
                val weatherInfo = LongSparseArray<WeatherInfo?>()
                while (cursor.moveToNext()) {
                    primaryMoods[cursor.getString(1)] = null
                    // A null secondary mood id adds no key, so only rows that have a second mood
                    // ask for one.
                    if (!cursor.isNull(2)) secondaryMoods[cursor.getString(2)] = null
                    val key = cursor.getLong(0)
                    // The containsKey guard keeps one list per check-in id, so a repeated id never
                    // replaces a list already there.
                    if (!customTags.containsKey(key)) customTags.put(key, ArrayList())
                    if (!openAiMessages.containsKey(key)) openAiMessages.put(key, ArrayList())
                    if (!reflectTakeAways.containsKey(key)) reflectTakeAways.put(key, ArrayList())
                    healthData.put(key, null)
                    weatherInfo.put(key, null)
                }
                // Rewinds to before the first row so the second loop's moveToNext starts again at
                // row 0; without it the second loop would see no rows.
                cursor.moveToPosition(-1)
                // Every loader runs before the second pass, which only reads these maps back.
                dao.loadPrimaryMoods(primaryMoods)
                dao.loadSecondaryMoods(secondaryMoods)
                dao.loadCustomTags(customTags)
                dao.loadOpenAiMessages(openAiMessages)
                dao.loadReflectTakeAways(reflectTakeAways)
                dao.loadHealthData(healthData)
                dao.loadWeatherInfo(weatherInfo)
                val result = ArrayList<CheckInAndDetails>(cursor.count)
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(0)
                    val secondMoodId = if (cursor.isNull(2)) null else cursor.getString(2)
                    val checkIn = CheckIn(
                        key, cursor.getString(1), secondMoodId, cursor.getString(3),
                        Converters.epochToDateTime(cursor.getLong(4)), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), null,
                    )
                    // The !! on the primary mood throws when that key's value is still the null
                    // placed in the first pass; health data and weather stay nullable and pass
                    // through as found.
                    result.add(
                        CheckInAndDetails(
                            checkIn, primaryMoods[cursor.getString(1)]!!, secondMoodId?.let { secondaryMoods[it] },
                            customTags.get(key)!!, openAiMessages.get(key)!!, reflectTakeAways.get(key)!!,
                            healthData.get(key), weatherInfo.get(key),
                        )
                    )
                }
                // Marked successful only after every row is built, so a throw while mapping ends
                // the transaction without success.
                database.setTransactionSuccessful()
                return result
            } finally {
                cursor.close()
            }
        } finally {
            // The cursor is closed in the inner finally before this ends the transaction, on
            // success and failure alike.
            database.endTransaction()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
