/*
 * Records a voice memo on a saved check-in and checks that the memo is stored, shown as a
 * waveform, deleted again and discarded when too short. The test builds its own Room database,
 * DataStore settings and repositories by hand, and runs RecordVoiceViewModel over them with the
 * app's real recorder, loader and ExoPlayer controller. Robolectric's MediaRecorder,
 * MediaExtractor and MediaCodec shadows stand in for real audio. The test writes the memo file and
 * registers fixed PCM data for it before stopping, so the memo the view model decodes is known in
 * advance. The screen's collectors run on Dispatchers.Main, so they only progress while waitFor
 * idles the main looper.
 */
package org.lanmenia.telviren.checkindetail

import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import app.audio.AudioLoader
import app.recorder.CustomMediaRecorder
import app.audio.AudioPlaybackController
import app.checkin.recordvoice.RecordingState
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A voice memo recorded on a saved check-in (RecordVoiceViewModel over the app's recorder, player and Room). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RecordVoiceJobTest.TestApp::class)
class RecordVoiceJobTest {
    class TestApp : InjectedApplication() {
        /**
         * An empty onCreate skips the superclass's start-up; everything the test needs is built
         * below.
         */
        override fun onCreate() {}
    }

    /**
     * Stores AppSettings as JSON. A missing file reads as DEFAULT_SETTINGS, reads decode with
     * AppSettingsHolder.json and writes go through writeSettings.
     */
    private object SettingsSerializer : androidx.datastore.core.Serializer<AppSettings> {
        override val defaultValue: AppSettings get() = AppSettingsHolder.DEFAULT_SETTINGS
        override suspend fun readFrom(input: java.io.InputStream): AppSettings =
            AppSettingsHolder.json.decodeFromString(AppSettings.serializer(), input.readBytes().decodeToString())
        override suspend fun writeTo(t: AppSettings, output: java.io.OutputStream) = writeSettings(output, t)
    }

    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Built on first use, once per test instance: any open singleton is closed and cleared and the
     * file deleted, so getInstance creates an empty database instead of reusing an old one.
     */
    private val db by lazy {
        Database.instance?.close(); Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        Database.getInstance(app, moshi)
    }
    private val settings by lazy {
        // Keeps the test's settings in their own file under filesDir.
        DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "datastore/voice.json") })
    }
    private val moods by lazy { MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao()) }
    /**
     * All repositories share one database and one settings store, so the view model reads back the
     * check-in saved through `repository`.
     */
    private val repository by lazy {
        val strings = ResourceStringProvider(app)
        CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()),
            org.lanmenia.telviren.repository.WeatherRepositoryImp(app, db.weatherInfoDao()),
            CustomTagRepositoryImp(db.customTagDao(), strings), db.checkInHealthDataDao(), settings, app, strings)
    }

    private fun waitFor(done: () -> Boolean) {
        // The deadline is in real time. Each round idles 100 ms of looper time, then sleeps 50 ms.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    @Test(timeout = 180000)
    fun recordedMemoIsStoredOnTheCheckIn() {
        val id = runBlocking {
            repository.saveCheckIn(CheckIn(moodId = moods.getAllMoods()[0].id), null, emptyList(), 0, 0, 0)!!.id
        }
        val vm = RecordVoiceViewModel(app, repository, AudioLoader(app), AudioPlaybackController(ExoPlayer.Builder(app).build()),
            SavedStateHandle(mapOf("checkInId" to id)))
        val ui = vm.uiState
        // The screen collects these while it is shown.
        val screen = CoroutineScope(Dispatchers.Main)
        screen.launch { ui.checkInDetail.collect {} }
        val events = mutableListOf<Any>()
        screen.launch { ui.eventsFlow.collect { events += it } }
        // The detail is loaded only once its collector has run, so this waits before the first
        // state check.
        waitFor { ui.checkInDetail.value?.id == id }
        assertEquals(RecordingState.IdleState, ui.voiceRecordingState.value)

        ui.onStart()
        waitFor { ui.voiceRecordingState.value == RecordingState.RecordingActive }
        // Starting a recording also asks the screen to restart the audio service.
        assertTrue(RecordVoiceViewModel.RecordVoiceEvent.OnRestartAudioService in events)

        // Robolectric's MediaRecorder writes nothing: the memo file is made here, as the recorder would.
        waitFor { CustomMediaRecorder.outputFile != null }
        // Creates any missing folders and writes 16 zero bytes, so the path exists when the view
        // model checks it.
        File(CustomMediaRecorder.outputFile!!).apply { parentFile?.mkdirs(); writeBytes(ByteArray(16)) }
        // the memo's sound as the platform's extractor and (pass-through) decoder give it: 2048 samples at half level
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/raw",
            org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
        // 2048 little-endian 16-bit samples fill 4096 bytes. Each sample, 16384, is half of 32768,
        // so every frame's amplitude comes out as 50.
        val pcm = java.nio.ByteBuffer.allocate(4096).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply { repeat(2048) { putShort(16384) } }
        // Ties the PCM to the memo path as raw 8000 Hz mono audio, and the pass-through decoder
        // above returns it unchanged.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(CustomMediaRecorder.outputFile!!),
            android.media.MediaFormat.createAudioFormat("audio/raw", 8000, 1), pcm.array())
        // A duration of 1500 ms is over the half-second limit, so the memo is kept and saved.
        ui.onStop(1500L)
        waitFor { runBlocking { repository.getCheckIn(id) }?.checkIn?.audioRecordUri?.isNotEmpty() == true }
        val stored = runBlocking { repository.getCheckIn(id) }!!.checkIn.audioRecordUri
        // The stored URI is the recorder's file path itself.
        assertEquals(CustomMediaRecorder.outputFile, stored)
        waitFor { (ui.voiceRecordingState.value as? RecordingState.FinishedState)?.audio?.path == stored }
        // the memo's waveform: one amplitude (0..100) per 1024-sample frame
        assertEquals(listOf(50, 50), (ui.voiceRecordingState.value as RecordingState.FinishedState).amplitudes)

        ui.onDelete()
        // Deleting a memo returns the recorder to idle, ready for a new recording.
        waitFor { ui.voiceRecordingState.value == RecordingState.IdleState }
        // the check-in no longer names the deleted memo
        waitFor { runBlocking { repository.getCheckIn(id) }?.checkIn?.audioRecordUri == "" }

        // a recording of half a second or less is discarded
        ui.onStart()
        waitFor { ui.voiceRecordingState.value == RecordingState.RecordingActive }
        // A duration of 300 ms is under the limit, so the state falls back to idle and does not
        // reach FinishedState.
        ui.onStop(300L)
        waitFor { ui.voiceRecordingState.value == RecordingState.IdleState }
        // Stops the collectors started on the main dispatcher.
        screen.cancel()
    }
}
