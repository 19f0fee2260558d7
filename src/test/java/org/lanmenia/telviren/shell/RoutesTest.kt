package org.lanmenia.telviren.shell

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckInRoute
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** From the app's start (onboarded), every destination of the graph opens its screen; so does each deep link
 *  the manifest lets in. */
@RunWith(AppTestRunner::class)
class RoutesTest {
    @get:Rule
    val screen = ScreenDriver(size = 1080 to 2200, windows = true, exitGuard = true)

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val home = CheckInRoute.CHECK_IN_ROUTE.route
    /** Destinations that fail for a reason known and not mended here (see the notes of the routes part). */
    private val known = mapOf(
        "lessonVideo?lessonId={lessonId}&toolTheme={toolTheme}&originScreen={originScreen}" to "a video player (an Android view) only: no Compose text",
        "journeyVideo/{stepNumber}" to "a video player (an Android view) only: no Compose text",
        "simpleVideo/{videoUri}" to "a video player (an Android view) only: no Compose text",
    )

    /** What failed on the main thread (a composition's exception ends there, as on a device). */
    private val crashes = mutableListOf<Throwable>()

    /** Starts MainActivity as the launcher does and returns its NavController, read from the composition's slots. */
    @Suppress("UNCHECKED_CAST")
    private fun start(): NavHostController {
        val tables = HashSet<CompositionData>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            .setTag(androidx.compose.ui.R.id.inspection_slot_table_set, tables)
        controller.start().postCreate(null).resume().visible()
        screen.activity = controller.get()
        screen.controller = controller as ActivityController<ComponentActivity>
        fun find(g: CompositionGroup): NavHostController? =
            g.data.firstNotNullOfOrNull { it as? NavHostController } ?: g.compositionGroups.firstNotNullOfOrNull { find(it) }
        step { tables.isNotEmpty() }
        val nav = tables.firstNotNullOf { t -> t.compositionGroups.firstNotNullOfOrNull { find(it) } }
        step(3000, 60_000) { nav.currentDestination?.route == home }
        // An onboarded start first shows the privacy policy: OK
        step(3000, 60_000) { screen.textNode("OK") != null }
        acceptPrivacy()
        return nav
    }

    /** OK on the privacy policy if it shows (under load it may come after the start's wait). */
    private fun acceptPrivacy() {
        if (screen.textNode("Privacy policy") == null) return
        screen.clickable(screen.textNode("OK"))?.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
        step(200, 2000)
    }

    /** Runs the main looper's tasks one at a time (endless animations keep posting frames), laying the window out as a
     *  device would, until [done] holds or [tasks] ran or [ms] passed. */
    private fun step(tasks: Int = 400, ms: Long = 3000, done: () -> Boolean = { false }) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        var n = 0
        var i = 0
        while (n < tasks && System.currentTimeMillis() < end) {
            if (i++ % 10 == 0 && done()) break
            if (looper.nextScheduledTaskTime == Duration.ZERO) { Thread.sleep(5); continue }
            looper.runOneTask()
            if (n++ % 20 == 0) screen.activity.window.decorView.takeIf { it.isAttachedToWindow }?.let { v ->
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
                v.layout(0, 0, 1080, 2200)
                // Compose remeasures its nodes when the window draws, which Robolectric's window does not do
                composeRoot(v)?.measureAndLayoutForTest()
            }
        }
    }

    private fun composeRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun destinations(graph: NavGraph): List<NavDestination> =
        graph.flatMap { if (it is NavGraph) destinations(it) else listOf(it) }

    /** A sample value for the argument [name] of type [type]. */
    private fun value(name: String, type: NavType<*>?, checkInId: Long, moodId: String): String = when (type) {
        NavType.LongType -> if (name == "surveyDate") "${java.time.LocalDate.now().toEpochDay()}" else if ("date" in name.lowercase()) "${System.currentTimeMillis()}" else "$checkInId"
        NavType.IntType -> "0"
        NavType.BoolType -> "false"
        NavType.StringType, null -> when {
            "mood" in name.lowercase() -> moodId
            name == "checkInId" -> "$checkInId"
            listOf("tool", "strategy", "lesson").any { it in name.lowercase() } -> "breathe_box"
            else -> "1"
        }
        else -> if (name == "toolTheme") "MOVE" else Class.forName(type.name).enumConstants!!.first().toString()
    }

    /** [pattern] (a route or a deep link) with a sample for each placeholder; in a route, query arguments with a
     *  default or null are left out. */
    private fun sample(pattern: String, args: Map<String, NavArgument>, checkInId: Long, moodId: String): String {
        val filled = Regex("\\{(\\w+)\\}").replace(pattern.replace(".*", "x")) { value(it.groupValues[1], args[it.groupValues[1]]?.type, checkInId, moodId) }
        if (pattern.contains("://")) return filled
        val query = pattern.substringAfter('?', "").split('&').map { it.substringBefore('=') }
            .filter { args[it]?.let { a -> !a.isNullable && !a.isDefaultValuePresent } ?: false }
        val path = filled.substringBefore('?')
        return if (query.isEmpty()) path else path + "?" + query.joinToString("&") { "$it=${value(it, args.getValue(it).type, checkInId, moodId)}" }
    }

    /** Opens [d] through [open] and returns why it failed, or null: it must be reached (it may pass on, as the splash
     *  does) and, once settled, show texts of its own (not home's, [homeTexts]). A composition's exception is thrown. */
    private fun visit(nav: NavHostController, d: NavDestination, what: String, homeTexts: List<String>, open: () -> Unit): String? {
        var reached = false
        val listener = NavController.OnDestinationChangedListener { _, dest, _ -> if (dest == d) reached = true }
        nav.addOnDestinationChangedListener(listener)
        fun own() = labels().let { if (nav.currentDestination == d && d.route != home) it - homeTexts.toSet() else it }
        try {
            open()
            step(1500, 60_000) { reached && nav.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED }
            step(12_000, 60_000) { crashes.isNotEmpty() || own().isNotEmpty() } // data may come later (30 s under load)
        } finally {
            nav.removeOnDestinationChangedListener(listener)
        }
        crashes.firstOrNull()?.let { crashes.clear(); throw it }
        println("ROUTE $what -> ${nav.currentDestination?.route} ${own().take(3)}")
        return if (!reached || own().isEmpty()) "$what: reached=$reached, at ${nav.currentDestination?.route}, shows ${labels().take(3)}" else null
    }

    /** The texts and descriptions on the screen. */
    private fun labels() = screen.texts() + screen.nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }

    /** Back to home alone on the stack, settled. */
    private fun home(nav: NavHostController) {
        nav.navigate(home) { popUpTo(nav.graph.id) }
        step(1500, 60_000) { nav.currentDestination?.route == home && nav.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED }
        step(60, 500)
        acceptPrivacy()
    }

    @Test(timeout = 600_000)
    fun everyRouteAndDeepLinkOpensItsScreen() {
        // Frames come at the display's pace as on a device (an endless animation would otherwise keep the looper busy)
        ShadowChoreographer.setPaused(true)
        val uncaught = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t == Looper.getMainLooper().thread) crashes += e else uncaught?.uncaughtException(t, e) }
        AppStartTest.markOnboarded()
        val component = app.generatedComponent() as AppComponent
        val mood = runBlocking(Dispatchers.IO) { component.moodRepositoryProvider.get().getAllMoods().first() }
        val checkIn = runBlocking(Dispatchers.IO) {
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = mood.id), null, emptyList(), 0, 0, 0)!!
        }.checkIn.id
        var nav = start()
        val failures = mutableListOf<String>()
        home(nav)
        val homeTexts = labels()
        fun attempt(d: NavDestination, what: String, open: (NavHostController) -> Unit) {
            try {
                visit(nav, d, what, homeTexts) { open(nav) }?.let { failures += it }
                home(nav)
            } catch (e: Throwable) {
                failures += "$what: ${e.toString().take(300)}"
                e.printStackTrace()
                screen.close()
                crashes.clear()
                nav = start()
            }
        }
        val all = destinations(nav.graph)
        for (d in all) attempt(d, d.route!!) { it.navigate(sample(d.route!!, d.arguments, checkIn, mood.id)) }
        // Deep links, as a running app receives them (MainActivity hands them to the NavController)
        @Suppress("UNCHECKED_CAST")
        val links = all.flatMap { d ->
            (NavDestination::class.java.getDeclaredField("deepLinks").apply { isAccessible = true }.get(d) as List<NavDeepLink>)
                .map { d to Uri.parse(sample(it.uriPattern!!, d.arguments, checkIn, mood.id)) }
        }
        for ((d, uri) in links) {
            val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(app.packageName)
            if (app.packageManager.queryIntentActivities(intent, 0).none { it.activityInfo.name == MainActivity::class.java.name }) {
                failures += "$uri: the manifest does not let it in"
                continue
            }
            attempt(d, uri.toString()) { screen.controller!!.newIntent(intent) }
        }
        println("ROUTES ${all.size} destinations, ${links.size} deep links; failed ${failures.size}:\n" + failures.joinToString("\n"))
        val unknown = failures.filter { f -> known.keys.none { f.startsWith("$it:") } }
        assertTrue(unknown.joinToString("\n"), unknown.isEmpty())
    }
}
