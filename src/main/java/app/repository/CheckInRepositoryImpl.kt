/*
 * Stores and reads mood check-ins together with their weather, health numbers and tag links, and
 * offers search, export, import and sync checks over them. Saving a check-in inserts the row,
 * reloads it to get its id, then writes weather, health data and tag maps keyed by that id, so
 * those writes must follow the insert. Editing a check-in also shifts the health data of later
 * same-day check-ins by the change in values. One in-memory StateFlow holds a selected check-in
 * that every caller of this repository shares. Several observe methods are one-shot flows that
 * query once per collection and do not emit later database changes.
 */
package app.repository

import app.di2.InjectedApplication
import app.data.dao.CheckInDao
import app.data.dao.CheckInHealthDataDao
import app.data.converter.HealthFilter
import app.datastore.DataStoreManagerImpl
import app.export.ExportFormat
import app.importdata.model.ImportedCheckIn
import app.share.runFirstPipeline
import com.google.firebase.crashlytics.FirebaseCrashlytics
import moodlist.WeatherType
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInHealthData
import org.lanmenia.telviren.data.local.entity.CheckInTagMap
import org.lanmenia.telviren.data.local.entity.UniqueFeeling
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Implements CheckInRepository by combining the check-in DAO with the mood, weather, tag and
 * health sources and the settings store.
 */
class CheckInRepositoryImpl(
    private val moodDao: MoodRepository,
    internal val checkInDao: CheckInDao,
    private val dataSource: JourneyRepository,
    private val weatherDao: WeatherRepository,
    private val customTagRepository: CustomTagRepository,
    private val healthDao: CheckInHealthDataDao,
    private val preferences: DataStoreManagerImpl,
    private val context: InjectedApplication,
    val pendingState: StringResources
) : CheckInRepository {
    override suspend fun saveCheckIn(
        checkIn: CheckIn,
        weatherInfo: WeatherInfo?,
        tagIds: List<Long>,
        sleep: Int,
        exercise: Int,
        steps: Int
    ): CheckInAndDetails? {
        // The reload after insert gives the full CheckInAndDetails for the new id; if it comes
        // back null, the method returns null before any weather, health or tag rows are written.
        val insertedId = checkInDao.insert(checkIn)
        if (!stopped) {
            runFirstPipeline(context)
        }
        val savedCheckIn = checkInDao.getCheckIn(insertedId) ?: return null
        if (weatherInfo != null) {
            // The weather copy takes the stored id, so a checkInId already set on the passed
            // weatherInfo is overwritten.
            weatherDao.saveWeather(
                weatherInfo.copy(
                    checkInId = savedCheckIn.id
                )
            )
        }
        // A health row is always written, so a plain save stores the given sleep, exercise and
        // steps values even when they are all zero.
        healthDao.insert(
            CheckInHealthData(
                savedCheckIn.id,
                sleep,
                exercise,
                steps
            )
        )
        // Existing tag maps are cleared first, so the stored links end up equal to the valid
        // subset of tagIds.
        checkInDao.deleteCheckInTagMaps(savedCheckIn.id)
        if (tagIds.isNotEmpty()) {
            val customTagIds = customTagRepository.getTags().map { it.tagId }
            // Ids that are not among the current custom tags are dropped without error; for
            // example, tagIds [3, 9] with only tag 3 known links just tag 3.
            val validTags = tagIds.filter { customTagIds.contains(it) }
            checkInDao.insertCheckInTagMaps(
                validTags.map { tagId ->
                    CheckInTagMap(
                        savedCheckIn.id,
                        tagId
                    )
                }
            )
        }
        return savedCheckIn
    }

    override suspend fun getNotSyncCheckIns(): List<CheckInAndDetails> {
        // The current moment is the fallback cutoff when no survey completion time is stored.
        val initialCalendar = OffsetDateTime.now(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // A stored value of 0 or less counts as "not set" and falls back to now.
        val formattedTime = preferences.getSettingsFlow().first().surveySettings.demographicSurveyCompletedAt.takeIf { it > 0 } ?: initialCalendar
        val syncTime = Instant.ofEpochMilli(formattedTime).atOffset(ZoneOffset.UTC)
        return checkInDao.getAllCheckIns().filter { details ->
            val lastSync = details.checkIn.lastSurveySyncAt
            // A check-in counts as unsynced when it was never synced or its last sync is earlier
            // than the cutoff; with the fallback of now, every check-in synced in the past
            // qualifies.
            lastSync == null || lastSync.isBefore(syncTime)
        }
    }

    override suspend fun insertCheckIn(checkIn: CheckIn) {
        checkInDao.insertIgnore(checkIn)
    }

    override fun observeCheckInDates(): Flow<List<LocalDate>> {
        // Queries once when collected and emits a single list of local dates, one per check-in, so
        // duplicates are possible when several check-ins share a day.
        return flow {
            emit(checkInDao.getAllCheckIns().map { it.checkIn.createdAt.toLocalDate() })
        }
    }

    override fun observeNotSyncCheckIns(): Flow<List<CheckInAndDetails>> {
        return flow {
            emit(getNotSyncCheckIns())
        }
    }

    override fun normalizeTimestamp(checkInTime: OffsetDateTime): OffsetDateTime {
        return checkInDao.normalizeTimestamp(checkInTime)
    }

    override fun observeCheckInsWithDetails(): Flow<List<CheckInAndDetails>> {
        return checkInDao.observeAllCheckIns()
    }

    override suspend fun getCheckInsForSync(): Boolean {
        val latestCheckIn = checkInDao.getCheckInWithDetails()
        val mood = latestCheckIn?.mood
        // Without a latest check-in, an empty id is passed to the mood checks.
        val moodId = mood?.id ?: ""
        val isSynced = moodDao.isMoodCompleted(moodId)
        if (!isSynced) {
            // Marks the mood through updateMood whenever it was not yet completed, so calling this
            // method changes state as well as reading it.
            moodDao.updateMood(moodId)
        }
        val isMoodCompleted = isSynced || latestCheckIn == null
        // Returns true only when a latest check-in exists and its mood was not completed before
        // this call.
        return !isMoodCompleted
    }

    override suspend fun deleteCheckIn(checkInId: Long): Boolean {
        return try {
            // True only when exactly one row was removed; a missing id gives 0 rows and returns
            // false.
            val isDeleted = checkInDao.deleteCheckInById(checkInId) == 1
            if (!stopped) {
                runFirstPipeline(context)
            }
            isDeleted
        } catch (e: Exception) {
            // Failures are reported to Crashlytics with the id attached and turned into false
            // instead of being thrown.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("checkInId", checkInId.toString())
            crashlytics.recordException(e)
            false
        }
    }

    override fun observeCheckInCount(): Flow<Int> {
        return checkInDao.observeCheckInCount()
    }

    override fun observeUniqueFeelings(): Flow<List<UniqueFeeling>> {
        return checkInDao.observeUniqueFeelings()
    }

    override fun searchCheckIns(
        query: String?,
        locationQuery: String?,
        locationNotes: String?,
        cityName: String?,
        google: String?,
        comment: String?,
        tags: String?,
        filter: HealthFilter?,
        weatherType: WeatherType?
    ): Flow<List<CheckInAndDetails>> {
        var minSleep: Int? = null
        var maxSleep: Int? = null
        var minKcal: Int? = null
        var maxKcal: Int? = null
        var minSteps: Int? = null
        var maxSteps: Int? = null
        // At most one health filter applies, so only one of the three min/max pairs is set from
        // the filter's range; for a range a..b the pair becomes (a, b).
        if (filter in HealthFilter.sleepFilters()) {
            minSleep = filter?.range?.first
            maxSleep = filter?.range?.last
        } else if (filter in HealthFilter.exerciseFilters()) {
            minKcal = filter?.range?.first
            maxKcal = filter?.range?.last
        } else if (filter in listOf(
                HealthFilter.STEPS_LESS_2000,
                HealthFilter.STEPS_3K_5K,
                HealthFilter.STEPS_6K_9K,
                HealthFilter.STEPS_BEYOND_10K
            )
        ) {
            minSteps = filter?.range?.first
            maxSteps = filter?.range?.last
        }
        // NONE is turned into null so the query applies no weather condition; a null weatherType
        // stays null.
        val validWeather = if (weatherType != WeatherType.NONE) weatherType else null
        return checkInDao.searchCheckIns(
            query,
            locationQuery,
            locationNotes,
            cityName,
            google,
            comment,
            tags,
            minSleep,
            maxSleep,
            minKcal,
            maxKcal,
            minSteps,
            maxSteps,
            validWeather
        )
    }

    override suspend fun getLatestCheckIn(): List<CheckInAndDetails> {
        return checkInDao.getAllCheckIns()
    }

    override suspend fun getCheckInsPage() {
        // Deletes every stored check-in through the DAO.
        checkInDao.deleteAllCheckIns()
    }

    override suspend fun getHealthData() = checkInDao.getLatestCheckIn()

    override suspend fun getHealthDataBefore(timestamp: LocalDateTime): CheckInHealthData? {
        val checkInDetails =
            checkInDao.getCheckInByDate(timestamp.toLocalDate().toString())
        return checkInDetails?.checkInHealthData
    }

    override fun observeLatestCheckInDetails(): Flow<CheckInAndDetails?> {
        return checkInDao.observeRecentCheckIns()
    }

    override suspend fun getCheckInsByMoodId(moodId: String) = checkInDao.getCheckInsByMoodId(moodId)

    override suspend fun getCheckIn(checkInId: Long): CheckInAndDetails? {
        return checkInDao.getCheckIn(checkInId)
    }

    override suspend fun getCheckInDetails(checkInId: Long): CheckInAndDetails? {
        return checkInDao.getCheckIn(checkInId)
    }

    override suspend fun getCachedCheckIn(): CheckInAndDetails? {
        // Returns the current value of the shared selection at once, which is null until
        // cacheCheckIn has been called.
        return selectedDetailsFlow.first()
    }

    override suspend fun updateCheckIn(
        checkIn: CheckIn,
        customTagIds: List<Long>,
        weatherInfo: WeatherInfo?,
        sleepHours: Int?,
        activeKcals: Int?,
        stepCount: Int?
    ) {
        checkInDao.insertIgnore(checkIn)
        if (weatherInfo != null) {
            weatherDao.saveWeather(
                weatherInfo.copy(
                    checkInId = checkIn.id
                )
            )
        }

        // Read after the check-in and weather writes but before this check-in's health row is
        // rewritten, so the stored values are the ones from before this edit.
        val originalCheckIn = checkInDao.getCheckIn(checkIn.id)
        val originalHealthData = originalCheckIn?.checkInHealthData

        // Difference between the new values and the stored ones; without stored data the new values themselves
        val sleepDiff = if (originalHealthData != null) {
            sleepHours?.let { it - originalHealthData.sleepTime }
                ?: 0
        } else sleepHours ?: 0

        val exerciseDiff = if (originalHealthData != null) {
            activeKcals?.let { it - originalHealthData.exerciseTime }
                ?: 0
        } else activeKcals ?: 0

        val stepsDiff = if (originalHealthData != null) {
            stepCount?.let { it - originalHealthData.stepsData }
                ?: 0
        } else stepCount ?: 0

        // The stored offset is converted to the device zone so the date and time strings match
        // local days.
        val instant = checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault())
        // The time string is one second after the check-in, so the query is given a start point
        // just after the edited check-in rather than at it.
        val relatedCheckIns = checkInDao.getCheckInsByDateFromTime(
            instant.toLocalDate().toString(),
            instant.plusSeconds(1).toLocalTime().toString()
        )

        // Shift the health data of the related check-ins by the difference, never below zero
        relatedCheckIns.forEach { relatedDetails ->
            val health = relatedDetails.checkInHealthData
            if (health != null) {
                // Values are clamped at zero; for example, related sleep 1 with a difference of -3
                // becomes 0, not -2.
                val adjustedHealthData = health.copy(
                    sleepTime = maxOf(0, health.sleepTime + sleepDiff),
                    exerciseTime = maxOf(0, health.exerciseTime + exerciseDiff),
                    stepsData = maxOf(0, health.stepsData + stepsDiff)
                )
                // A result of -1 from insert is handled by retrying with insertIgnore.
                if (healthDao.insert(adjustedHealthData) == -1L) {
                    healthDao.insertIgnore(adjustedHealthData)
                }
            } else {
                // A related check-in without health data gets a row holding the raw differences,
                // which can be negative here because no clamping is applied.
                val newHealthData = CheckInHealthData(
                    relatedDetails.id,
                    sleepDiff,
                    exerciseDiff,
                    stepsDiff
                )
                if (healthDao.insert(newHealthData) == -1L) {
                    healthDao.insertIgnore(newHealthData)
                }
            }
        }

        // The edited check-in's own health row takes the new values, and null becomes 0.
        val newHealthData = CheckInHealthData(
            checkIn.id,
            sleepHours ?: 0,
            activeKcals ?: 0,
            stepCount ?: 0
        )
        if (healthDao.insert(newHealthData) == -1L) {
            healthDao.insertIgnore(newHealthData)
        }

        // As in saveCheckIn, tag links are replaced; an empty customTagIds leaves the check-in
        // with no tags.
        checkInDao.deleteCheckInTagMaps(checkIn.id)

        if (customTagIds.isNotEmpty()) {
            val existingTagIds = customTagRepository.getTags().map { it.tagId }
            val validTags = customTagIds.filter { existingTagIds.contains(it) }
            checkInDao.insertCheckInTagMaps(
                validTags.map { tagId ->
                    CheckInTagMap(
                        checkIn.id,
                        tagId
                    )
                }
            )
        }

        if (!stopped) {
            runFirstPipeline(context)
        }
    }

    private val stopped: Boolean = false

    /**
     * Emits the size of the unique-feelings list each time that list changes.
     */
    val checkInCount: Flow<Int>
        get() = checkInDao.observeUniqueFeelings().map { it.size }

    /**
     * Shared by all callers; getSelectedCheckIn hands out the mutable flow itself, so callers can
     * also write to it directly.
     */
    private val selectedDetailsFlow = MutableStateFlow<CheckInAndDetails?>(null)

    override fun getSelectedCheckIn(): MutableStateFlow<CheckInAndDetails?> {
        return selectedDetailsFlow
    }

    override fun cacheCheckIn(details: CheckInAndDetails) {
        selectedDetailsFlow.update { details }
    }

    override fun observeCheckIn(checkInId: Long): Flow<CheckInAndDetails?> {
        return checkInDao.observeCheckInById(checkInId)
    }

    /**
     * Emits one snapshot of the DAO's getCheckInWithDetails result per collection.
     */
    override fun observeCheckIns(): Flow<CheckInAndDetails?> {
        return flow {
            emit(checkInDao.getCheckInWithDetails())
        }
    }

    override fun getCheckInsByIds(checkInIds: ArrayList<Long?>): Flow<List<CheckInAndDetails>> {
        return flow {
            // Null ids and ids with no stored check-in are dropped; the rest keep their input
            // order.
            emit(checkInIds.filterNotNull().mapNotNull { checkInDao.getCheckIn(it) })
        }
    }

    override suspend fun exportCheckIns(exportFormat: ExportFormat): Any? {
        // The locale is read on the calling coroutine before the switch to the IO dispatcher.
        var locale = Locale.getDefault()
        return withContext(Dispatchers.IO) {
            exportFormat.write(checkInDao.getAllCheckIns(), locale)
        }
    }

    /** The current run of consecutive check-in days (one snapshot per collection). */
    override fun observeStreak(): Flow<Int> = flow { dayStreaks(this@CheckInRepositoryImpl) }

    /**
     * Emits a running count after each row, skipped rows included, so the last value equals
     * checkIns.size when every row has been handled.
     */
    override fun observeCheckInsByIds(checkIns: List<ImportedCheckIn>): Flow<Int> = flow {
        val moods = moodDao.getMoodsByName().values
        checkIns.forEachIndexed { index, imported ->
            // Feelings are matched by name; a row whose first feeling is unknown is skipped.
            val mood = moods.find { it.name.equals(imported.happy, ignoreCase = true) }
            if (mood != null) {
                val secondMood = imported.second?.let { name -> moods.find { it.name.equals(name, ignoreCase = true) } }
                // addTag gives the id of a stored tag of that name and type, or stores a new one.
                val tagIds = imported.custom.map { customTagRepository.addTag(it) }
                // Imported rows are saved with zero sleep, exercise and steps, and go through
                // saveCheckIn, so each one also refreshes the tag links and health row.
                saveCheckIn(
                    CheckIn(
                        moodId = mood.id,
                        secondMoodId = secondMood?.id,
                        createdAt = imported.dateTime.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
                        comment = imported.stressors,
                    ),
                    imported.weatherInfo,
                    tagIds,
                    0,
                    0,
                    0
                )
            }
            emit(index + 1)
        }
    }

    override fun getCheckIns(): Flow<List<CheckInAndDetails>?> {
        // An empty list is emitted as null, so collectors can tell "no check-ins" apart from a
        // list.
        return checkInDao.observeAllCheckIns().map { it.ifEmpty { null } }
    }
}
