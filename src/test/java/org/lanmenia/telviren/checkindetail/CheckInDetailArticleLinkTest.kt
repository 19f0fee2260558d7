/*
 * Builds the check-in detail page view model from the app's dependency component, with an
 * analytics logger that records only article-link taps, then taps the article link on its UI state
 * and checks what was logged.
 */
package org.lanmenia.telviren.checkindetail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

/** The detail page's mood article link logs its tap with the article's id (view model built as the app's factory builds it). */
@RunWith(AppTestRunner::class)
class CheckInDetailArticleLinkTest {
    @Test(timeout = 120000)
    fun articleLinkTapIsLogged() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val c = app.generatedComponent() as AppComponent
        // Each matching event appends its params map, or null if none was passed.
        val taps = mutableListOf<Map<String, Any?>?>()
        // not delegated: a delegate would take track() too, past this logEvent
        val log = object : AnalyticsLogger {
            // Other events are dropped, so the assertion sees only article-link taps.
            override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { if (event == AnalyticsEvent.CHECK_IN_ARTICLE_LINK_TAPPED) taps += params }
            override fun logError(message: String, throwable: Throwable) {}
            override fun logDebug(message: String) {}
            override suspend fun appInstanceId() = "test"
        }
        val vm = CheckInDetailPageViewModel(
            c.audioRecorderProvider.get(), c.audioPlayerProvider.get(), c.norvoLixRepositoryProvider.get(),
            c.contentRepositoryProvider.get() as tools.repository.ToolsRepository, log, app, c.reflectRepositoryProvider.get() as repository.reflect.CheckInDao,
            c.reflectSummaryRepositoryProvider.get(), c.checkInRepositoryProvider.get() as app.repository.CheckInRepository, AppComponent.getSettingsHelper(c),
        )
        vm.uiState.onClickArticle("About it", "a1")
        // Exactly one entry, keyed only by the article id: the title "About it" is not part of the
        // logged params.
        assertEquals(listOf(mapOf("mood_article_id" to "a1")), taps)
    }
}
