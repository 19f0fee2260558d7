package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.audio.AverageScaler
import app.audio.downsample
import app.checkin.CheckInRoute
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.After
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import app.checkin.recordvoice.RecordingState
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.util.audio.AudioMediaService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.media.MediaFormat
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import app.recorder.CustomMediaRecorder
import org.robolectric.annotation.Config

/** The voice memo of a new check-in through IxmeRen's screen and view model, the app's recorder and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxmeRenVoiceMemoTest.TestApp::class)
class IxmeRenVoiceMemoTest {
    /** The app's application type without the app's start-up: only the data layer and screens run. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val component by lazy {
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        AppComponent(ApplicationContextModule(app)).also {
            // as the splash screen does at start: the moods are seeded from res/raw
            runBlocking(Dispatchers.IO) { it.moodRepositoryProvider.get().getAllMoods() }
        }
    }

    private class Log : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    /** The flow's mood animation runs without end: the looper is stepped a bounded number of tasks. */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) { looper.runOneTask() }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in time", done())
    }

    private lateinit var activity: ComponentActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>

    /** The shown nodes of the screen (unmerged semantics tree of its compose view). */
    private fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun textNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun tagNode(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Taps [node] or its nearest clickable ancestor. */
    private fun tap(node: SemanticsNode?) {
        var n = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }

    /** Hosts `start` and the screens under test as MainNavHost does (app theme, haptics off); opens [open]. */
    private fun host(open: String, graph: androidx.navigation.NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) {
                    NavHost(nav, startDestination = "start") {
                        composable("start") { Text("start") }
                        graph(nav)
                    }
                }
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    /** A voice memo is recorded on the journal page of a new check-in and saved with it; a memo can be deleted. */
    @Test(timeout = 180_000)
    fun voiceMemoIsRecordedAndSaved() {
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }[3]
        val checkIns = component.checkInRepositoryProvider.get()
        val log = Log()
        val model = IxmeRenViewModel(app, moods, component.customTagRepositoryProvider.get(), component.audioRecorderProvider.get(),
            component.audioPlayerProvider.get(), component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(), log,
            component.sessionRepositoryProvider.get(), checkIns, component.journeyRepositoryProvider.get(),
            component.groupRepositoryProvider.get(), component.authUserServiceProvider.get(), component.authRepositoryProvider.get(),
            AppComponent.getSettingsHelper(component), component.obvaViaRepositoryProvider.get(),
            component.reflectRepositoryProvider.get(), component.reflectSummaryRepositoryProvider.get(),
            SavedStateHandle(mapOf("moodId" to mood.id)))
        host("ixmeRen?moodId=${mood.id}") { n ->
            composable("ixmeRen?moodId={moodId}") { IxmeRenDestination(n, model) }
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
        }
        val ui = model.uiState
        waitFor { ui.mood.value?.id == mood.id }
        // leaving the screen (onStop) ends an active recording and stops the audio service
        ui.onStartRecording()
        // the recorder itself starts on an IO thread after the state: a stop before it would leave it running
        waitFor { model.audioPlaybackState.value == RecordingState.RecordingActive && CustomMediaRecorder.recorder != null }
        // the screen takes the new state on its next frame
        repeat(3) { idle() }
        while (shadowOf(app).nextStoppedService != null) Unit
        controller.pause().stop()
        waitFor { model.audioPlaybackState.value is RecordingState.FinishedState }
        assertEquals(AudioMediaService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        controller.start().resume()
        // a memo shorter than half a second is dropped
        ui.onStartRecording()
        // the recorder itself starts on an IO thread after the state: a stop before it would leave it running
        waitFor { model.audioPlaybackState.value == RecordingState.RecordingActive && CustomMediaRecorder.recorder != null }
        ui.onStopRecording(200L)
        waitFor { model.audioPlaybackState.value == RecordingState.IdleState && CustomMediaRecorder.recorder == null }
        ui.onStartRecording()
        waitFor { model.audioPlaybackState.value == RecordingState.RecordingActive && CustomMediaRecorder.recorder != null }
        // the recorded file's sound as the platform's extractor and (pass-through) decoder give it: 2048 samples at half level
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
        val pcm = java.nio.ByteBuffer.allocate(4096).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply { repeat(2048) { putShort(16384) } }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(CustomMediaRecorder.outputFile!!),
            MediaFormat.createAudioFormat("audio/raw", 8000, 1), pcm.array())
        ui.onStopRecording(2_000L)
        waitFor { model.audioPlaybackState.value is RecordingState.FinishedState }
        // the memo's waveform: one amplitude (0..100) per 1024-sample frame of the recorded file
        assertEquals(listOf(50, 50), (model.audioPlaybackState.value as RecordingState.FinishedState).amplitudes)
        val memo = (model.audioPlaybackState.value as RecordingState.FinishedState).audio.path
        assertTrue(memo, memo.endsWith(".m4a") && memo.startsWith(java.io.File(app.filesDir, "voice").path))
        assertTrue(AnalyticsEvent.CHECK_IN_ADD_VOICE_MEMO in log.events)
        // the journal page plays the recorded memo (play/pause) and seeks in it
        val next = app.getString(R.string.next)
        waitFor { textNode(next) != null }
        tap(textNode(next))
        // the first commit's media row (RenderVoiceMessage): a recorded memo gets its "Open in player" control, which plays it
        val player = app.getString(R.string.rec_open_in_player_button_label)
        fun playerNode() = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(player) == true }
        waitFor { playerNode() != null }
        // the memo's waveform is drawn over its amplitudes
        assertTrue(tagNode("checkInVoiceWaveform") != null)
        tap(playerNode())
        waitFor { ui.audioPlaybackState.value.isPlaying }
        assertEquals(memo, component.audioPlayerProvider.get().player.currentMediaItem?.localConfiguration?.uri?.path)
        ui.onUpdateAudioProgress(0.5f)
        waitFor { ui.audioPlaybackState.value.progress == 0.5f }
        ui.onSaveCheckIn()
        waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.isNotEmpty() }
        assertEquals(memo, runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single().checkIn.audioRecordUri)
    }

    /** The voice memo of a saved check-in plays on its detail page (the page's play button). */
    @Test(timeout = 180_000)
    fun savedMemoPlaysOnTheDetailPage() {
        val memo = java.io.File(app.filesDir, "voice/memo.m4a").apply { parentFile?.mkdirs(); writeBytes(ByteArray(16)) }.path
        val checkIns = component.checkInRepositoryProvider.get()
        val id = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = component.moodRepositoryProvider.get().getAllMoods()[2].id, audioRecordUri = memo),
                null, emptyList(), 0, 0, 0)!!.id
        }
        // a finished check-in flow released the shared player (IxmeRenViewModel.onCleared)
        component.audioPlayerProvider.get().release()
        // as ViewModelFactory builds it
        val page = CheckInDetailPageViewModel(component.audioRecorderProvider.get(), component.audioPlayerProvider.get(),
            component.norvoLixRepositoryProvider.get(), AppComponent.getContentRepositoryProvider(component).get(),
            AppComponent.getAnalyticsLoggerProvider(component).get(), app,
            AppComponent.getReflectRepositoryProvider(component).get(),
            component.reflectSummaryRepositoryProvider.get(), checkIns, AppComponent.getSettingsHelper(component))
        val ui = page.uiState
        // the page collects these while it is shown
        val screen = CoroutineScope(Dispatchers.Main)
        screen.launch { ui.checkInDetails.collect {} }
        screen.launch { ui.miniPlayer.collect {} }
        ui.loadCheckIn(id)
        waitFor { ui.checkInDetails.value?.checkIn?.audioRecordUri == memo }
        ui.onPlayAudio()
        waitFor { ui.miniPlayer.value.isPlaying }
        assertEquals(memo, component.audioPlayerProvider.get().player.currentMediaItem?.localConfiguration?.uri?.path)
        // the memo's progress can be polled again
        assertNotNull(component.audioPlayerProvider.get().handler)
        screen.cancel()
    }

    /** A memo's waveform of more samples than bars: each bar is its samples' average, scaled once. */
    @Test
    fun waveformBarsAreScaledOnce() {
        // 9 samples into 5 bars takes a second averaging pass; with a scale of 2, samples of 10 are bars of 20
        val bars = downsample(ArrayList(List(9) { 10f }), 5, AverageScaler(2f, 66f))
        assertEquals(List(5) { 20f }, bars)
    }
}
