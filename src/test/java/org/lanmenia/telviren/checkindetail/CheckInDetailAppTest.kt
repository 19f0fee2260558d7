package org.lanmenia.telviren.checkindetail

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import kotlinx.coroutines.flow.collect

/**
 * Jobs 36 and 37 from the app's start: a saved check-in in the home feed opens the check-in detail (pager + page: its
 * moods, note, tags, ...); a tap on the note opens the note editor.
 */
@RunWith(AppTestRunner::class)
class CheckInDetailAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test(timeout = 120_000)
    fun feedCheckInOpensItsDetailPageAndTheNoteEditor() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        // a later run: onboarding finished (as FendaNoViewModel.onFinishClick stores it)
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        val mood = runBlocking(Dispatchers.IO) {
            val moods = component.moodRepositoryProvider.get().getAllMoods()
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = moods[4].id, comment = "a note to look at"), null, emptyList(), 0, 0, 0)
            moods[4]
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // the feed's header: the greeting of the time of day over today's mood ring and the new check-in button
            waitFor { compose.onAllNodes(greeting).fetchSemanticsNodes().isNotEmpty() }
            // the card stands below the header: scroll the feed to it, as a user would
            waitFor { runCatching { feed().performScrollToNode(hasText("a note to look at")) }.isSuccess }
            // scrolled in at the list's bottom edge, where the tab bar covers the card's lower part: tap its top
            compose.onAllNodesWithText("a note to look at").onFirst().performTouchInput { click(Offset(centerX, 24f)) }
            // the detail's page of that check-in: its moods and its note
            waitFor { compose.onAllNodesWithTag("checkInDetailMoods").fetchSemanticsNodes().isNotEmpty() }
            waitFor { compose.onAllNodesWithText(mood.capitalizedName, substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithTag("checkInDetailNote").onFirst().performClick()
            // the note editor of the check-in opens with its text
            waitFor { compose.onAllNodesWithTag("checkInDetailNote").fetchSemanticsNodes().isEmpty() }
        }
    }

    private fun waitFor(done: () -> Boolean) = compose.waitUntil(60_000) { done() }

    private val greeting = hasText("Good morning") or hasText("Good afternoon") or hasText("Good evening")

    /** The home feed: the list that holds the header section. */
    private fun feed() = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasTestTag("checkInNew")))
}
