package org.lanmenia.telviren.background

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.runComposition
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mood.widget.MoodWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.host.AppTestRunner
import org.robolectric.shadows.ShadowLooper
import widget.MoodGlanceWidget

/** The check-in widgets as the launcher shows them, drawn from the app's stored check-ins. */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(AppTestRunner::class)
class WidgetsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as AppComponent

    /** What [views] show, applied to a view as the launcher applies them. */
    private fun textsOf(views: RemoteViews): List<String> = buildList {
        fun walk(view: View) {
            if (view is TextView) add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(views.apply(app, FrameLayout(app)))
    }

    /**
     * The widget's content as its session composes it (off the main thread, one task at a time as on Glance's worker: its
     * composition and its copy of the views must not overlap; the launcher applies it on the main thread), until it
     * shows what [until] wants. On a loaded machine Glance's session can miss the recomposition that brings the stored
     * feelings in (it stays on its first, empty frame; seen in 2 of 9 runs three at a time); the next widget update starts a
     * new session, and so does this.
     */
    private fun texts(widget: GlanceAppWidget, until: (List<String>) -> Boolean): List<String> {
        repeat(4) {
            val session = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
            val shown = session.async {
                widget.runComposition(app).map { withContext(Dispatchers.Main) { textsOf(it) } }.first(until)
            }
            repeat(2000) { if (!shown.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
            if (shown.isCompleted) return runBlocking { shown.await() }
            session.cancel()
        }
        fail("the widget did not show it in time")
        return emptyList()
    }

    @Test(timeout = 240_000)
    fun checkInWidgetsShowTheStoredFeelings() = runBlocking {
        val moods = component.moodRepositoryProvider.get().getAllMoods()
        val (first, second) = moods[0] to moods.first { it.moodCategory != moods[0].moodCategory }
        val checkIns = component.checkInDaoProvider.get()
        checkIns.insert(CheckIn(moodId = first.id, createdAt = OffsetDateTime.now().minusHours(2)))
        checkIns.insert(CheckIn(moodId = second.id, createdAt = OffsetDateTime.now().minusHours(1)))

        // Small: the ring counts the two feelings collected, one per category
        val ring = texts(MoodGlanceWidget()) { it.firstOrNull() == "2" }
        assertEquals(2, ring.drop(1).count { it.trim() == "1" })
        // Medium: the latest check-in's feeling
        texts(MoodWidget()) { second.capitalizedName in it }
        Unit
    }
}
