/*
 * Serves moods from the DAO, seeding an empty table from a bundled JSON map, and narrows them to
 * the ids listed in a second bundled JSON file. The id list and the name map are kept in instance
 * fields after their first non-empty load, so later calls skip the file or database read. Both
 * grid builders start from that id list and order moods by their stored coordinates. Completion is
 * tracked separately through the completed DAO.
 */
package app.repository

import app.data.dao.MoodCompletedDao
import app.data.dao.MoodDao
import app.di2.InjectedApplication
import org.lanmenia.telviren.data.local.entity.MoodCoordinates as MoodCoordinate
import app.mood.MoodFactory
import app.mood.grid.ZalbeNorSize
import app.mood.grid.MoodItem
import app.zalbenor.TelviRenGrid
import app.util.readTextFile
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.random.Random
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity

class MoodRepositoryImp(
    private val context: InjectedApplication,
    private val moshi: Moshi,
    private val moodDao: MoodDao,
    private val completedDao: MoodCompletedDao
) : MoodRepository {

    /**
     * Filled by getMoodsByName; while it is empty, every call queries the table again.
     */
    private var moodsByName: Map<String, Mood> = emptyMap()

    private suspend fun loadMoodsByNames(): List<Mood> =
        moodDao.getByIds(doLoadNames())

    /**
     * Groups the filtered moods into one list per column index, each sorted by row. Example: moods
     * at column 0 rows 2 and 1 plus column 2 row 0 give [row 1, row 2], [], [row 0]; the empty
     * middle list stays.
     */
    override fun generatedZalbeNor(): Flow<TelviRenGrid> = flow {
        val jsonNames = doLoadNames()
        val allMoods = getAllMoods().filter { it.id in jsonNames }
        val allMoodsById = allMoods.associateBy { it.id }

        // Highest column index, or 0 with no moods, so at least one column list always exists.
        val maxRow = allMoodsById.values.maxOfOrNull { it.column } ?: 0
        val columns = (0..maxRow).map { mutableListOf<Mood>() }

        // Indexing works because columns has one entry per index from 0 to the maximum.
        allMoodsById.values.forEach { columns[it.column].add(it) }
        columns.sortedBy { it.firstOrNull()?.column }
        columns.forEach { if (it.size > 1) it.sortBy { m -> m.row } }
        emit(TelviRenGrid(columns, allMoodsById))
    }

    override fun observeMood(id: String): Flow<Mood?> = moodDao.observeById(id)

    override suspend fun isMoodCompleted(id: String): Boolean =
        completedDao.findCompletedByMoodId(id) != null

    override suspend fun findById(id: String): Mood? = getAllMoods().first { it.id == id }

    /**
     * When two moods share a name, associateBy keeps the later one from getAll.
     */
    override suspend fun getMoodsByName(): Map<String, Mood> {
        if (moodsByName.isNotEmpty()) return moodsByName
        val all = moodDao.getAll()
        val m = all.associateBy { it.name }
        moodsByName = m
        return moodsByName
    }

    /**
     * The table wins once populated; the JSON file is read only while it is empty.
     */
    override suspend fun getAllMoods(): List<Mood> {
        val dbMoods = moodDao.getAll()
        if (dbMoods.isNotEmpty()) return dbMoods
        // Seed the database from the bundled JSON file
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Mood::class.java)
        val adapter = moshi.adapter<Map<String, Mood>>(type)
        val localMoods = withContext(Dispatchers.IO) {
            // Any read or parse failure becomes null, so nothing is inserted and the still-empty
            // table is returned.
            runCatching { adapter.fromJson(context.readTextFile(R.raw.moods)) }.getOrNull()
        }
        val values = localMoods?.values ?: emptyList()
        moodDao.insertAll(values)
        return moodDao.getAll()
    }

    override suspend fun getRandomMood(): Mood {
        val moods = getAllMoods()
        return moods[Random.nextInt(moods.size)]
    }

    override suspend fun saveMood(name: String) =
        moodDao.getByName(name)

    override fun observeAllMoods(): Flow<List<Mood?>?> = moodDao.observeAllByName()

    override suspend fun loadZalbeNorItems(): List<MoodItem> {
        val moods = loadMoodsByNames()
        // Called only to fill the name cache; its result is not used here.
        getMoodsByName()
        val pairs = moods.map { m ->
            val xRow = m.tile.x
            val yRow = m.tile.y
            Pair(
                MoodCoordinate(xRow, yRow),
                MoodItem(m.id, m.name, MoodFactory.fromName(m.name)),
            )
        }
        // Bounds start at 0, so width and height are at least 1.
        var maxX = 0
        var maxY = 0
        pairs.forEach { (co, _) ->
            if (co.x > maxX) maxX = co.x
            if (co.y > maxY) maxY = co.y
        }

        // Order the items row by row across the grid
        val ordered = pairs
            .map { (co, vl) ->
                val width = maxX + 1
                ZalbeNorSize(width, maxY + 1)
                // Row-major key: with maxX 2 (width 3), tile (1,2) gets 2*3+1=7 and sorts after
                // tile (2,1), which gets 5.
                Pair(co.y * width + co.x, vl)
            }
            .sortedBy { it.first }
            .map { it.second }
        return ordered
    }

    override suspend fun updateMood(id: String): Long {
        val mood = MoodCompletedEntity(id, true)
        return completedDao.insert(mood)
    }

    private var cachedNames: List<String> = emptyList()

    /**
     * Caches only a non-empty parse, so after a failed read it returns an empty list and tries the
     * file again on the next call.
     */
    private suspend fun doLoadNames(): List<String> {
        if (cachedNames.isNotEmpty()) return cachedNames
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(type)
        val json = withContext(Dispatchers.IO) {
            runCatching { adapter.fromJson(context.readTextFile(R.raw.moodnames)) }.getOrNull()
        }
        if (json == null) {
            return listOf()
        }
        cachedNames = json
        return json
    }
}
