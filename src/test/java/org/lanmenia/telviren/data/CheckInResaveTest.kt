/*
 * Checks that saving a check-in a second time through insertCheckIn updates its row in place and
 * leaves its linked rows alone. The test starts from an empty database file and saves one check-in
 * through saveCheckIn, with weather, one custom tag and health values. It then saves a changed
 * copy of the stored check-in and reads it back through observeCheckIn and
 * observeCheckInsWithDetails. The repository is built by hand from the same DAOs, settings store
 * and string provider that the app's other tests use.
 */
package org.lanmenia.telviren.data

import androidx.test.core.app.ApplicationProvider
import app.di2.InjectedApplication
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import moodlist.WeatherType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.settingsStore

/**
 * Saving an existing check-in again (the note, voice, photo and date edits call insertCheckIn with the stored
 * check-in changed) changes its row and keeps its tags, weather and health data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CheckInResaveTest {
    /**
     * A getter, so the context is fetched from ApplicationProvider on each use rather than held by
     * the test instance.
     */
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * KotlinJsonAdapterFactory lets Moshi read Kotlin classes by reflection; the same instance is
     * passed to the database and to the mood repository.
     */
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test(timeout = 120_000)
    fun resavingACheckInKeepsItsTagsWeatherAndHealth() = runBlocking(Dispatchers.IO) {
        // Closes and drops the shared singleton before its file is deleted, so that getInstance
        // below opens a new, empty database instead of reusing a stale handle.
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val moodRepository = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        // moods[3] is used below, so at least four moods must already be in the table once
        // getAllMoods returns.
        val moods = moodRepository.getAllMoods()
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        // The value addTag returns goes straight into the tag list of saveCheckIn, which
        // DatabaseTest fills with tagId values, so it serves as the new tag's id.
        val gym = tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE))
        val settings = settingsStore("datastore/resave_settings.json", keep = true)
        val repository = CheckInRepositoryImpl(
            moodRepository, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), tags, db.checkInHealthDataDao(), settings, app, strings,
        )
        // The three trailing numbers are read back in DatabaseTest as sleepTime, exerciseTime and
        // stepsData. The weather is given checkInId 0, and observeCheckIn still returns it for the
        // saved check-in.
        val saved = repository.saveCheckIn(
            CheckIn(moodId = moods[3].id, comment = "a note"),
            WeatherInfo(checkInId = 0, weatherType = WeatherType.RAIN, weatherId = 501, temp = 61.5f, humidity = 80),
            listOf(gym), 420, 35, 8000,
        )
        // saveCheckIn returns a nullable result, and the rest of the test needs its id and stored
        // check-in.
        assertNotNull(saved)

        // as the describe screen saves a new note (OnSaveDescriptionCoroutine)
        repository.insertCheckIn(saved!!.checkIn.copy(comment = "a new note", audioRecordUri = "voice.m4a"))

        // first() takes the flow's first emission; the !! fails the test if the check-in is not
        // found.
        val details = repository.observeCheckIn(saved.id).first()!!
        assertEquals("a new note", details.checkIn.comment)
        assertEquals("voice.m4a", details.checkIn.audioRecordUri)
        // The tag map, weather and health rows must still point at the same check-in after the
        // resave.
        assertEquals(listOf("Gym"), details.selectedTags.map { it.name })
        assertEquals(WeatherType.RAIN, details.weatherInfo?.weatherType)
        assertEquals(8000, details.checkInHealthData?.stepsData)
        // Exactly one check-in means insertCheckIn replaced the existing row rather than adding a
        // second one.
        assertEquals(1, repository.observeCheckInsWithDetails().first().size)
        // Clearing the singleton after closing keeps a later test from reusing the closed
        // database.
        db.close()
        Database.instance = null
    }
}
