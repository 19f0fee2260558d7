/*
 * The test classes' shared helpers: ScreenDriver (shows screens in a plain activity under Robolectric and drives them
 * through their semantics, with bounded idling) and the fakes and fixtures several test classes need.
 */
package org.lanmenia.telviren.host

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.app.Application
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.groups.GroupRepository
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import app.datastore.DataStoreManagerImpl
import auth.AuthRepository
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.models.LoggedUser
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.junit4.ComposeTestRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import tools.repository.ToolsRepositoryImp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import app.repository.StringResources
import android.util.Base64
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.json.JSONObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController

/** The app's application type without the app's start-up: only the data layer and screens run. */
class TestApp : InjectedApplication() {
    override fun onCreate() {}
}

/** An analytics logger that keeps the events logged. */
class TestLog : AnalyticsLogger {
    val events = mutableListOf<AnalyticsEvent>()
    override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
    override fun logError(message: String, throwable: Throwable) {}
    override fun logDebug(message: String) {}
    override suspend fun appInstanceId() = "test"
}

val testApp: Application get() = RuntimeEnvironment.getApplication()

/** The app's component over an empty database; with [moods], the moods seeded from res/raw as the splash screen does. */
fun freshComponent(moods: Boolean = true): AppComponent {
    Database.instance?.close()
    Database.instance = null
    testApp.deleteDatabase(Database.DATABASE_NAME)
    return AppComponent(ApplicationContextModule(testApp)).also {
        if (moods) runBlocking(Dispatchers.IO) { it.moodRepositoryProvider.get().getAllMoods() }
    }
}

/** The tools repository as the app's component builds it. */
fun toolsRepository(component: AppComponent, log: AnalyticsLogger = component.analyticsLoggerProvider.get()) = ToolsRepositoryImp(
    testApp as InjectedApplication, component.journeyRepositoryProvider.get(), component.strategyRepositoryProvider.get(),
    component.toolCategorySourceProvider.get(), component.quotesRepositoryProvider.get(),
    component.breatheDataSourceProvider.get(), component.cyvaToHelperProvider.get(),
    component.customBookmarkToolDaoProvider.get(), component.moodRepositoryProvider.get(), component.moshiProvider.get(), log,
)

/** The app settings' DataStore serializer, as the app's settings store has it. */
object TestSettingsSerializer : Serializer<AppSettings> {
    override val defaultValue: AppSettings get() = AppSettingsHolder.DEFAULT_SETTINGS
    override suspend fun readFrom(input: InputStream): AppSettings =
        AppSettingsHolder.json.decodeFromString(AppSettings.serializer(), input.readBytes().decodeToString())
    override suspend fun writeTo(t: AppSettings, output: OutputStream) = writeSettings(output, t)
}

/** A settings store over the file [name] in the app's files (emptied first unless [keep]; on [scope] if given). */
fun settingsStore(name: String, keep: Boolean = false, scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())): DataStoreManagerImpl {
    val file = File(testApp.filesDir, name).apply { if (!keep) delete() }
    return DataStoreManagerImpl(DataStoreFactory.create(TestSettingsSerializer, scope = scope) { file })
}

/**
 * The app's data layer built by hand over a fresh database (as the app's component builds it), its settings in the
 * file [settingsFile]: `val (db, settings, moods, checkIns) = LocalData("x.json")`.
 */
class LocalData(settingsFile: String, keep: Boolean = false) {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val app = testApp as InjectedApplication
    val db: Database = app.let {
        Database.instance?.close()
        Database.instance = null
        it.deleteDatabase(Database.DATABASE_NAME)
        Database.getInstance(it, moshi)
    }
    val strings = ResourceStringProvider(app)
    val settings = settingsStore(settingsFile, keep)
    val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
    val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
    val checkIns = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()),
        WeatherRepositoryImp(app, db.weatherInfoDao()), tags, db.checkInHealthDataDao(), settings, app, strings)

    operator fun component1() = db
    operator fun component2() = settings
    operator fun component3() = moods
    operator fun component4() = checkIns
    operator fun component5() = strings

    /** Closes the database; the next test opens a new one. */
    fun close() {
        db.close()
        Database.instance = null
    }
}

/** An auth repository signed in as one local user; nothing else of it answers. */
fun signedIn(uid: String, name: String): AuthRepository =
    object : AuthRepository by (Proxy.newProxyInstance(TestApp::class.java.classLoader, arrayOf(AuthRepository::class.java)) { _, _, _ -> null } as AuthRepository) {
        override suspend fun getLoggedUser() = LoggedUser(uid, name, "")
    }

/** The app's strings, as the app's string resources give them. */
val testStrings = object : StringResources {
    override fun getStringArray2(resId: Int): Array<String> = testApp.resources.getStringArray(resId)
    override fun getString2(resId: Int, vararg formatArgs: String): String = testApp.getString(resId, *formatArgs)
}

/** A Google ID token of [uid] as the sign-in stand-in reads it (its claims, unsigned). */
fun idToken(uid: String, name: String, nonce: String? = null): String {
    fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    return b64("{}") + "." + b64(JSONObject().put("sub", uid).put("name", name).put("nonce", nonce).toString()) + ".x"
}

/** Signs the one local Firebase user in as [uid] (as the sign-in screen does). */
fun firebaseSignIn(uid: String, name: String) {
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, name), null))
}

/** Collects the state in [vm]'s scope (on the main looper, run here in 50 ms steps) until [done] holds; its value then. */
fun <T> StateFlow<T>.await(vm: ViewModel, done: (T) -> Boolean): T {
    var latest = value
    val job = vm.viewModelScope.launch { collect { latest = it } }
    val looper = shadowOf(Looper.getMainLooper())
    val until = System.currentTimeMillis() + 60_000
    while (!done(latest) && System.currentTimeMillis() < until) {
        looper.idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    job.cancel()
    assertTrue("not reached in time: $latest", done(latest))
    return latest
}

/** Whether [temp] (°F) is what the weather service (the stand-in app.weather.WeatherHost, on this machine) answers now for
 *  the device's place (52.5, 13.4). */
fun isForecast(temp: Float?) = temp != null &&
    kotlin.math.abs(temp - app.weather.WeatherHost.weather(52.5, 13.4, "imperial", java.time.Instant.now()).getJSONObject("main").getDouble("temp")) < 1

/** Location permission granted and a network fix at 52.5, 13.4. */
fun deviceLocation() {
    shadowOf(testApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    deviceFix()
}

/** The device's network location at 52.5, 13.4, as a phone has one (the app still asks for the permission). */
fun deviceFix() {
    val manager = testApp.getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
        Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.5; longitude = 13.4 })
}

/** The view model of a new check-in's steps (IxmeRen) for the mood [moodId], as the app's component builds it. */
fun ixmeRenViewModel(component: AppComponent, moodId: String, log: AnalyticsLogger,
                     groups: GroupRepository = component.groupRepositoryProvider.get()) = IxmeRenViewModel(
    testApp, component.moodRepositoryProvider.get(), component.customTagRepositoryProvider.get(), component.audioRecorderProvider.get(),
    component.audioPlayerProvider.get(), component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(), log,
    component.sessionRepositoryProvider.get(), component.checkInRepositoryProvider.get(), component.journeyRepositoryProvider.get(),
    groups, component.authUserServiceProvider.get(), component.authRepositoryProvider.get(),
    AppComponent.getSettingsHelper(component), component.obvaViaRepositoryProvider.get(),
    component.reflectRepositoryProvider.get(), component.reflectSummaryRepositoryProvider.get(),
    SavedStateHandle(mapOf("moodId" to moodId)))

/** Runs the main looper through the compose rule until [done] holds, for at most 60 s of wall-clock time. */
fun ComposeTestRule.waitFor(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 60_000
    while (!done() && System.currentTimeMillis() < until) {
        waitForIdle()
        Thread.sleep(20)
    }
    assertTrue("condition not reached in time", done())
}

/** Back as a device delivers it, to the window on top: a showing dialog's (a bottom sheet's), else the activity's. */
fun pressBack(activity: ComponentActivity) =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()

/** What a finger's touch does before it lands, as on a device: the display enters touch mode (the window manager's
 *  state, which later windows start in) and each window hears of it (ViewRootImpl.touchModeChanged, the input
 *  channel's touch-mode event), run on the main looper. Compose's test input goes to the view, past ViewRootImpl. */
fun enterTouchMode() {
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
    for (name in names) {
        val root = (global.javaClass.getMethod("getRootView", String::class.java).invoke(global, name) as View).parent ?: continue
        root.javaClass.getMethod("touchModeChanged", Boolean::class.javaPrimitiveType).invoke(root, true)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A local Firebase app, as the app's start makes one (remote config and the Firebase stand-ins read it). */
fun localFirebase() {
    if (FirebaseApp.getApps(testApp).isEmpty()) {
        FirebaseApp.initializeApp(testApp, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
            .setApiKey("AIzaSyA-local-test-key-000000000000000").build())
    }
}

/** Android always has a default uncaught handler; without one here, Crashlytics' handler would end the test JVM
 *  (System.exit) when a background thread (Firebase's) fails under Robolectric. Logs them as logcat would. */
fun logUncaught() {
    if (Thread.getDefaultUncaughtExceptionHandler() == null)
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("E/AndroidRuntime: FATAL EXCEPTION: ${t.name}"); e.printStackTrace() }
}

/** A background failure (widgets, Firebase) must not end the test JVM while the test runs: exit throws instead. */
fun guardExit() {
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) { throw SecurityException("exit") }
    })
}

fun releaseExit() = System.setSecurityManager(null)

/**
 * Shows screens in a plain activity under Robolectric and drives them through their semantics (unmerged tree).
 * [idleMs]: how far one idle() runs the main looper's clock; [tasks] > 0: idle() runs that many looper tasks
 * instead (screens with endless animations); [size]: the decor view is measured and laid out at that size
 * (width to height, px) on each idle, as a device would (Robolectric does not lay the window out by itself).
 * [windows]: nodes() reads every window (the activity's, dialogs, popups) and needs no activity; [merged]: the merged
 * semantics tree (a button's texts on the button) instead of the unmerged one.
 * As a rule (`@get:Rule val screen = ScreenDriver()`) it closes the screen after each test; with [exitGuard], a
 * background failure cannot end the test JVM while the test runs (guardExit()).
 */
class ScreenDriver(var idleMs: Long = 300, var tasks: Int = 0, var size: Pair<Int, Int>? = null,
                   val windows: Boolean = false, val merged: Boolean = false, val exitGuard: Boolean = false) : ExternalResource() {
    lateinit var activity: ComponentActivity
    var controller: ActivityController<ComponentActivity>? = null

    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        if (tasks > 0) repeat(tasks) { looper.runOneTask() } else looper.idleFor(Duration.ofMillis(idleMs))
        val (w, h) = size ?: return
        if (::activity.isInitialized) activity.window.decorView.let { v ->
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, w, h)
        }
        if (tasks > 0) repeat(tasks) { looper.runOneTask() } else looper.idle()
    }

    /** Idles until [done] holds, at most [rounds] rounds. */
    fun waitFor(rounds: Int = 500, done: () -> Boolean) {
        var n = 0
        // At least 60 s of wall-clock time too: a loaded machine's background writes can take longer than the rounds.
        val until = System.currentTimeMillis() + 60_000
        while (!done() && (n++ < rounds || System.currentTimeMillis() < until)) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in time; on the screen: ${if (windows || ::activity.isInitialized) texts() else "-"}", done())
    }

    /** Runs the main looper's due tasks one at a time (idle() would never return while some task keeps posting
     *  another) until [done], for at most [ms] of wall-clock time. */
    fun runUntil(ms: Long = 60_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertTrue("not reached in time", done())
    }

    /** The shown nodes of the screen (semantics tree of its compose view; see [windows], [merged]). */
    fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val views = if (windows) {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
            names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
        } else listOf(activity.window.decorView)
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return views.mapNotNull { find(it) }.flatMap {
            all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** The first node showing [text] (with [substring], a text containing it). */
    fun textNode(text: String, substring: Boolean = false) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { if (substring) it.text.contains(text) else it.text == text } == true
    }

    /** The first node described by [text] (an icon's content description). */
    fun describedNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }

    /** The node that takes a tap on [node]: itself or its nearest clickable ancestor. */
    fun clickable(node: SemanticsNode?): SemanticsNode? {
        var n = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n
    }

    /** Taps [node] (or its clickable container), then idles. */
    fun tap(node: SemanticsNode?) {
        val n = clickable(node)
        assertNotNull("nothing clickable there; on the screen: ${texts()}", n)
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps the first clickable node showing [text] (else the first node showing it, or a text containing it, or
     *  described by it, through its clickable container); then idles. */
    fun tap(text: String) {
        val node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: textNode(text) ?: textNode(text, substring = true) ?: describedNode(text)
        assertNotNull("no node shows '$text'; on the screen: ${texts()}", node)
        tap(node)
    }

    /** Types [text] into the one text field of the screen (set as a whole), and waits until it shows. */
    fun type(text: String) {
        waitFor { nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 1 }
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
    }

    /** Collects [flow] on the main thread (as a screen would) until [done] holds for its value; returns that value. */
    fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collect {} }
        try {
            waitFor { done(flow.value) }
            return flow.value
        } finally {
            job.cancel()
        }
    }

    /** Collects [flow] until [done] holds for a value, and returns that value. */
    fun <T> awaitValue(flow: Flow<T>, done: (T) -> Boolean): T {
        var found: T? = null
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collect { if (done(it)) found = it } }
        try {
            waitFor { found != null }
            return found!!
        } finally {
            job.cancel()
        }
    }

    /** Starts a plain activity showing [content] in the app theme with haptics off (as MainNavHost does). */
    fun show(themed: Boolean = true, content: @Composable () -> Unit) {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
        activity.setContent {
            if (themed) AppTheme { CompositionLocalProvider(LocalHapticFeedbackEnabled provides false, content = content) }
            else content()
        }
        idle()
    }

    /** Hosts [home] (a plain text) and the screens of [graph] in a NavHost (with [sheets], under the bottom-sheet
     *  navigator as MainActivity does); opens [open]. */
    fun host(open: String, themed: Boolean = true, sheets: Boolean = false, home: String = "start",
             graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        lateinit var nav: NavHostController
        show(themed) {
            val graphs: @Composable () -> Unit = {
                NavHost(nav, startDestination = home) {
                    composable(home) { Text(home) }
                    graph(nav)
                }
            }
            if (sheets) {
                val sheetNavigator = rememberBottomSheetNavigator()
                nav = rememberNavController(sheetNavigator)
                ModalBottomSheetLayout(sheetNavigator) { graphs() }
            } else {
                nav = rememberNavController()
                graphs()
            }
        }
        nav.navigate(open)
        idle()
        return nav
    }

    override fun before() {
        if (exitGuard) guardExit()
    }

    override fun after() {
        close()
        if (exitGuard) releaseExit()
    }

    /** The screen leaves composition, and Compose's JVM-wide frame clock settles before the next test. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}
